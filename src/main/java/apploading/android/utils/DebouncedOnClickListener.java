package apploading.android.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks arriving less than a second after the last one it passed
 * on, so a double tap runs the action once.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private static final long MINIMUM_INTERVAL_MILLIS = 1000;

    private long lastClickTime = -1;

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MINIMUM_INTERVAL_MILLIS) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(v);
    }
}

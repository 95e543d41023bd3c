/*
 * Holds the current activity both as a Context and as an AppCompatActivity, so other classes can
 * reach it without keeping their own reference. attach replaces whatever was held, and detach
 * clears both fields together.
 */
package apploading.android.director;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import timber.log.Timber;

public class ActivityContextOwner {

    private AppCompatActivity activity;
    private Context context;

    public void attach(AppCompatActivity activity) {
        Timber.d("Attached %s", activity.getClass().getSimpleName());

        this.context = activity;
        this.activity = activity;
    }


    public Context get() {
        return context;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * A null argument throws, and having nothing attached returns quietly. A different instance is
     * logged and left attached, so an older activity detaching late cannot clear a newer one.
     */
    public void detach(Context activity) {

        if (activity == null) throw new RuntimeException("You must supply an activity context to detach");

        if (this.context == null) return;

        if (this.context != activity) {
            Timber.w("Activity context wasn't detached: original(%s) is not (%s)", this.context.getClass().getSimpleName(), activity.getClass().getSimpleName());
            return;
        }
        this.context = null;
        this.activity = null;
        Timber.d("Detached activity context(%s)", activity.getClass().getSimpleName());
    }
}

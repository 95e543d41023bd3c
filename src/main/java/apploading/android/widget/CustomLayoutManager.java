/*
 * A linear layout manager that lets the list move sideways only until a scroll settles. The
 * horizontal flag starts true, or as passed in, and turns false each time the scroll state becomes
 * idle. smoothScrollToPosition sets it back to true, so after the first stop a programmatic smooth
 * scroll is needed to re-enable horizontal movement.
 */
package apploading.android.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends LinearLayoutManager {

    private boolean horizontalScrollEnabled = true;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout, boolean horizontalScrollEnabled) {
        super(context, orientation, reverseLayout);
        this.horizontalScrollEnabled = horizontalScrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both must hold; a vertical manager still returns false whatever the flag is.
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        horizontalScrollEnabled = true;
        super.smoothScrollToPosition(recyclerView, state, position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            horizontalScrollEnabled = false;
        }
    }
}

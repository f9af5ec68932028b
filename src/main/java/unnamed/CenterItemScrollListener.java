package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.commonlib.util.CPLog;

/**
 * A scroll listener that, once scrolling stops, finds the item under a fixed point
 * and notifies the callback when that item changes.
 */
public final class CenterItemScrollListener extends RecyclerView.OnScrollListener {
    public final ScrollState tracker;

    public CenterItemScrollListener(ScrollState tracker) {
        this.tracker = tracker;
    }

    /**
     * Callback invoked when the RecyclerView's scroll state changes.
     * When the scroll state becomes IDLE, this method finds the item under the fixed point,
     * starts "Impression" tracking on it and stops it on the previous one.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int logLevel = CPLog.LOG_LEVEL;
        // Nothing happens while dragging or settling; the check runs only once scrolling stops.
        if (newState == 0) { // SCROLL_STATE_IDLE
            ScrollState tracker = this.tracker;
            // Find the child view under x = 100 and the tracker's y position.
            View childUnder = recyclerView.findChildViewUnder(100.0F, tracker.touchY);

            // No child under the point leaves the tracked positions unchanged.
            if (childUnder != null) {
                RecyclerView.ViewHolder childUnderViewHolder = recyclerView.getChildViewHolder(childUnder);
                int adapterPosition = childUnderViewHolder.n();

                // Callbacks fire only when the item under the point changes, so a scroll that ends
                // on the same item does not restart its impression.
                if (adapterPosition != tracker.currentPosition) {
                    // A different item is now under the point.
                    tracker.previousPosition = tracker.currentPosition;
                    tracker.currentPosition = childUnderViewHolder.n();

                    int previous = tracker.previousPosition;
                    ImpressionVisibilityCallback impressionVisibilityCallback = tracker.callback;

                    // -1 means no item is tracked. The new item is started before the previous one
                    // is stopped, and either step is skipped when no view holder comes back for
                    // that position.
                    if (tracker.currentPosition != -1) {
                        RecyclerView.ViewHolder currentViewHolder = recyclerView.L(tracker.currentPosition);
                        if (currentViewHolder != null) {
                            impressionVisibilityCallback.startImpression(currentViewHolder);
                        }
                    }

                    if (previous != -1) {
                        RecyclerView.ViewHolder previousViewHolder = recyclerView.findViewHolderForAdapterPosition(previous);
                        if (previousViewHolder != null) {
                            impressionVisibilityCallback.stopImpression(previousViewHolder);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Watches a RecyclerView's scrolling and drives two callbacks: listener hears once per drag
 * gesture when the distance dragged passes scrollDistanceThreshold, and callback hears whenever
 * the list switches between near its end and more than itemThreshold away from it.
 * onScrollStateChanged begins and ends gestures and resets the distance counter. onScrolled adds
 * up dy and re-evaluates the end state while dragging, or after a scroll with no drag has come to
 * rest. updateState does the measuring. Either feature is off when its threshold is zero or less.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final int scrollDistanceThreshold;
    public final int itemThreshold;
    public final OnLoadMoreListener listener;
    public final ChatRoomVisibilityAction callback;

    public int scrollState;
    public boolean dragging;
    public int scrollDistance;
    public boolean thresholdReached;
    /**
     * Null until the first report, so the first updateState call always notifies callback.
     */
    public Boolean lastReported;
    public boolean notified;

    public LoadMoreScrollListener(
            int scrollDistanceThreshold,
            int itemThreshold,
            OnLoadMoreListener listener,
            ChatRoomVisibilityAction callback) {
        this.scrollDistanceThreshold = scrollDistanceThreshold;
        this.itemThreshold = itemThreshold;
        this.listener = listener;
        this.callback = callback;
        // -1 matches no RecyclerView state, so the idle branch in onScrolled stays off until a
        // state change has been seen.
        this.scrollState = -1;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recycler, int newState) {
        scrollState = newState;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                dragging = true;
                // Each new gesture counts from zero and may notify listener again.
                scrollDistance = 0;
                thresholdReached = false;
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                dragging = false;
                updateState(recycler);
                scrollDistance = 0;
                thresholdReached = false;
                break;
        }
    }

    @Override
    public void onScrolled(final RecyclerView recycler, int dx, int dy) {
        // Settling counts only when it follows a drag, so a settle with no drag before it adds
        // nothing.
        if (recycler.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING
                || (dragging && recycler.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING)) {
            if (scrollDistanceThreshold > 0 && dy != 0) {
                scrollDistance += dy;
                // Math.abs lets drags in either direction count, while opposite deltas cancel: +80
                // then -30 leaves 50.
                if (!thresholdReached && Math.abs(scrollDistance) >= scrollDistanceThreshold) {
                    // Notify once per gesture when the scrolled distance reaches the threshold.
                    listener.onScrollThresholdReached();
                    thresholdReached = true;
                }
            }
        }
        if (dragging) {
            updateState(recycler);
        } else if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                && recycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle after a scroll that was not started by a gesture: re-evaluate the state.
            updateState(recycler);
        }
    }

    /**
     * Reports whether the list is away from its end by more than {@link #itemThreshold}, when
     * that differs from the last reported value.
     */
    public void updateState(RecyclerView recycler) {
        if (itemThreshold <= 0) {
            return;
        }
        RecyclerView.LayoutManager lmTmp = recycler.getLayoutManager();
        LinearLayoutManager layoutManager = lmTmp instanceof LinearLayoutManager ? (LinearLayoutManager) lmTmp : null;
        boolean awayFromEnd = false;
        if (layoutManager != null) {
            View vt00 = layoutManager.findOneVisibleChild(0, layoutManager.getChildCount(), true, false);
            int firstVisible = vt00 == null ? -1 : RecyclerView.LayoutManager.getPosition(vt00);
            View vtN1 = layoutManager.findOneVisibleChild(layoutManager.getChildCount() - 1, -1, true, false);
            int lastVisible = vtN1 == null ? -1 : RecyclerView.LayoutManager.getPosition(vtN1);
            int totalItems = layoutManager.getItemCount();
            int vOff = recycler.computeVerticalScrollOffset();
            int vRange = recycler.computeVerticalScrollRange();
            int vExt = recycler.computeVerticalScrollExtent();
            // A negative offset counts as 0. Example: range 5000, extent 1000 and offset 3500
            // leave 500 below; with itemThreshold 300 the list counts as away from its end.
            int vOffC = vOff < 0 ? 0 : vOff;
            Integer rRaw = vRange - vExt - vOffC;
            Integer rBelow = rRaw;
            // A negative remainder becomes 0, which never exceeds a positive threshold.
            if (rBelow < 0) {
                rBelow = null;
            }
            int remainingBelow = rBelow != null ? rBelow.intValue() : 0;
            // When O is set, the first fully visible position is compared with 0, otherwise the
            // last fully visible one with the final index; a list showing that edge item fully is
            // never away from its end.
            if (layoutManager.O ? firstVisible != 0 : lastVisible != totalItems - 1) {
                if (remainingBelow > itemThreshold) {
                    awayFromEnd = true;
                }
            }
        }
        // Only changes are reported, and notified mirrors the value last sent.
        if (lastReported == null || !Boolean.valueOf(awayFromEnd).equals(lastReported)) {
            lastReported = awayFromEnd;
            callback.onVisibilityChanged(awayFromEnd);
            notified = awayFromEnd;
        }
    }
}

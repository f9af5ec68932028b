/*
 * Base adapter for a grid laid out by TwoDimGridLayoutManager; its item count is the item list
 * size times the span count. The RecyclerView is kept from o until r, and updateGrid needs it
 * attached. updateGrid zeroes the layout manager's offsets and content size, sets the new span
 * count, calls E0 and then k. While U() is true, it posts a GridUpdateTask instead of changing
 * anything.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.commonlib.widget.TwoDimGridLayoutManager;

import java.util.List;

public abstract class GridPagerAdapter<T, VH extends RecyclerView.b0> extends RecyclerView.f<VH> {
    public RecyclerView recyclerView;
    public List<? extends T> items;

    public abstract int getSpanCount();

    @Override
    public final void o(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void r(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public final void updateGrid() {
        TwoDimGridLayoutManager twoDimGridLayoutManager;
        RecyclerView recyclerView = this.recyclerView;
        // Nothing happens while detached or when items is empty; items itself must be non-null
        // here.
        if (recyclerView != null && !items.isEmpty()) {
            if (recyclerView.U()) {
                // Cannot change the layout right now; try again on the next frame
                recyclerView.post(new GridUpdateTask(this, 3));
                return;
            }
            RecyclerView recyclerView2 = this.recyclerView;
            RecyclerView.n layoutManager = null;
            if (recyclerView2 != null) {
                layoutManager = recyclerView2.getLayoutManager();
            }
            // Any other layout manager, or none at all, skips the reset, but k() still runs.
            if (layoutManager instanceof TwoDimGridLayoutManager) {
                twoDimGridLayoutManager = (TwoDimGridLayoutManager) layoutManager;
            } else {
                twoDimGridLayoutManager = null;
            }
            if (twoDimGridLayoutManager != null) {
                int spanCount = getSpanCount();
                // All four values are zeroed before spanCount changes and E0 runs.
                twoDimGridLayoutManager.scrollOffsetX = 0;
                twoDimGridLayoutManager.scrollOffsetY = 0;
                twoDimGridLayoutManager.contentWidth = 0;
                twoDimGridLayoutManager.contentHeight = 0;
                twoDimGridLayoutManager.spanCount = spanCount;
                twoDimGridLayoutManager.E0();
            }
            k();
        }
    }

    @Override
    public final int h() {
        // Empty items give 0; otherwise, for example, 5 items with 3 spans give a count of 15.
        if (items.isEmpty()) {
            return 0;
        }
        int size = ((ChannelScheduleAdapter) this).items.size();
        return getSpanCount() * size;
    }
}

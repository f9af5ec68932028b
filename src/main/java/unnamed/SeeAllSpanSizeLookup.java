/*
 * Gives GridLayoutManager a span size for each position of a see-all grid. It finds the grid's
 * RecyclerView through whichever fragment the lookup was built with, then checks the adapter's
 * view type at that position.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment;

/**
 * Span sizes of the see-all program grids (simple, generic and search see-all fragments). Each
 * lookup is made for one of the three fragments; the others stay null.
 */
public final class SeeAllSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SimpleSeeAllProgramFragment fragment;
    public final GenericSearchSeeAllProgramFragment searchFragment;
    public final GenericSeeAllProgramFragment seeAllFragment;
    /**
     * Fallback span count, used only when the RecyclerView has no layout manager attached.
     */
    public final int spanCount;

    public SeeAllSpanSizeLookup(SimpleSeeAllProgramFragment simpleSeeAllProgramFragment, int spanCount) {
        this.fragment = simpleSeeAllProgramFragment;
        this.searchFragment = null;
        this.seeAllFragment = null;
        this.spanCount = spanCount;
    }

    public SeeAllSpanSizeLookup(GenericSearchSeeAllProgramFragment genericSearchSeeAllProgramFragment, int spanCount) {
        this.fragment = null;
        this.searchFragment = genericSearchSeeAllProgramFragment;
        this.seeAllFragment = null;
        this.spanCount = spanCount;
    }

    public SeeAllSpanSizeLookup(GenericSeeAllProgramFragment genericSeeAllProgramFragment, int spanCount) {
        this.fragment = null;
        this.searchFragment = null;
        this.seeAllFragment = genericSeeAllProgramFragment;
        this.spanCount = spanCount;
    }

    /**
     * Checks the search fragment first, then the generic one, then the simple one. A null binding
     * on the simple fragment makes this return null.
     */
    private RecyclerView recyclerView() {
        if (this.searchFragment != null) {
            return this.searchFragment.getProgramRecyclerView();
        }
        if (this.seeAllFragment != null) {
            return this.seeAllFragment.seeAllRecyclerView;
        }
        var binding = this.fragment.getBinding();
        return binding == null ? null : binding.seeAllRecyclerView;
    }

    // Items of view type 1 fill the whole row; every other item takes a single span.
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        int spanCount;
        // Looked up on every call rather than cached, so the result follows whatever view the
        // fragment holds at that moment.
        RecyclerView recyclerView = recyclerView();
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // The layout manager is cast to GridLayoutManager, so any other layout manager type
            // throws ClassCastException here.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // With no adapter, no item counts as full-span.
            boolean fullSpan = adapter != null && adapter.getItemViewType(position) == 1;
            if (gridLayoutManager != null) {
                // The live span count takes priority over the stored one. For example, a grid with
                // 3 spans gives view type 1 a span of 3 even if 2 was passed in.
                spanCount = gridLayoutManager.getSpanCount();
            } else {
                spanCount = this.spanCount;
            }
            if (fullSpan) {
                return spanCount;
            }
            return 1;
        }
        // With no RecyclerView available, every item takes one span.
        return 1;
    }
}

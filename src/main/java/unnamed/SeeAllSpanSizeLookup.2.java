package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SeeAllSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GenericSearchSeeAllProgramFragment fragment;
    public final int spanCount;

    public SeeAllSpanSizeLookup(GenericSearchSeeAllProgramFragment genericSearchSeeAllProgramFragment, int i) {
        this.fragment = genericSearchSeeAllProgramFragment;
        this.spanCount = i;
    }

    // Items of view type 1 fill the whole row; every other item takes a single span.
    @Override
    public final int getSpanSize(int i) {
        boolean fullSpan;
        GenericSearchSeeAllProgramFragment genericSearchSeeAllProgramFragment = this.fragment;
        RecyclerView recyclerView = genericSearchSeeAllProgramFragment.programRecyclerView;
        // Without a RecyclerView on the fragment, every position falls back to a single span.
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            RecyclerView recyclerView2 = genericSearchSeeAllProgramFragment.programRecyclerView;
            Intrinsics.checkNotNull(recyclerView2);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView2.getLayoutManager();
            // A missing adapter counts as not full-span, so such items take one span.
            if (adapter == null || adapter.j(i) != 1) {
                fullSpan = false;
            } else {
                fullSpan = true;
            }
            // With no layout manager set, the count passed to the constructor is used instead.
            int i2 = gridLayoutManager != null ? gridLayoutManager.b0 : this.spanCount;
            if (fullSpan) {
                return i2;
            }
        }
        return 1;
    }
}

package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment;

public final class SeeAllSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SimpleSeeAllProgramFragment fragment;
    public final int spanCount;

    public SeeAllSpanSizeLookup(SimpleSeeAllProgramFragment simpleSeeAllProgramFragment, int i) {
        this.fragment = simpleSeeAllProgramFragment;
        this.spanCount = i;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        int spanCount;
        SimpleSeeAllProgramBinding simpleSeeAllProgramBinding = this.fragment.binding;
        RecyclerView recyclerView = simpleSeeAllProgramBinding == null ? null : simpleSeeAllProgramBinding.recyclerView;
        if (recyclerView != null) {
            PosterGridAdapter posterGridAdapter = (PosterGridAdapter) recyclerView.getAdapter();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            boolean z = posterGridAdapter != null && posterGridAdapter.viewTypeAt(i) == 1;
            if (gridLayoutManager != null) {
                spanCount = gridLayoutManager.getSpanCount();
            } else {
                spanCount = this.spanCount;
            }
            if (z) {
                return spanCount;
            }
            return 1;
        }
        return 1;
    }
}

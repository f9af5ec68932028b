/*
 * Gives RecyclerView grid items equal gaps between columns and between rows, with no space added
 * on the outer left, right or top edges.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, meaning the view has no adapter position, so the rect is
        // left as passed in.
        if (position == -1) {
            return;
        }
        int spanCount = this.spanCount;
        int column = position % spanCount;
        int spacing = this.spacing;
        // Column c gets c*spacing/spanCount on the left and the rest on the right, so neighbours
        // share one full gap; with spanCount 3 and spacing 30, columns 0, 1, 2 get left 0, 10, 20
        // and right 20, 10, 0, and when spacing does not divide evenly integer division can lose a
        // pixel.
        rect.left = (column * spacing) / spanCount;
        rect.right = (((spanCount - 1) - column) * spacing) / spanCount;
        // Only items past the first row get top spacing; the first row's top is left unset.
        if (position >= spanCount) {
            rect.top = spacing;
        }
    }
}

/*
 * Computes per-item spacing for a list from each item's adapter position. Positions 0 and 1 get no
 * space at all. The last position gets playlist_editor_item_space_top above it and
 * playlist_editor_item_paddingBottom below it, while every other item gets only the top space.
 * With no adapter, lastPosition is -1.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;

public final class SpaceItemDecoration extends RecyclerView.m {
    @Override // androidx.recyclerview.widget.RecyclerView.m
    public final void f(Rect rect, View view, RecyclerView recyclerView, RecyclerView.x state) {
        Checks.checkParameterNotNull("outRect", rect);
        Checks.checkParameterNotNull("view", view);
        Checks.checkParameterNotNull("state", state);
        super.f(rect, view, recyclerView, state);
        int position = RecyclerView.O(view);
        int lastPosition = (recyclerView.getAdapter() != null ? recyclerView.getAdapter().h() : 0) - 1;
        // Checked before the last-item case, so in a two-item list position 1 is both last and
        // second and still gets zero space.
        if (position == 0 || position == 1) {
            rect.set(0, 0, 0, 0);
            return;
        }
        int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(R.dimen.playlist_editor_item_space_top);
        // For five items lastPosition is 4, so only position 4 gets bottom padding while positions
        // 2 and 3 get top space alone.
        if (position == lastPosition) {
            rect.set(0, dimensionPixelSize, 0, view.getContext().getResources().getDimensionPixelSize(R.dimen.playlist_editor_item_paddingBottom));
        } else {
            rect.set(0, dimensionPixelSize, 0, 0);
        }
    }
}

/*
 * RecyclerView decoration that gives every item the same right and bottom spacing and no left or
 * top offset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int rightSpacing;
    public final int bottomSpacing;

    public SpacingItemDecoration(int rightSpacing, int bottomSpacing) {
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        // rect.set replaces whatever the super call wrote; with (8, 12) each item gets 8 pixels on
        // its right and 12 below.
        rect.set(0, 0, this.rightSpacing, this.bottomSpacing);
    }
}

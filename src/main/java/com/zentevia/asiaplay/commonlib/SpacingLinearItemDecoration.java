/*
 * Adds a fixed gap after every item but the last in a list using a linear layout manager, below
 * items when vertical and to the right when horizontal.
 */
package com.zentevia.asiaplay.commonlib;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingLinearItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingLinearItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int position = recyclerView.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers keep whatever offsets the superclass set.
        if (layoutManager instanceof LinearLayoutManager) {
            boolean isVertical = ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
            int itemCount = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
            // With 5 items, positions 0 to 3 get the spacing and position 4 gets 0; an empty or
            // absent adapter yields 0.
            int itemBottomSpacing = (itemCount > 0 && position != itemCount - 1) ? this.spacing : 0;
            if (isVertical) {
                rect.set(0, 0, 0, itemBottomSpacing);
            } else {
                rect.set(0, 0, itemBottomSpacing, 0);
            }
        }
    }

}

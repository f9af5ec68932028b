/*
 * Adds spacing around RecyclerView children according to the layout manager. In a grid, every item
 * gets a bottom gap of rowSpacing and a right gap of columnSpacing, except items in the last
 * column. In a linear list, the offsets depend on the first completely visible position rather
 * than on the item itself.
 */
package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.commonlib.util.CPLog;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public int columnSpacing;
    public int rowSpacing;

    public GridItemDecoration(Context context, int columnSpacing, int rowSpacing) {
        super();
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // GridLayoutManager extends LinearLayoutManager, so this test must come before the linear
        // one or grids would take the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int firstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            int itemCount = gridLayoutManager.getItemCount();

            int spanCount = gridLayoutManager.getSpanCount();
            int childAdapterPosition = parent.getChildAdapterPosition(view);

            CPLog.log("GridItemDecoration: " + spanCount);
            if (spanCount == 1) {
                outRect.set(0, 0, 0, rowSpacing);
            } else if (spanCount > 1) {
                // The column comes from the adapter position alone: with spanCount 3, positions 2,
                // 5 and 8 get no right gap. A spanCount of zero or less matches neither branch and
                // leaves outRect untouched.
                if ((childAdapterPosition + 1) % spanCount == 0) { //last item in row
                    outRect.set(0, 0, 0, rowSpacing);
                } else {  //not last item in row
                    outRect.set(0, 0, columnSpacing, rowSpacing);
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // Every item measured in the same pass gets the same offsets, since only the first
            // completely visible position is read. Any position other than 0 or 1 leaves outRect
            // as it was passed in.
            if (0 == firstCompletelyVisibleItemPosition) {
                outRect.set(0, 0, columnSpacing, 0);
            } else if (1 == firstCompletelyVisibleItemPosition) {
                outRect.set(0, 0, 0, rowSpacing);
            }
        }
    }
}

/*
 * Sets grid item spacing for a "see all" list that may have header views. Each item gets a right
 * and bottom gap, except in the last column or last row. When the adapter is a
 * HeaderViewAcceptableAdapter, header views get no gap. Header views are also subtracted from both
 * the position and the count, so the column and row math starts at the first real item. onDraw
 * paints nothing beyond the default, so the gaps show whatever lies behind the items.
 */
package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.HeaderViewAcceptableAdapter;

public class SeeAllItemDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpacing;
    public int verticalSpacing;
    public Context context;
    public Drawable dividerDrawable;

    public SeeAllItemDecoration(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        // The horizontal gap is twice the margin dimension.
        horizontalSpacing = resources.getDimensionPixelSize(R.dimen.item_see_all_margin_dp) * 2;
        verticalSpacing = resources.getDimensionPixelSize(R.dimen.item_see_all_divider_dp);
        dividerDrawable = ResourcesCompat.getDrawable(resources, R.color.transparent_00000000, null);
    }

    /**
     * Takes both gaps as pixel values directly, with no lookup in the dimension resources.
     */
    public SeeAllItemDecoration(Context context, int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.context = context;
        Resources resources = context.getResources();
        dividerDrawable = ResourcesCompat.getDrawable(resources, R.color.transparent_00000000, null);
    }

    /**
     * Same rule as MainGenreDecoration.isLastRow: 5 items at span 2 mark position 4; 4 items at
     * span 2 mark positions 2 and 3.
     */
    public boolean isLastRow(GridLayoutManager gridLayoutManager, int itemCount, int currentItemIndex, int spanCount, RecyclerView recyclerView) {
        if (itemCount % spanCount > 0) {
            return (currentItemIndex + 1) > (itemCount / spanCount) * spanCount;
        } else {
            int lastRowIndex = ((itemCount / spanCount) - 1) <= 0 ? 0 : ((itemCount / spanCount) - 1);
            return (currentItemIndex + 1) > (lastRowIndex * spanCount);
        }
    }

    public boolean isLastColumn(GridLayoutManager gridLayoutManager, int itemCount, int currentItemIndex, int spanCount, RecyclerView recyclerView) {
        return (currentItemIndex + 1) % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Precondition: the list must use a GridLayoutManager, because this cast is not checked.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int offsetHorizontal = horizontalSpacing;
        int offsetVertical = verticalSpacing;
        RecyclerView.Adapter adapter = parent.getAdapter();

        // Returns before outRect.set, so outRect keeps the zero rectangle the default super call
        // set.
        if (adapter == null)
            return;

        int spanCount = layoutManager.getSpanCount();

        if (adapter.getItemCount() > 0) {
            boolean isHeaderPosition = false;
            int headerViewCount = 0;
            if (adapter instanceof HeaderViewAcceptableAdapter) {
                HeaderViewAcceptableAdapter headerViewAcceptableAdapter = (HeaderViewAcceptableAdapter) adapter;
                isHeaderPosition = headerViewAcceptableAdapter.isHeaderPosition(itemPosition);
                headerViewCount = headerViewAcceptableAdapter.getHeaderCount();
            }

            if (!isHeaderPosition) {
                // Example: with 1 header, adapter position 4 becomes position 3, which at span 3
                // is the first column of the second row.
                int pureAdapterPosition = itemPosition - headerViewCount;
                int pureAdapterCount = adapter.getItemCount() - headerViewCount;

                if (isLastColumn(layoutManager, pureAdapterCount, pureAdapterPosition, spanCount, parent))
                    offsetHorizontal = 0;

                if (isLastRow(layoutManager, pureAdapterCount, pureAdapterPosition, spanCount, parent))
                    offsetVertical = 0;

            } else {
                // Header views get no gap in either direction.
                offsetHorizontal = offsetVertical = 0;
            }

        } else {
            offsetHorizontal = offsetVertical = 0;
        }

        outRect.set(0, 0, offsetHorizontal, offsetVertical);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }
}

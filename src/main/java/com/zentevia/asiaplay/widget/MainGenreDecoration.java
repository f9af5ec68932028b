/*
 * Lays out a genre grid with gaps and paints separators into those gaps. getItemOffsets reserves
 * horizontalInterval to the right of and verticalInterval below each item, except for items in the
 * last column or last row. onDraw then paints full-width row strips and column strips into those
 * same gaps, using the laid-out children and their edges. The offsets read the span count from the
 * GridLayoutManager, while the drawing uses the spanCount given to the constructor, so the two
 * must be the same value. The drawing also takes child index i to sit in column i % spanCount.
 */
package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;

public class MainGenreDecoration extends RecyclerView.ItemDecoration {
    public Context context;
    /**
     * Gap in pixels to the right of each item, and also the width of each painted column strip.
     */
    public int horizontalInterval;
    /**
     * Gap in pixels below each item, and also the height of each painted row strip.
     */
    public int verticalInterval;
    public Drawable rowDivider;
    public Drawable columnDivider;
    /**
     * Used only by the draw methods; getItemOffsets reads its own count from the layout manager.
     */
    public int spanCount;

    public MainGenreDecoration(Context context, int spanCount) {
        Resources resources = context.getResources();
        horizontalInterval = resources.getDimensionPixelSize(R.dimen.main_genre_horizontal_interval);
        this.context = context;
        rowDivider = ResourcesCompat.getDrawable(resources, R.drawable.layer_list_main_genre_divider, null);
        verticalInterval = resources.getDimensionPixelSize(R.dimen.main_genre_vertical_interval);
        columnDivider = new ColorDrawable(resources.getColor(R.color.black_ff000000));
        this.spanCount = spanCount;
    }

    /**
     * Paints the gap to the left of every column after the first, from the first visible row down
     * to the bottom of the last row reaching it. For example, with 6 children and spanCount 3, column 1
     * runs from child 1 down to child 4.
     */
    public final void drawColumnDividers(Canvas canvas, RecyclerView parent) {
        int totalItems = parent.getChildCount();
        // Count of complete rows; the partial last row, if any, is left out here.
        int actualRowCount = totalItems / spanCount;
        int remainder = totalItems % spanCount;

        for (int columnIndex = 1; columnIndex < spanCount; columnIndex++) {
            View topChild = parent.getChildAt(columnIndex);
            int bottomChildIndex = columnIndex;
            // A partial last row pushes the bottom index one row further for the columns it
            // reaches. For example, with 7 children and spanCount 3, column 1 ends at child 4.
            if (remainder > 0 && columnIndex < remainder) {
                bottomChildIndex += (actualRowCount * spanCount);
            } else {
                // With no partial row reaching this column, it ends in the last full row: 6
                // children and spanCount 3 give column 2 the range child 2 to 5.
                bottomChildIndex += ((actualRowCount -1) * spanCount);
            }
            View bottomChild = parent.getChildAt(bottomChildIndex);
            // With fewer children than spanCount, the index can go negative (2 children, spanCount
            // 3, column 2: 2 - 3 = -1), and getChildAt then returns null, so that column gets no
            // strip.
            if (bottomChild == null)
                continue;

            // The strip fills the gap left of this column, which is the right offset of the column
            // before it.
            int right = topChild.getLeft();
            int left = right - horizontalInterval;
            int top = topChild.getTop();
            int bottom = bottomChild.getBottom();
            columnDivider.setBounds(left, top, right, bottom);
            columnDivider.draw(canvas);
        }
    }

    /**
     * Paints a full-width strip above the first child of each row after the first. Row count rounds
     * up: with 7 children and spanCount 3 rows 1 and 2 get a strip.
     */
    public final void drawRowDividers(Canvas canvas, RecyclerView parent) {
        int totalItems = parent.getChildCount();
        // Ceiling division, so a partial last row still counts as a row.
        int actualRowCount = (totalItems + spanCount - 1) / spanCount;

        for (int rowIndex = 1; rowIndex < actualRowCount; rowIndex++) {
            // The first child of the row; the strip sits in the vertical gap just above it.
            View bottomChild = parent.getChildAt(rowIndex * spanCount);

            // Runs from x = 0 to the measured width, across every column and the padding.
            int right = parent.getMeasuredWidth();
            int bottom = bottomChild.getTop();
            int top = bottom - verticalInterval;
            rowDivider.setBounds(0, top, right, bottom);
            rowDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Shadows the field. It defaults to 1 when the layout manager is not a grid, so every item
        // then counts as the last column.
        int spanCount = 1;
        int offsetHorizontal = horizontalInterval;
        int offsetVertical = verticalInterval;
        int count = ((parent.getAdapter() != null) ? parent.getAdapter().getItemCount() : 0);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }

        // An empty or absent adapter reserves no space.
        if (count > 0) {
            if (isLastColumn(count, itemPosition, spanCount, parent))
                offsetHorizontal = 0;
            if (isLastRow(count, itemPosition, spanCount, parent))
                offsetVertical = 0;
        } else {
            offsetHorizontal = offsetVertical = 0;
        }

        // Only right and bottom are set, so the last column and last row sit flush with the edges.
        outRect.set(0, 0, offsetHorizontal, offsetVertical);
    }

    /**
     * With a partial last row, any position past the last full row counts: 7 items, span 3, gives
     * 7 / 3 * 3 = 6, so position 6 (6 + 1 > 6) is last. With full rows, the last row starts at
     * (rows - 1) * span: 6 items, span 3, marks positions 3 to 5. A single row has its start
     * clamped to 0, so every item counts.
     */
    public boolean isLastRow(int itemCount, int currentItemIndex, int spanCount, RecyclerView recyclerView) {
        if (itemCount % spanCount > 0) {
            return (currentItemIndex + 1) > (itemCount / spanCount) * spanCount;
        } else {
            int lastRowIndex = ((itemCount / spanCount) - 1) <= 0 ? 0 : ((itemCount / spanCount) - 1);
            return (currentItemIndex + 1) > (lastRowIndex * spanCount);
        }
    }

    /**
     * True when the position fills the last span slot: with span 3, positions 2, 5, 8 and so on.
     */
    public boolean isLastColumn(int itemCount, int currentItemIndex, int spanCount, RecyclerView recyclerView) {
        return (currentItemIndex + 1) % spanCount == 0;
    }

    /**
     * Row strips go first, so column strips paint over them where the two cross.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        drawRowDividers(canvas, parent);
        drawColumnDividers(canvas, parent);
    }
}

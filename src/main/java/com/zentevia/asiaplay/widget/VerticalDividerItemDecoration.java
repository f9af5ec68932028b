/*
 * Reserves a strip below every child of a list and paints a horizontal separator in it. There are
 * two modes. When a divider drawable is given, the strip height is the drawable's intrinsic
 * height, and the drawable is drawn between the left and right insets, over an optional full-width
 * colour fill. Otherwise the strip height comes from a dimension resource or defaults to 1dp, and
 * only the colour fill, kept within the insets, is painted. getItemOffsets and drawDividers choose
 * the height by the same rule, so the painted strip matches the reserved space.
 */
package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.utils.DimensionUtils;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] THEME_ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    /**
     * Used only when there is no drawable; in drawable mode the drawable's intrinsic height is
     * used instead.
     */
    public int dividerHeight;
    public int dividerColor;
    public int dividerLeftInset;
    public int dividerRightInset;
    public int dividerColorResId;
    /**
     * Created only when a colour resource is given; without it and without a drawable, space is
     * reserved but nothing is painted.
     */
    public Paint dividerPaint;
    public Context context;

    public VerticalDividerItemDecoration(Context context, int dividerResId, int dividerLeftInset, int dividerRightInset, int dividerColorResId) {
        // A height resource of 0 leads to the 1dp default.
        this(context, dividerResId, dividerLeftInset, dividerRightInset, dividerColorResId, 0);
    }

    public VerticalDividerItemDecoration(Context context, int dividerResId, int dividerLeftInset, int dividerRightInset, int dividerColorResId, int dividerHeightResId) {
        this.context = context;
        Resources resources = context.getResources();
        if( dividerResId != 0 )
            divider = ResourcesCompat.getDrawable(resources, dividerResId, null);

        this.dividerLeftInset = dividerLeftInset;
        this.dividerRightInset = dividerRightInset;
        if( divider == null ) {
            if( dividerHeightResId != 0 ) {
                dividerHeight = resources.getDimensionPixelSize(dividerHeightResId);
            } else {
                dividerHeight = DimensionUtils.dpToPx(context, 1); // 1dp
            }
        }

        if( dividerColorResId != 0 ) {
            this.dividerColor = resources.getColor(dividerColorResId);
            this.dividerColorResId = dividerColorResId;
            this.dividerPaint = new Paint();
            this.dividerPaint.setColor(dividerColor);
            this.dividerPaint.setStyle(Paint.Style.FILL);
        }
    }

    public void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        left += dividerLeftInset;
        right -= dividerRightInset;
        // When the right inset pushes the right edge to 0 or below, both insets are dropped and
        // the full padded width is used. Example: width 100, no padding, right inset 120 gives
        // right = -20, which resets the span to 0..100.
        if( right <= 0 && right <= left ) { // overlap case
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        }

        if( divider != null ) {

            for(int i = 0; i < childCount; i++ ) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The strip starts just below the child's bottom margin.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                if( dividerColorResId != 0 && dividerPaint != null ) {
                    // The colour fill spans the full padded width, ignoring the insets, and sits
                    // under the drawable.
                    c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, dividerPaint);
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerHeight;

                // In colour-only mode the fill keeps to the insets.
                if( dividerColorResId != 0 && dividerPaint != null ) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Applied to every child, including the last one.
        int dividerHeight = this.dividerHeight;
        if( divider != null ) {
            dividerHeight = divider.getIntrinsicHeight();
        }

        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent, state);
    }
}

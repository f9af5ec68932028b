/*
 * Arranges visible children left to right in rows of a fixed height, wrapping to a new row when
 * the next child would pass the right padding. onMeasure counts the rows to work out the view's
 * height, and onLayout places each child using the widths measured there. Both use the same wrap
 * rule and the shared lineHeight field. When lineHeight is not positive, both fall back to plain
 * FrameLayout behaviour; onMeasure also falls back when the width is not exact or there are no
 * children.
 */
package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lays children out left to right in rows of a fixed line height, starting a new row
 * when the next child no longer fits.
 */
public class BrickVerticalLayout extends FrameLayout {
    /**
     * Row height in pixels; rows start at the top padding and step down by exactly this amount,
     * whatever the children's own heights.
     */
    public int lineHeight;

    public BrickVerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrickVerticalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(BrickVerticalLayout.Adapter2 adapter) {
        this.requestLayout();
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        // Requests a layout because changing the row height changes both the measured height and
        // every child's position.
        this.requestLayout();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (this.lineHeight > 0) {
            int count = this.getChildCount();
            int lineHeight = this.lineHeight;
            this.getPaddingLeft();
            this.getPaddingRight();
            int paddingLeft = this.getPaddingLeft();
            int lineTop = this.getPaddingTop();
            // Right limit in this view's own coordinates, so a child wraps once its right edge
            // would pass into the right padding.
            int maxRight = right - left - this.getPaddingRight();
            int childLeft = paddingLeft;

            for (int i = 0; i < count; ++i) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    int childWidth = child.getMeasuredWidth();
                    int childRight = childLeft + childWidth;
                    int childBottom = lineTop + this.lineHeight;
                    // This wrap rule must stay the same as the one in onMeasure, or children can
                    // be placed below the height that was measured.
                    if (childRight > maxRight) {
                        // Wrap to the next row
                        childRight = paddingLeft + childWidth;
                        lineTop += lineHeight;
                        childBottom = lineTop + this.lineHeight;
                        childLeft = paddingLeft;
                    }

                    int childHeight = child.getMeasuredHeight();
                    int childTop;
                    // Shorter children are centred and taller ones are clipped to the row. With
                    // lineHeight 40 and child height 25, offset is 7, giving top lineTop+7 and
                    // bottom lineTop+33.
                    if (childHeight < this.lineHeight) {
                        // Center shorter children vertically within the row
                        int offset = (this.lineHeight - childHeight) / 2;
                        childTop = lineTop + offset;
                        childBottom -= offset;
                    } else {
                        childTop = lineTop;
                    }

                    child.layout(childLeft, childTop, childRight, childBottom);
                    childLeft += childWidth;
                }
            }
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private int getPaddingBottomWithForeground() {
        return 0;
    }

    private int getPaddingTopWithForeground() {
        return 0;
    }

    public int getPaddingLeftWithForeground() {
        return 0;
    }

    public int getPaddingRightWithForeground() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        // Rows are only counted when the width mode is MeasureSpec.EXACTLY, because the wrap
        // points depend on a known width.
        if (this.getChildCount() > 0 && widthMode == 1073741824 && width > 0 && this.lineHeight > 0) {
            int count = this.getChildCount();
            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop();
            int maxRight = width - this.getPaddingRight();
            int lineBottom = 0;
            int state = 0;
            int left = paddingLeft;
            int lineTop = paddingTop;

            for (int i = 0; i < count; ++i) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    state = View.combineMeasuredStates(state, child.getMeasuredState());
                    int childWidth = child.getMeasuredWidth();
                    int lineHeight = this.lineHeight;
                    // lineBottom always holds the bottom of the row the current child lands in, so
                    // after the loop it is the bottom of the last row.
                    lineBottom = lineTop + lineHeight;
                    if (left + childWidth > maxRight) {
                        left = paddingLeft;
                        lineTop = lineBottom;
                        lineBottom = lineHeight + lineBottom;
                    }

                    left += childWidth;
                }
            }

            // Example: with width 300, no padding, lineHeight 40 and three 120-wide children, the
            // third wraps, so lineBottom is 80 and the height is 80. With every child gone, the
            // height is just the bottom padding.
            int contentHeight = this.getPaddingTop() + (lineBottom - paddingTop);
            int height = this.getPaddingBottom() + contentHeight;
            this.setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, state),
                    View.resolveSizeAndState(height, heightMeasureSpec, state << 16));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public abstract static class Adapter2 {
    }
}

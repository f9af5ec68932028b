/*
 * Lays children out left to right in rows of fixed height lineHeight. A new row starts whenever
 * the next child would pass the right padding edge. With lineHeight zero or less it behaves as a
 * plain FrameLayout. onMeasure walks the visible children once to measure them and count rows, and
 * its height is the bottom of the last row. onLayout repeats the same walk over the measured
 * widths to place the children. Both passes skip GONE children, and setLineHeight triggers both
 * again.
 */
package com.zentevia.asiaplay.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BrickVerticalLayout extends FrameLayout {
    /**
     * Height in pixels of every row; only a positive value turns on the row layout.
     */
    public int lineHeight;

    public BrickVerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrickVerticalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getPaddingTopWithForeground() {
        return 0;
    }

    private int getPaddingBottomWithForeground() {
        return 0;
    }

    public int getPaddingLeftWithForeground() {
        return 0;
    }

    public int getPaddingRightWithForeground() {
        return 0;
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
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are placed here whenever lineHeight > 0, even if onMeasure fell back to FrameLayout
        // measuring, in which case FrameLayout's measured widths are used.
        if(lineHeight > 0) {
            int count = getChildCount();
            int currentChildHeight;
            int nextRowTop;
            int currentRowTop;
            int nextChildRight;
            int nextChildBottom;

            // Example: r - l of 300 and paddingRight 16 give a limit of 284, the same limit
            // onMeasure wraps against.
            int maxRightLimit = (r - l);
            maxRightLimit -= getPaddingRight();

            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();

            currentChildHeight = lineHeight;

            currentRowTop = nextRowTop = paddingTop;
            nextChildBottom = nextRowTop + currentChildHeight;

            nextChildRight = paddingLeft;
            int currentLeft = paddingLeft;

            for(int i = 0; i < count; i++) {
                View child = getChildAt(i);

                if(child.getVisibility() == View.GONE) {
                    continue;
                }
                int childWidth = child.getMeasuredWidth();
                nextChildRight += childWidth;

                // wrap to the next row when the child does not fit
                if(nextChildRight > maxRightLimit) {
                    // The wrapped child opens the new row at paddingLeft, one lineHeight lower;
                    // with paddingTop 8 and lineHeight 40 the second row's top is 48.
                    nextChildRight = paddingLeft + childWidth;
                    nextRowTop += currentChildHeight;
                    currentRowTop = nextRowTop;
                    nextChildBottom = nextRowTop + currentChildHeight;

                    currentLeft = paddingLeft;
                }

                int childLeft, childTop, childRight, childBottom;
                int childHeight = child.getMeasuredHeight();

                childLeft = currentLeft;
                childTop = currentRowTop;
                childRight = nextChildRight;
                // Every child gets the full row height as its bounds, so a child taller than
                // lineHeight is laid out only lineHeight tall.
                childBottom = nextChildBottom;

                // center smaller children vertically within the line
                if(childHeight < currentChildHeight) {
                    // Example: lineHeight 40 and a 30-pixel child give offset 5, so the bounds run
                    // from top+5 to top+35; a difference of 9, as with a 31-pixel child, rounds
                    // down to 4 and leaves the child 32 tall.
                    int heightOffset = (currentChildHeight - childHeight) / 2;
                    childTop += heightOffset;
                    childBottom -= heightOffset;
                }

                child.layout(childLeft, childTop, childRight, childBottom);

                // The next child starts where this one ends, so children in a row touch with no
                // gap.
                currentLeft = nextChildRight;

            } // for loop
        }
        else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //測量方式, 是否有設定確定的寬度? 指定padding補充...
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int desireWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // The row logic needs an EXACTLY width to know where to wrap; any other mode, no children,
        // or a non-positive lineHeight falls back to FrameLayout measuring.
        if (getChildCount() > 0 && widthMode == MeasureSpec.EXACTLY && desireWidth > 0 && lineHeight > 0) {

            int maxAllowedRight = desireWidth - getPaddingRight();

            int currentRowTop;
            int nextRowTop;
            int currentChildRight;
            int currentChildHeight;
            int paddingTop = getPaddingTop();
            int paddingLeft = getPaddingLeft();

            currentChildHeight = lineHeight;
            currentRowTop = paddingTop;
            // If every child is GONE this stays 0, and the height comes out as paddingBottom
            // alone.
            nextRowTop = 0;
            currentChildRight = paddingLeft;

            int childState = 0;

            int count = getChildCount();

            for(int i = 0; i < count; i++) {
                View child = getChildAt(i);

                if(child.getVisibility() == View.GONE) {
                    continue;
                }

                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                childState = combineMeasuredStates(childState, child.getMeasuredState());

                int childWidth = child.getMeasuredWidth();
                currentChildRight += childWidth;

                // Recomputed for each child, so after the loop it holds the bottom of the last row
                // in use.
                nextRowTop = currentRowTop + currentChildHeight;

                if(currentChildRight > maxAllowedRight) {
                    currentChildRight = paddingLeft + childWidth;
                    currentRowTop = nextRowTop;
                    nextRowTop += currentChildHeight;
                }

            } // for loop...

            // Example: paddingTop 8, lineHeight 40 and three rows leave nextRowTop at 128, so the
            // height is 120 plus both paddings.
            int resultHeight = nextRowTop - paddingTop;
            resultHeight += getPaddingTop();
            resultHeight += getPaddingBottom();

            int measuredWidth = resolveSizeAndState(desireWidth, widthMeasureSpec, childState);
            // The children's state is shifted into the height bits that resolveSizeAndState
            // expects for this dimension.
            int measureHeight = resolveSizeAndState(resultHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);

            setMeasuredDimension(measuredWidth, measureHeight);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setLineHeight(int height) {
        lineHeight = height;
        requestLayout();
    }

    public abstract static class Adapter{
    }

    /**
     * The adapter argument is not kept; the call only requests a new layout.
     */
    public void setAdapter(Adapter adapter) {
        requestLayout();
    }
}

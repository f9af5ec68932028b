/*
 * RecyclerView decoration that reserves space under each child and draws a horizontal divider
 * there, either as a drawable or as a filled rectangle in a resource color. The constructor
 * resolves resources once: a drawable if one is given, otherwise a height from a resource or one
 * dp. f reserves that height as a bottom offset. g paints at each child's bottom edge plus its
 * bottom margin, inset horizontally by insetStart and insetEnd.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线
 */
public final class DividerItemDecoration extends RecyclerView.m {

    public final int insetStart;
    public final int insetEnd;


    public int dividerHeight;
    public Drawable divider;
    public int dividerColor;
    public Paint dividerPaint;


    /**
     * A resource id of 0 for the drawable, color or height means that value was not given.
     */
    public DividerItemDecoration(final Context context, final int drawableRes,
                                 final int insetStart, final int insetEnd,
                                 final int colorRes, final int heightRes) {
        Resources res = context.getResources();
        if (drawableRes != 0) {
            ThreadLocal<TypedValue> typedValues = ResourceCache.TEMP_TYPED_VALUE;
            divider = res.getDrawable(drawableRes, null);
        }
        this.insetStart = insetStart;
        this.insetEnd = insetEnd;
        // A height is resolved only when there is no drawable, because the drawable's intrinsic
        // height is used instead.
        if (divider == null) {
            if (heightRes != 0) {
                dividerHeight = res.getDimensionPixelSize(heightRes);
            } else {
                // Falls back to one dp converted to pixels for the given context.
                dividerHeight = ImageRadiusUtils.dpToPx(1, context);
            }
        }
        if (colorRes != 0) {
            int color = res.getColor(colorRes);
            // The resource id is stored, not the resolved color; g only tests it for nonzero to
            // decide whether to paint the rectangle.
            dividerColor = colorRes;
            dividerPaint = new Paint();
            dividerPaint.setColor(color);
            dividerPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public final void f(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.x state) {
        // Only the bottom offset is set: the drawable's intrinsic height when a drawable exists,
        // otherwise dividerHeight.
        outRect.set(0, 0, 0, this.divider != null ? this.divider.getIntrinsicHeight() : this.dividerHeight);
    }

    @Override
    public final void g(final Canvas canvas, final RecyclerView recyclerView) {
        int paddingLeft = recyclerView.getPaddingLeft();
        int contentRight = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        int left = paddingLeft + this.insetStart;
        int right = contentRight - this.insetEnd;
        // Insets are dropped in favour of the full padded width only when right is non-positive
        // and not beyond left. For example, width 50, no padding and insets 0 and 60 give left 0
        // and right -10, which resets the span to 0..50.
        if (right <= 0 && right <= left) {
            left = paddingLeft;
            right = contentRight;
        }

        Paint dividerPaint = this.dividerPaint;
        int dividerColor = this.dividerColor;
        Drawable divider = this.divider;
        // Drawable branch: each divider starts at the child's bottom plus its bottom margin and is
        // as tall as the drawable's intrinsic height.
        if (divider != null) {

            for (int i = 0; i < childCount; ++i) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                // With a color, a rectangle spanning the full padded width, ignoring the insets,
                // is painted behind the drawable.
                if (dividerColor != 0 && dividerPaint != null) {
                    // 绘制分隔线颜色
                    canvas.drawRect((float) paddingLeft, (float) top, (float) contentRight, (float) bottom, dividerPaint);
                }

                // The drawable itself is confined to the inset span.
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        } else {
            // Without a drawable, only the colored rectangle is drawn, within the insets, so
            // nothing appears when no color was given.
            for (int i = 0; i < childCount; ++i) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = top + dividerHeight;
                if (dividerColor != 0 && dividerPaint != null) {
                    canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, dividerPaint);
                }
            }

        }
    }
}

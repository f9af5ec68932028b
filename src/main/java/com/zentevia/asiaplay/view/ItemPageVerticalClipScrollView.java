/*
 * Nested scroll view that hides the top clipOffset pixels of its children. dispatchDraw clips the
 * canvas to the region below that band before the children draw. setClipOffset stores a new offset
 * and invalidates, so the clip changes on the next frame. isReachTop reports whether the content
 * is already scrolled to its top.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.zentevia.asiaplay.widget.CPNestedScrollView;

/**
 * Vertical Clip ScrollView
 * The top area is clipped by a canvas clip path.
 */
public class ItemPageVerticalClipScrollView extends CPNestedScrollView {

    public final Path clipPath = new Path();
    public final Rect clipBounds = new Rect();
    public int clipOffset;

    public ItemPageVerticalClipScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPageVerticalClipScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // An offset of zero or less skips clipping, so children draw over the full area.
        if (clipOffset > 0) {
            final Rect clipBounds = this.clipBounds;
            canvas.getClipBounds(clipBounds);
            final Path clipPath = this.clipPath;
            clipPath.reset();
            // With clip bounds 800 tall starting at 0 and clipOffset 40, the path keeps y 40 to
            // 800 across the full width.
            clipPath.moveTo(0, clipBounds.top + clipOffset);
            clipPath.lineTo(clipBounds.right, clipBounds.top + clipOffset);
            clipPath.lineTo(clipBounds.right, clipBounds.bottom);
            clipPath.lineTo(0, clipBounds.bottom);
            clipPath.close();
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * True when the content cannot scroll further up, i.e. it shows its top.
     */
    public final boolean isReachTop() {
        return !canScrollVertically(-1);
    }

    public final void setClipOffset(int offset) {
        clipOffset = offset;
        invalidate();
    }
}

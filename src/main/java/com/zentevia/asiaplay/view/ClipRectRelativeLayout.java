/*
 * Shades everything outside one rectangle. When clipRect is set and shadowColor is non-zero,
 * dispatchDraw clips to the area outside clipRect, fills it with shadowColor and draws the
 * children inside that same clip. This leaves a clear hole over clipRect.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ClipRectRelativeLayout extends RelativeLayout {
    /**
     * Reused on every frame to read the clip bounds without allocating.
     */
    public final Rect tmpRect = new Rect();
    public Rect clipRect;
    public int shadowColor;

    public ClipRectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipRectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        // With no rectangle, or with a shadowColor of 0, children draw normally without any clip.
        if (null != clipRect
            && 0 != shadowColor) {
            Rect clipBounds = tmpRect;
            canvas.getClipBounds(clipBounds);
            canvas.clipRect(clipBounds);
            // DIFFERENCE removes clipRect from the drawable area, so both the fill and the
            // children stay outside it.
            canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
            canvas.drawColor(shadowColor);
        }
        super.dispatchDraw(canvas);
        // Restoring here undoes the clip, so it never leaks into later drawing on the same canvas.
        canvas.restore();
    }

    public void setClipRect(Rect clipRect) {
        if (null != clipRect) {
            // A copy is stored, so later changes to the caller's Rect have no effect until
            // setClipRect is called again.
            this.clipRect = new Rect(clipRect);
        } else {
            this.clipRect = null;
        }
        invalidate();
    }

    /**
     * The background is removed so that the shadow fill is the only thing drawn around the hole. A
     * colour of 0 turns the mask off, and no redraw is requested.
     */
    public void setupBackgroundShadow(int shadowColor) {
        setBackground(null);
        this.shadowColor = shadowColor;
    }
}

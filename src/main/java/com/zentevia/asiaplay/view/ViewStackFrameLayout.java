/*
 * FrameLayout that treats its children as a stack: child 0 is the back and the last child is the
 * top. updateChildVisibility shows only the top child. After the children draw, an optional
 * gradient is painted over the bottom 30% of the canvas, running from clear to the opaque gradient
 * colour. The band's paint and shader are cached. setGradientColor, onSizeChanged and the first
 * draw each mark the cache dirty, and the next dispatchDraw rebuilds it. animationDuration is a
 * shared setting, which SlideShowView reads for its fade.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewStackFrameLayout extends FrameLayout {

    public Paint gradientPaint;
    /**
     * Set when the cached band or shader no longer matches the size or colour; cleared after the
     * rebuild in dispatchDraw.
     */
    public boolean gradientDirty;
    /**
     * The part of the canvas height the band covers. It stays 0, and no band is drawn, until
     * setGradientColor sets it.
     */
    public float gradientHeightRatio;
    public int gradientColor;
    public int gradientStartColor;
    public int gradientEndColor;

    /**
     * Milliseconds, 1000 unless setAnimationDuration changes it.
     */
    public int animationDuration = 1000;
    public final Rect gradientRect = new Rect();

    public ViewStackFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewStackFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationDuration(int millis) {
        animationDuration = millis;
    }

    public View getBackView() {
        // null when the stack is empty; getTopView does the same.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public View getTopView() {
        final int childCount = getChildCount();
        return childCount > 0 ? getChildAt(childCount - 1) : null;
    }

    public final void setGradientColor(int color) {
        gradientHeightRatio = 0.3f;
        gradientColor = color;
        final int baseRed = Color.red(gradientColor);
        final int baseGreen = Color.green(gradientColor);
        final int baseBlue = Color.blue(gradientColor);
        // The base colour's alpha is dropped: the band starts fully clear and ends fully opaque in
        // the same RGB. For example, 0x80FF0000 gives 0x00FF0000 fading to 0xFFFF0000.
        gradientStartColor = Color.argb(0,baseRed, baseGreen, baseBlue);
        gradientEndColor = Color.rgb(baseRed, baseGreen, baseBlue);
        gradientDirty = true;
        // Requests a redraw so the new colour shows without waiting for some other change.
        invalidate();
    }

    /**
     * Only the last child is VISIBLE. The others become INVISIBLE, so they stop drawing but keep
     * their place in layout.
     */
    public final void updateChildVisibility() {
        final int childCount = getChildCount();

        View child;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);

            if (i == childCount - 1) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // A colour of exactly 0 counts as no gradient, so this check turns the band off even after
        // the ratio has been set.
        if (gradientHeightRatio > 0 && gradientColor != 0) {
            float width = canvas.getWidth();
            float height = canvas.getHeight();
            int gradientHeight;

            if (gradientPaint == null) {
                gradientPaint = new Paint();
                gradientDirty = true;
            }

            // The rect and shader are rebuilt only when marked dirty, on first draw or after a
            // size or color change, not on every frame.
            if (gradientDirty) {
                // Uses the canvas size, e.g. a height of 1000 gives a 300-pixel band from y 700 to
                // 1000 across the full width.
                gradientHeight = (int)(gradientHeightRatio * height);
                // Reset drops the previous shader and settings before the paint is set up again.
                gradientPaint.reset();
                gradientRect.set(0, (int)(height - gradientHeight), (int)width, (int)height);
                // Once the shader is set it supplies the colours, and the alpha of this paint
                // colour still scales them.
                gradientPaint.setColor(gradientColor);
                // A vertical gradient from the top of the band to the bottom edge; CLAMP holds the
                // end colours outside that span.
                gradientPaint.setShader(new LinearGradient(
                        0,
                        height - gradientHeight,
                        0,
                        height,
                        gradientStartColor,
                        gradientEndColor,
                        Shader.TileMode.CLAMP
                ));
                gradientDirty = false;
            }
            // Drawn on every frame after super.dispatchDraw, so the band sits over all the
            // children.
            canvas.drawRect(gradientRect, gradientPaint);
        }
    }

    @Override
    public final boolean onSetAlpha(int alpha) {
        return super.onSetAlpha(alpha);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The cached band and shader were built for the old size, so they are marked to be rebuilt
        // on the next draw.
        gradientDirty = true;
    }



}

/*
 * Layout that maps x and y fractions of its own width and height onto translation. Each setter
 * records its fraction. While the size is still 0 it waits for a pre-draw pass, then applies the
 * latest recorded value once the size is known. Both axes use inline listeners of the same shape
 * and share one listener field.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class SlidingLinearLayout extends LinearLayout {

    /**
     * The most recent fraction asked for on each axis; a deferred listener reads these, not the
     * value it was created with.
     */
    public float yFractionValue = 0;
    public float xFractionValue = 0;

    /**
     * Shared by both setters: once it is set, neither registers again, even after the listener has
     * removed itself.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unused")
    public float getYFraction() {
        final int height = this.getHeight();
        if(height == 0) {
            return 0;
        }

        // e.g. a translationY of -200 on a height of 800 gives -0.25. A zero height returns 0 to
        // avoid dividing by zero.
        return this.getTranslationY() / height;
    }

    @SuppressWarnings("unused")
    public void setYFraction(final float fraction) {
        this.yFractionValue = fraction;

        if(this.getHeight() == 0) {
            if(preDrawListener == null) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Unregisters first so the pass runs once. The call below then re-enters
                        // setYFraction with the latest stored fraction, which normally meets a
                        // measured height by now.
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        setYFraction(yFractionValue);
                        // true lets the pending frame go ahead.
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }else{
            // e.g. a fraction of 1 with height 800 pushes the layout down by its full height, out
            // of its own bounds.
            this.setTranslationY(this.getHeight() * fraction);
        }
    }

    @SuppressWarnings("unused")
    public float getXFraction() {
        final int width = this.getWidth();
        if(width == 0) {
            return 0;
        }

        // e.g. a translationX of 90 on a width of 360 gives 0.25.
        return this.getTranslationX() / width;
    }

    @SuppressWarnings("unused")
    public void setXFraction(final float fraction) {
        this.xFractionValue = fraction;

        if(this.getWidth() == 0) {
            if(preDrawListener == null) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        // The same self-removing pattern for the horizontal axis; if the width is
                        // still 0 here, the shared field is non-null, so no new listener is added.
                        setXFraction(xFractionValue);
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }else{
            // e.g. a fraction of -0.5 with width 360 moves the layout left by 180 pixels.
            this.setTranslationX(this.getWidth() * fraction);
        }
    }

}

/*
 * RelativeLayout whose position can be set as fractions of its own size. x and y fractions become
 * translations of that fraction times the width or height. A setter called before layout, while
 * the size is 0, records the value and defers it to a single pre-draw pass. That pass removes its
 * listener and applies the recorded value again. One listener field serves both axes.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class SlidingRelativeLayout extends RelativeLayout{

    /**
     * The requested fractions are saved here so that a deferred pass applies the newest one, even
     * if the setter ran several times before layout.
     */
    public float yFractionValue = 0;
    public float xFractionValue = 0;

    /**
     * Non-null from the first deferral on, so later zero-size calls on either axis register
     * nothing more.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unused")
    public float getYFraction() {
        final int height = this.getHeight();
        if(height == 0) {
            return 0;
        }

        // e.g. a height of 500 with translationY 250 gives 0.5. A zero height returns 0 instead of
        // dividing by it.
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
                        // The listener removes itself before re-entering the setter, so it cannot
                        // run a second time.
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        setYFraction(yFractionValue);
                        // Returning true does not cancel the frame that is about to draw.
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }else{
            // e.g. a fraction of 0.2 with height 500 moves the layout down by 100 pixels.
            this.setTranslationY(this.getHeight() * fraction);
        }
    }

    @SuppressWarnings("unused")
    public float getXFraction() {
        final int width = this.getWidth();
        if(width == 0) {
            return 0;
        }

        // e.g. a width of 400 with translationX -100 gives -0.25.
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
                        // Applies xFractionValue as it stands at draw time, which is the latest
                        // value set before layout.
                        setXFraction(xFractionValue);
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }else{
            // e.g. a fraction of 1 with width 400 moves the layout right by its whole width.
            this.setTranslationX(this.getWidth() * fraction);
        }
    }

}

/*
 * Lets a layout be positioned by fractions of its own size: an x or y fraction becomes a
 * translation equal to that fraction times its width or height. Both setters store the requested
 * fraction first. Before layout, when the size is still 0, the setter registers a pre-draw
 * listener instead so that the value can be applied later. The vertical setter uses
 * SlidingLayoutPreDrawListener for this; the horizontal one uses an inline listener that removes
 * itself and applies the stored value again. The two axes share a single listener slot.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.SlidingLayoutPreDrawListener;

public class SlidingConstraintLayout extends ConstraintLayout {

    public static final int DEFAULT_OFFSET = 0;

    /**
     * Last requested fractions, kept so that a deferred pre-draw pass can apply them once the size
     * is known.
     */
    public float yFractionValue = 0;
    public float xFractionValue = 0;

    /**
     * One slot for both axes. While it is non-null neither setter registers another listener, and
     * nothing here sets it back to null after removal.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlidingConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unused")
    public float getYFraction() {
        final int height = this.getHeight();
        if(height == 0) {
            return 0;
        }

        // e.g. a translationY of 100 on a height of 400 gives 0.25. A zero height returns 0
        // instead of dividing by zero.
        return this.getTranslationY() / height;
    }

    @SuppressWarnings("unused")
    public void setYFraction(final float fraction) {
        this.yFractionValue = fraction;

        if(this.getHeight() == 0) {
            if(preDrawListener == null) {
                // Registered only on the first zero-height call; the listener is given this view.
                preDrawListener = new SlidingLayoutPreDrawListener(this);
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }else{
            // e.g. a fraction of -1 with height 400 moves the layout up by its full height.
            this.setTranslationY(this.getHeight() * fraction);
        }
    }

    @SuppressWarnings("unused")
    public float getXFraction() {
        final int width = this.getWidth();
        if(width == 0) {
            return 0;
        }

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
                        // The listener removes itself before anything else, so it runs once. The
                        // call below then reads the stored xFractionValue, which by draw time
                        // normally meets a measured width and takes the translation branch.
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        setXFraction(xFractionValue);
                        // Returning true lets the frame draw as usual.
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }else{
            // e.g. a fraction of 0.5 with width 300 shifts the layout right by 150 pixels.
            setTranslationX(getWidth() * fraction);
        }
    }

}

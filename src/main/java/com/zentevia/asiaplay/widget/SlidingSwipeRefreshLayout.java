package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.YFractionPreDrawListener;

public class SlidingSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The last requested fractions are kept so a deferred pre-draw pass can reapply them once the
     * view has a size.
     */
    public float yFraction = 0.0F;

    public float xFraction = 0.0F;

    public ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    /**
     * The int touch slop value
     */
    public final int touchSlop;

    /**
     * The default value
     */
    public static final int DEFAULT_VALUE = 0;

    public float downRawX = 0;

    public float downRawY = 0;

    public SlidingSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Get X Fraction
     *
     * @return The horizontal translation as a fraction of the width
     */
    public float getXFraction() {
        // Derived from the current translation, not the stored field: width 400 and translationX
        // 100 give 0.25. A zero-size view returns 0 rather than NaN or infinity.
        return this.getWidth() == 0 ? 0.0F : this.getTranslationX() / (float) this.getWidth();
    }

    /**
     * Get Y Fraction
     *
     * @return The vertical translation as a fraction of the height
     */
    public float getYFraction() {
        return this.getHeight() == 0 ? 0.0F : this.getTranslationY() / (float) this.getHeight();
    }

    /**
     * Lets horizontal drags through instead of intercepting them for refresh
     *
     * @param event A touchEvent object
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isHorizontalScroll;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the distances stay correct while this view
                // itself is translated.
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float xDistance = Math.abs(event.getRawX() - this.downRawX);
                final float yDistance = Math.abs(event.getRawY() - this.downRawY);
                // judge if user scroll horizontally
                isHorizontalScroll = xDistance > this.touchSlop && xDistance > yDistance;
                if (isHorizontalScroll) {
                    // don't intercept, let horizontal scroller able to scroll
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * set X Fraction
     *
     * @param xFraction A float containing information of the X Fraction value
     */
    public void setXFraction(float xFraction) {
        this.xFraction = xFraction;
        // Before the first layout the width is 0, so the translation is deferred to a pre-draw
        // listener that reapplies the stored fraction once the size is known. A listener that is
        // already set is not added twice.
        if (this.getWidth() == 0) {
            if (this.preDrawListener == null) {
                this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public final boolean onPreDraw() {
                        // Removed before reapplying so the listener runs once rather than on every
                        // frame.
                        SlidingSwipeRefreshLayout.this.getViewTreeObserver().removeOnPreDrawListener(SlidingSwipeRefreshLayout.this.preDrawListener);
                        SlidingSwipeRefreshLayout.this.setXFraction(SlidingSwipeRefreshLayout.this.xFraction);
                        return true;
                    }
                };
                this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
            }
        } else {
            this.setTranslationX(xFraction * (float) this.getWidth());
        }
    }

    /**
     * set Y Fraction
     *
     * @param yFraction A float containing information of the Y Fraction value
     */
    public void setYFraction(float yFraction) {
        this.yFraction = yFraction;
        // Same deferral as setXFraction, keyed on the height.
        if (this.getHeight() == 0) {
            if (this.preDrawListener == null) {
                this.preDrawListener = new YFractionPreDrawListener(this);
                this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
            }
        } else {
            this.setTranslationY(yFraction * (float) this.getHeight());
        }
    }
}

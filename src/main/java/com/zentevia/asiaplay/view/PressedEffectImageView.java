/*
 * Image view that overlays touch feedback. dispatchSetPressed gets the effect from the overridable
 * createEffect on first use and passes each pressed state to it, and onDraw paints the effect over
 * the image.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.zentevia.asiaplay.view.effect.PressedEffectAnimator;

/*
 * Display touch feedback effect while pressed
 */
public class PressedEffectImageView extends CPImageView {

    public PressedEffectAnimator effect;

    public PressedEffectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedEffectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PressedEffectImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, 0, 0);
    }

    public PressedEffectAnimator createEffect() {
        return new PressedEffectAnimator(this);
    }

    @Override
    public final void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        if (effect == null)
            effect = createEffect();
        // A subclass whose createEffect returns null gets no feedback, and creation is tried again
        // on every pressed-state change.
        if (effect != null)
            effect.setPressed(pressed);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The effect is null until the first pressed-state change, so none is drawn before then.
        if (effect != null)
            effect.draw(canvas);
    }
}

/*
 * PressedEffectImageView subclass whose createEffect hook returns a PressedEffectAnimator bound to
 * this view; the parent calls it on the first pressed-state change and draws the effect after the
 * image.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zentevia.asiaplay.view.effect.PressedEffectAnimator;

/*
 * Display touch feedback effect while pressed
 */
public class PressedCircleEffectImageView extends PressedEffectImageView {

    public PressedCircleEffectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedCircleEffectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final PressedEffectAnimator createEffect() {
        return new PressedEffectAnimator(this);
    }
}

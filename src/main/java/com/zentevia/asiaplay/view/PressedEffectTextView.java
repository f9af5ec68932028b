/*
 * Text view with touch feedback: a PressedEffectAnimator is created on the first pressed-state
 * change, receives every later state, and is drawn over the text after the normal text drawing.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentevia.asiaplay.view.effect.PressedEffectAnimator;

/*
 * Display touch feedback effect while pressed
 */
public class PressedEffectTextView extends AppCompatTextView {

    public PressedEffectAnimator effect;

    public PressedEffectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedEffectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        if (effect == null)
            effect = new PressedEffectAnimator(this);
        if (effect != null)
            effect.setPressed(pressed);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The effect stays null until the view is first pressed, so earlier frames draw only the
        // text.
        if (effect != null)
            effect.draw(canvas);
    }
}

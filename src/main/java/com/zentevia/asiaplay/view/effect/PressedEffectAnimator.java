/*
 * Darkens a view while it is pressed. setPressed starts a short ValueAnimator whose listener
 * raises alpha and invalidates the view. Nothing draws on its own: draw must be called with the
 * view's canvas for the overlay to appear. Release cancels the animation, resets alpha and redraws
 * so the overlay disappears.
 */
package com.zentevia.asiaplay.view.effect;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class PressedEffectAnimator {

    /**
     * Overlay alpha: 0 when idle, up to 96 once the animation finishes.
     */
    public int alpha = 0;
    public ValueAnimator animator;
    public View view;
    /**
     * Changed only by setPressed; pressing again while already pressed does not restart the
     * animation.
     */
    public boolean pressed;

    public PressedEffectAnimator(@NonNull View view) {
        this.view = view; // 指定動畫運作的View
    }

    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setPressed(boolean active) {
        if (active) {
            if (!pressed) {
                pressed = true;
                startAnimator();
            }
        } else {
            // Cancelling before clearing pressed stops later frames from raising alpha after
            // release.
            cancelAnimator();

            if (pressed) {
                pressed = false;
                alpha = 0;
                view.invalidate();
            }
        }
    }

    /**
     * 繪製Overlay到Canvas上
     */
    public void drawOverlay(Canvas canvas) {
        // Black at the current alpha, darkening whatever was drawn before it.
        canvas.drawColor(Color.argb(alpha, 0, 0, 0));
    }

    /**
     * 繪製Overlay
     */
    public void draw(Canvas canvas) {
        if (isEffectVisible()) {
            drawOverlay(canvas);
        }
    }

    public boolean isEffectVisible() {
        // Both conditions must hold, so nothing is drawn between the press and the first animation
        // frame.
        return pressed && alpha != 0;
    }

    public void startAnimator() {
        if (animator == null) {
            // Animates from 5 to 48 over 80 ms; the listener doubles the value, so alpha runs from
            // 10 to 96 out of 255, about 4% to 38% black.
            animator = ValueAnimator.ofInt(5, 48).setDuration(80);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The listener holds this object weakly, so a running animator does not keep the
            // effect or its view alive.
            animator.addUpdateListener(new LocalAnimatorUpdateListener(this));
            animator.start();
        }
    }

    public static class LocalAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public WeakReference<PressedEffectAnimator> animatorRef;

        public LocalAnimatorUpdateListener(PressedEffectAnimator animator) {
            this.animatorRef = new WeakReference<>(animator);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            PressedEffectAnimator pressedEffectAnimator = animatorRef.get();

            if (pressedEffectAnimator != null) {
                Object value = animator.getAnimatedValue();

                if (value instanceof Integer) {
                    // Doubling gives the alpha that the next draw uses, and invalidate asks the
                    // view for that redraw.
                    pressedEffectAnimator.alpha = 2 * ((int) value);
                    pressedEffectAnimator.view.invalidate();
                }

                // A frame that arrives after release forces alpha back to 0.
                if (!pressedEffectAnimator.pressed) {
                    pressedEffectAnimator.alpha = 0;
                }
            }
        }
    }

}

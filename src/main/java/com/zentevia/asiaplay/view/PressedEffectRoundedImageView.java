/*
 * Pressed-feedback image view clipped to a circle. onDraw sets the circular clip before
 * delegating, so both the image and the effect that PressedEffectImageView draws afterwards stay
 * inside the circle.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.zentevia.asiaplay.view.effect.PressedEffectAnimator;

/*
 * Redraw and display rounded
 */
public class PressedEffectRoundedImageView extends PressedEffectImageView {

    public final Rect clipBounds = new Rect();
    public final Path circlePath = new Path();

    public PressedEffectRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedEffectRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final PressedEffectAnimator createEffect() {
        return new PressedEffectAnimator(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final Rect clipBounds = this.clipBounds;
        canvas.getClipBounds(clipBounds);
        // A 200x120 clip gives a circle centered at (100,60) with radius 60, the largest that
        // fits; integer division rounds odd sizes down.
        final int width = clipBounds.width();
        final int height = clipBounds.height();
        final Path circlePath = this.circlePath;
        // addCircle appends to the path, so without this reset circles from earlier frames would
        // pile up.
        circlePath.reset();
        // Add the circle path to Path.
        circlePath.addCircle(width / 2, height / 2, Math.min(width / 2, height / 2), Path.Direction.CCW);
        // Set the view's clip
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
    }
}

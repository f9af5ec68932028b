/*
 * Clips everything CPImageView draws to the largest circle centered in the canvas clip bounds,
 * rebuilding one reused Path on each draw instead of allocating a new one per frame.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * Clip CPImageView to show rounded.
 */
public class RoundedImageView extends CPImageView {

    public final Rect clipBounds = new Rect();
    public final Path circlePath = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final Rect clipBounds = this.clipBounds;
        canvas.getClipBounds(clipBounds);
        // A 90x150 clip gives a circle centered at (45,75) with radius 45.
        final int width = clipBounds.width();
        final int height = clipBounds.height();
        final Path circlePath = this.circlePath;
        // addCircle appends, so the reset keeps circles from earlier frames out of the path.
        circlePath.reset();
        // Add the circle path to Path.
        circlePath.addCircle(width / 2, height / 2, Math.min(width / 2, height / 2), Path.Direction.CCW);
        // Set the view's clip
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
    }
}

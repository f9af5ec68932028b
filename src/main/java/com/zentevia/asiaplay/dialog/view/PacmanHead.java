/*
 * Draws the Pac-Man head as a thick white arc whose mouth opening and horizontal position are set
 * from outside and redrawn through postInvalidate.
 */
package com.zentevia.asiaplay.dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PacmanHead extends View{

    public Paint paint;
    public RectF bounds;
    public int width;
    public int arcWidth;
    /**
     * Half the mouth opening, in degrees. The arc runs from mouthAngle to 360 - mouthAngle, so the
     * gap is centred on the positive x axis.
     */
    public float mouthAngle = 60;
    public float offset = 0;

    public PacmanHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PacmanHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        bounds = new RectF(0, 0, 0, 0);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Offset 0 puts the arc just off the left edge at x = -arcWidth, and offset 1 puts it at x
        // = width, so the head crosses the view once per cycle.
        canvas.translate(offset*(width+arcWidth)-arcWidth,0);
        canvas.drawArc(bounds, mouthAngle, 360-2*mouthAngle, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For h = 100: arcWidth is 70, bounds are (0,15,70,85), giving a 70-pixel circle with a
        // 20-pixel stroke.
        arcWidth = (int)(0.7f*h);
        bounds = new RectF(0, (int)(0.15*h), arcWidth, (int)(0.85*h));
        width = w;
        paint.setStrokeWidth(h/5f);
    }

    public void setFrame(float frame) {
        float from = 20, to = 65;
        // Frame 0 gives 20 degrees and frame 1 gives 65; values outside 0..1 are not clamped.
        mouthAngle = from + frame*(to-from);
        postInvalidate();
    }

    public void setOffset(float offset) {
        // Maps Pacman's 0–320 frame to 0..1.
        this.offset = offset / 320f;
        postInvalidate();
    }



}

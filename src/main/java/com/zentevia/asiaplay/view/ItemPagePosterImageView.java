/*
 * Draws the poster image and, over it, up to two layers: a vertical gradient band across the
 * bottom gradientRatio share of the view, then a flat tint over the whole canvas whose opacity is
 * coverAlphaRatio. The band's Paint, shader and rectangle are built once and reused until dirty is
 * set. That happens on a size change or when the Paint is first created, so new gradient values
 * written to the public fields show up only after dirty is set.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a gradient overlay at the bottom of this ImageView.
 */
public class ItemPagePosterImageView extends ImageView {

    public final Rect bounds = new Rect();
    /**
     * Fraction of the view height covered by the gradient band; zero or less turns the band off.
     */
    public float gradientRatio;
    public int overlayColor;
    public int gradientStartColor;
    public int gradientEndColor;
    public int coverColor;
    public Paint paint;
    public boolean dirty;
    public float coverAlphaRatio = 0;

    public ItemPagePosterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPagePosterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dirty = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the ratio and overlayColor must be nonzero for the band to be drawn.
        if (gradientRatio > 0 && overlayColor != 0) {
            float w = canvas.getWidth();
            float h = canvas.getHeight();
            if (paint == null) {
                paint = new Paint();
                dirty = true;
            }
            if (dirty) {
                // With h = 1000 and gradientRatio 0.3 the band is 300 px tall and spans y 700 to
                // 1000, shading from gradientStartColor at its top to gradientEndColor at the
                // bottom.
                int gradientHeight = (int) (gradientRatio * h);
                paint.reset();
                bounds.set(0, (int) (h - gradientHeight), (int) w, (int) h);
                paint.setColor(overlayColor);
                paint.setShader(new LinearGradient(0, h - gradientHeight, 0, h, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
                dirty = false;
            }
            canvas.drawRect(bounds, paint);
        }
        if(coverAlphaRatio > 0 && coverColor != 0){
            // With coverAlphaRatio 0.5 the tint alpha is (int) 127.5 = 127.
            int r = Color.red(coverColor);
            int g = Color.green(coverColor);
            int b = Color.blue(coverColor);
           // coverAlphaRatio is the cover's opacity from 0 to 1. Only red, green and blue are taken
           // from coverColor.
           canvas.drawColor(Color.argb((int) (coverAlphaRatio * 255), r, g, b));
        }
    }

    public void setCoverColor(int coverColor){
        this.coverColor = coverColor;
    }


    public void setCoverAlphaRatio(float alpha){
        coverAlphaRatio = alpha;
    }
}

/*
 * Draws an image clipped to a parallelogram, then lays a faint screen-tone bitmap and a
 * pressed-state effect over it inside the same clip. The slant width comes from a dimension
 * resource read in each constructor. The PressedEffectAnimator is created on the first
 * pressed-state change, so nothing is drawn for it until then.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentevia.asiaplay.R;

import com.zentevia.asiaplay.view.effect.PressedEffectAnimator;

/**
 * Shows an ImageView clipped to a parallelogram shape.
 */
public class ParallelogramImageView extends AppCompatImageView {
    public final Path slantPath = new Path();
    public final Rect clipBounds = new Rect();
    public int slantOffset = 140;
    public PressedEffectAnimator effect;
    public Bitmap screenToneBitmap;
    public final Paint bitmapPaint;
    public final Rect sourceRect;

    public ParallelogramImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint();
        sourceRect = new Rect();
        slantOffset = context.getResources().getDimensionPixelSize(R.dimen.home_article_card_overlay);
        // Alpha 3 out of 255 keeps the screen tone barely visible over the image.
        bitmapPaint.setAlpha(3);
    }

    public ParallelogramImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bitmapPaint = new Paint();
        sourceRect = new Rect();
        slantOffset = context.getResources().getDimensionPixelSize(R.dimen.home_article_card_overlay);
        bitmapPaint.setAlpha(3);
    }

    @Override
    public final void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        if (effect == null)
            effect = new PressedEffectAnimator(this);
        effect.setPressed(pressed);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final Rect clipBounds = this.clipBounds;
        canvas.getClipBounds(clipBounds);
        final Path slantPath = this.slantPath;
        slantPath.reset();
        slantPath.moveTo(0, 0);
        // With a clip 500 wide and slantOffset 140, the path runs from (0,0) to (360,0) to
        // (500,bottom) to (140,bottom) and back, slanting both side edges to the right.
        slantPath.lineTo(clipBounds.right - slantOffset, 0);
        slantPath.lineTo(clipBounds.right, clipBounds.bottom);
        slantPath.lineTo(slantOffset, clipBounds.bottom);
        slantPath.close();
        canvas.clipPath(slantPath);
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so a recycled one is skipped.
        if (screenToneBitmap != null && !screenToneBitmap.isRecycled()) {
            // The source is cut to the overlap of the bitmap and clip sizes and then stretched to
            // fill clipBounds; a 300x300 bitmap over a 500x200 clip has its top-left 300x200 part
            // scaled to 500 wide.
            int width = Math.min(screenToneBitmap.getWidth(), clipBounds.width());
            int height = Math.min(screenToneBitmap.getHeight(), clipBounds.height());
            if (width > 0 && height > 0) {
                sourceRect.set(0, 0, width, height);
                canvas.drawBitmap(screenToneBitmap, sourceRect, clipBounds, bitmapPaint);
            }
        }
        if (effect != null) {
            effect.draw(canvas);
        }
    }

    /**
     * Set the screen tone image drawn over the content.
     *
     * @param bitmap The image resource.
     */
    public void setScreenToneCover(Bitmap bitmap) {
        screenToneBitmap = bitmap;
    }

}

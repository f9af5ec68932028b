/*
 * Renders a caption either as styled text from two prepared StaticLayouts or as a bitmap scaled
 * into a destination rectangle. The constructor reads the theme's line spacing and derives a
 * density-scaled stroke width, which also sets the shadow radius and offset. In text mode, draw
 * shifts to the text offset and paints an optional background box. It then applies one of several
 * edge effects using the outline layout and the shared text paint, draws the main layout, and
 * clears the shadow. Text mode draws nothing until both layouts are set.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

public final class StyledTextDrawer {
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;

    public int offsetX;
    public int offsetY;

    public final TextPaint textPaint;
    public StaticLayout textLayout;
    public StaticLayout outlineLayout;
    public CharSequence text;
    public int maxLines;

    public final float shadowRadius;
    public final float shadowOffset;
    public int textColor;
    public float shadowDx;
    public float shadowDy;
    public float shadowDistance;
    public int effectType;
    public int effectAlpha;
    public int effectColor;
    public final float strokeWidth;

    public int backgroundColor;
    public int backgroundLeft;
    public int backgroundTop;
    public int backgroundRight;
    public int backgroundBottom;
    public int gravityFlags;

    public Layout.Alignment alignment;
    public int backgroundPadding;
    public final Paint fillPaint;
    public int ellipsizeWidth;

    public float letterSpacing;

    public float fontScale;

    public Bitmap bitmap;
    public Rect destRect;
    public final Paint bitmapPaint;

    public float spacingAdd;
    public float lineSpacingScale;

    public StyledTextDrawer(Context context) {
        DisplayMetrics displayMetrics;
        // With a null attribute set and zero style values, the values come from the context theme;
        // indexes 0 and 1 follow the order of the requested array.
        TypedArray a = context.obtainStyledAttributes(
                null,
                new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier},
                0, 0);
        // Falls back to 0 px of extra spacing and a multiplier of 1.0 when the theme sets neither.
        lineSpacingExtra = a.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = a.getFloat(1, 1.0f);
        // The TypedArray is recycled only after both values have been read.
        a.recycle();

        displayMetrics = context.getResources().getDisplayMetrics();
        // Two dp in pixels, rounded: densityDpi 160 gives 2, 480 gives 6, and 420 gives 5.25,
        // which rounds to 5.
        this.strokeWidth = Math.round(2.0f * displayMetrics.densityDpi / 160);

        // The shadow radius and shadow offset both equal the stroke width.
        shadowRadius = strokeWidth;
        shadowOffset = shadowRadius;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    public final void draw(Canvas canvas, boolean isDrawText) {
        if (isDrawText) {
            final StaticLayout layout = textLayout;
            final StaticLayout layout2 = outlineLayout;
            if (layout == null || layout2 == null) {
                return;
            }
            // The save count lets restoreToCount undo the translation; paint state is not covered,
            // which is why the shadow is cleared by hand below.
            final int count = canvas.save();
            canvas.translate(offsetX, offsetY);
            // The box is drawn only when the background color is not fully transparent; it extends
            // backgroundPadding past both sides, so a 300 px layout with padding 8 spans -8 to
            // 308.
            if (Color.alpha(backgroundColor) > 0) {
                fillPaint.setColor(backgroundColor);
                canvas.drawRect(-backgroundPadding, 0, layout.getWidth() + backgroundPadding,
                        layout.getHeight(), fillPaint);
            }
            // 1: stroked outline, 2: drop shadow, 3 and 4: two opposite shadows with swapped colors
            if (effectType == 1) {
                // textPaint switches to a rounded FILL_AND_STROKE in effectColor for the outline
                // pass and is set back to FILL in textColor before the main layout.
                textPaint.setStrokeJoin(Paint.Join.ROUND);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(effectColor);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                layout2.draw(canvas);
            } else if (effectType == 2) {
                // No separate pass; the shadow stays on textPaint through the main layout draw and
                // is cleared afterwards.
                textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, effectColor);
            } else if (effectType == 3 || effectType == 4) {
                // -1 is opaque white as a color int: effect 3 puts white on the inner shadow and
                // effectColor on the outer, and effect 4 swaps them.
                final boolean isNeon = effectType == 3;
                final int colorInside = isNeon ? -1 : effectColor;
                final int colorOutside = isNeon ? effectColor : -1;

                // Offsets are half the radius in opposite directions, so a radius of 6 gives -3,-3
                // for the outline pass and +3,+3 for the main pass.
                final float radius = shadowRadius / 2.0f;
                textPaint.setColor(textColor);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setShadowLayer(shadowRadius, -radius, -radius, colorInside);
                layout2.draw(canvas);
                // This second shadow remains set for the main layout draw below.
                textPaint.setShadowLayer(shadowRadius, radius, radius, colorOutside);
            }

            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            layout.draw(canvas);
            // Clearing the shadow keeps effects 2 to 4 from leaking into later uses of textPaint.
            textPaint.setShadowLayer(0, 0, 0, 0);
            canvas.restoreToCount(count);
        } else {
            // Bitmap mode skips the offset and the canvas save; the null source rectangle scales
            // the whole bitmap into destRect.
            canvas.drawBitmap(bitmap, null, destRect, bitmapPaint);
        }
    }
}

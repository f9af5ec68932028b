/*
 * ImageSpan that, for vertical alignment value 100, draws its drawable centred on the text's
 * ascent-to-descent band; any other value uses ImageSpan's own drawing.
 */
package com.zentevia.asiaplay.view.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignableImageSpan extends ImageSpan {

    public CenterAlignableImageSpan(final Drawable drawable, final int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(@NonNull final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final @NonNull Paint paint) {
        // 100 is this span's own alignment value for centering on the text line
        if (mVerticalAlignment == 100) {
            final Drawable drawable = getDrawable();
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();

            final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Midpoint of baseline+descent and baseline+ascent, minus half the drawable's height
            // taken as bounds.bottom; e.g. y=50, ascent=-40, descent=10 gives (100-30)/2 = 35, and
            // a 20-pixel-high drawable gets its top at 35-10 = 25.
            final int transY = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;

            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

}

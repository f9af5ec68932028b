/*
 * Text view set in the shared Roboto typeface at normal weight. Outside the layout editor, each
 * constructor takes the typeface from the TypefaceAndScreenCache singleton and applies it when
 * present, otherwise keeping the default font. onDraw only delegates and, being final, stops
 * subclasses from replacing the drawing.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceAndScreenCache;

/**
 * S:Roboto Thickness:Normal
 */
public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout editor preview skips the cache lookup and renders with the default font.
        if (!isInEditMode()) {
            Typeface robotoTypeface = TypefaceAndScreenCache.getInstance().getRobotoTypeface(context);
            if (robotoTypeface != null) {
                setTypeface(robotoTypeface);
            }

            getPaint();
            getCurrentTextColor();

        }

    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            Typeface robotoTypeface = TypefaceAndScreenCache.getInstance().getRobotoTypeface(context);
            if (robotoTypeface != null) {
                setTypeface(robotoTypeface);
            }

            getPaint();
            getCurrentTextColor();

        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

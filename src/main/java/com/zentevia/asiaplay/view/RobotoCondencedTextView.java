/*
 * Text view set in the shared Roboto Condensed typeface at normal weight. Outside the layout
 * editor, each constructor takes the typeface from the TypefaceAndScreenCache singleton after the
 * superclass has read the XML attributes.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceAndScreenCache;

/**
 * S:Roboto Condensed Thickness:Normal
 */
public class RobotoCondencedTextView extends AppCompatTextView {

    public RobotoCondencedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            Typeface robotoCondensedTypeface = TypefaceAndScreenCache.getInstance().getRobotoCondensedTypeface(context);
            // A null result leaves the default font in place; the one-argument setTypeface adds no
            // style.
            if (robotoCondensedTypeface != null) {
                setTypeface(robotoCondensedTypeface);
            }
        }

    }

    public RobotoCondencedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            Typeface robotoCondensedTypeface = TypefaceAndScreenCache.getInstance().getRobotoCondensedTypeface(context);
            if (robotoCondensedTypeface != null) {
                setTypeface(robotoCondensedTypeface);
            }
        }
    }

}

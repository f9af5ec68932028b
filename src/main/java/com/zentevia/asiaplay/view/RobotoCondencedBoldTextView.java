/*
 * Text view set in the shared Roboto Condensed typeface with the bold style. Each constructor
 * looks the typeface up in the TypefaceAndScreenCache singleton once the superclass has read the
 * XML attributes, replacing any typeface set there.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceAndScreenCache;

/**
 * S:Roboto Condenced Thickness:Bold
 */
public class RobotoCondencedBoldTextView extends AppCompatTextView {


    public RobotoCondencedBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            Typeface robotoCondensedTypeface = TypefaceAndScreenCache.getInstance().getRobotoCondensedTypeface(context);
            if (robotoCondensedTypeface != null) {
                // The two-argument setTypeface asks for bold, and TextView fakes it when the
                // typeface has no bold form.
                setTypeface(robotoCondensedTypeface, Typeface.BOLD);
            }
        }
    }

    public RobotoCondencedBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            Typeface robotoCondensedTypeface = TypefaceAndScreenCache.getInstance().getRobotoCondensedTypeface(context);
            if (robotoCondensedTypeface != null) {
                setTypeface(robotoCondensedTypeface, Typeface.BOLD);
            }
        }
    }

}

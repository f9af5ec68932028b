/*
 * Text view set in the shared Roboto typeface with the bold style. Both constructors fetch the
 * typeface from the TypefaceAndScreenCache singleton after the superclass has applied the XML
 * attributes, and keep the default font when the cache returns null.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceAndScreenCache;

/**
 * S:Roboto Thickness:Bold
 */
public class RobotoBoldTextView extends AppCompatTextView {

    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout editor preview skips the lookup and shows the default font.
        if (!isInEditMode()) {
            Typeface robotoTypeface = TypefaceAndScreenCache.getInstance().getRobotoTypeface(context);
            if (robotoTypeface != null) {
                setTypeface(robotoTypeface, Typeface.BOLD);
            }
        }

    }

    public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            Typeface robotoTypeface = TypefaceAndScreenCache.getInstance().getRobotoTypeface(context);
            if (robotoTypeface != null) {
                setTypeface(robotoTypeface, Typeface.BOLD);
            }
        }
    }

}

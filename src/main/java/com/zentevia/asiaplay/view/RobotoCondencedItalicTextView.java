/*
 * Text view set in italic Roboto Condensed. applyTypeface, run by both constructors outside the
 * layout editor, loads the font file from the app assets into a field of the shared
 * TypefaceAndScreenCache the first time and reuses it for every later instance.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceAndScreenCache;

/**
 * S:Roboto Condensed Thickness:Italic
 */
public class RobotoCondencedItalicTextView extends AppCompatTextView {
    public RobotoCondencedItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTypeface(context);
    }

    public RobotoCondencedItalicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyTypeface(context);
    }

    public final void applyTypeface(Context context) {
        if (!isInEditMode()) {
            TypefaceAndScreenCache cache = TypefaceAndScreenCache.getInstance();
            // Load the italic font once and cache it, falling back to the system condensed font
            if (cache.condensedItalicTypeface == null) {
                try {
                    cache.condensedItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Italic.ttf");
                } catch (Exception e) {
                    cache.condensedItalicTypeface = Typeface.create("sans-serif-condensed", Typeface.ITALIC);
                }
            }
            Typeface italicTypeface = cache.condensedItalicTypeface;
            if (italicTypeface != null){
                // The one-argument setTypeface applies the loaded face as it is, with no extra
                // style bits.
                setTypeface(italicTypeface);
            }

        }
    }
}

/*
 * An AppCompatImageView with no added behaviour; its constructors only call AppCompatImageView's,
 * so it measures and draws like its base class.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;

public class CPImageView extends androidx.appcompat.widget.AppCompatImageView {
    public CPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CPImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs);
    }
}

/*
 * A CPScrollView with nothing of its own, keeping the settle detection, scroll listeners and focus
 * handling of its base class.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;

public class FeatureScrollView extends CPScrollView {
    public FeatureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeatureScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Circular image view that notification images build on; the circle clip comes from
 * RoundedImageView.
 */
public class GrayableCircularImageView extends RoundedImageView {

    public GrayableCircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrayableCircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Subclass of GrayableCircularImageView that adds no drawing of its own; its two inflation
 * constructors pass the context, attributes and style straight to the superclass.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zentevia.asiaplay.utils.DimensionUtils;

public class NotificationCircularImageView extends GrayableCircularImageView {

    public NotificationCircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        new Paint();
        DimensionUtils.dpToPx(getContext(), 1);

    }

    public NotificationCircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        new Paint();
        DimensionUtils.dpToPx(getContext(), 1);

    }
}

/*
 * CPImageView subclass that draws exactly what its superclass draws: onDraw only delegates and,
 * being final, stops subclasses from replacing the drawing. Both constructors forward their
 * arguments to the superclass.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class NotificationImageView extends CPImageView {

    public NotificationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        new Paint();

    }

    public NotificationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        new Paint();

    }

    public void setNotificationShiftRatioOfRadius(float ratio){}


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

}

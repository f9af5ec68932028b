package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a soft shadow that fades downwards from its top edge, under the span of its target view
 * (the bar or card it sits below), or across its whole width while it has no target. targetViewId
 * names the target for a parent that looks it up, which it does when targetLevel is not 0.
 */
public class TargetBackgroundShadowView extends View {
    public int targetLevel;
    public int targetViewId = View.NO_ID;
    public View targetView;
    public final Paint shadowPaint = new Paint();
    public final int[] targetLocation = new int[2];
    public final int[] ownLocation = new int[2];

    public TargetBackgroundShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TargetBackgroundShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        invalidate();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // From 40 % black at the top edge to transparent at the bottom.
        shadowPaint.setShader(new LinearGradient(0, 0, 0, height, 0x66000000, 0x00000000, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0;
        float right = getWidth();
        if (targetView != null && targetView.getWidth() > 0) {
            targetView.getLocationInWindow(targetLocation);
            getLocationInWindow(ownLocation);
            left = Math.max(left, targetLocation[0] - ownLocation[0]);
            right = Math.min(right, targetLocation[0] - ownLocation[0] + targetView.getWidth());
        }
        if (right > left) {
            canvas.drawRect(left, 0, right, getHeight(), shadowPaint);
        }
    }
}

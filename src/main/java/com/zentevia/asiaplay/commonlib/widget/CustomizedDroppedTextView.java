/*
 * Draws a horizontal line across the middle of the text view's full width, giving a strike-through
 * look, when a positive drop_text line size is set. The color and size are read from XML once in
 * initAttributes, which also builds the Paint. Changing lineColor or lineWidth afterwards does not
 * alter that Paint.
 */
package com.zentevia.asiaplay.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zentevia.asiaplay.commonlib.R;

public class CustomizedDroppedTextView extends TextView {
    public int lineColor;
    public int lineWidth;
    public Paint linePaint;

    public CustomizedDroppedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    public CustomizedDroppedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.drop_text, defStyle, 0);
        final int indexCount = typedArray.getIndexCount();
        lineColor = context.getResources().getColor(android.R.color.black, null);
        for (int i = 0; i < indexCount; ++i) {
            int index = typedArray.getIndex(i);

            // Only attributes actually set appear in this loop, so an unset line_color leaves
            // lineColor at the black default assigned before the loop.
            if(index == R.styleable.drop_text_line_color) {
                lineColor = typedArray.getColor(R.styleable.drop_text_line_color, context.getResources().getColor(android.R.color.black, null));
            }
            else if(index == R.styleable.drop_text_line_size) {
                lineWidth = typedArray.getDimensionPixelSize(R.styleable.drop_text_line_size, 0);
            }

        }
        // All values are copied into fields first, since the array must not be read after
        // recycling.
        typedArray.recycle();

        // With no positive size no Paint is made, so linePaint stays null and onDraw draws nothing
        // extra.
        if(lineWidth > 0) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineWidth);
        }
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // The line is drawn after the text so it lies on top of it.
        super.onDraw(canvas);

        // strike-through line across the vertical center
        if(lineWidth > 0 && linePaint != null) {
            // The line runs from x 0 to the full width, padding included; with a height of 41 it
            // sits at y 20 because of integer division.
            canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, linePaint);
        }
    }
}

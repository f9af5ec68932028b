/*
 * Lays a slide show view out at 100 by 100 pixels, draws it once in red and again in blue into the
 * same bitmap, and samples the bottom row. Native graphics mode is needed so that drawing produces
 * real pixels.
 */
package com.zentevia.asiaplay.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.zentevia.asiaplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The slide show's stack frame: the gradient it draws over the bottom of its slides takes the
 * color last set, also after it has drawn once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewStackFrameLayoutTest {
    @Test
    public void aNewGradientColorIsDrawnAfterTheFirstDraw() {
        SlideShowView view = (SlideShowView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.layout_slide_show_view, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.setGradientColor(Color.RED);
        view.draw(new Canvas(bitmap));

        view.setGradientColor(Color.BLUE);
        // Clearing the bitmap stops red pixels left by the first draw from passing for the second.
        bitmap.eraseColor(Color.TRANSPARENT);
        view.draw(new Canvas(bitmap));

        // Pixel (50, 99) is the middle of the last row. OR-ing in a full alpha byte compares only
        // the color channels, so a partly transparent blue still matches.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 99) | 0xff000000);
    }
}

/*
 * Crops a portrait bitmap from its top edge so that its aspect ratio matches a view's, or returns
 * null when no crop is made.
 */
package com.zentevia.asiaplay.utils;

import android.graphics.Bitmap;
import android.view.View;

public class ImageUtils {

    public static Bitmap cropToViewAspect(View target, Bitmap src) {
        Bitmap croped = null;

        // A null or recycled source yields null, so callers need their own bitmap as a fallback.
        if (src != null && !src.isRecycled()) {
            int width = src.getWidth();
            int height = src.getHeight();

            // Only portrait bitmaps are cropped; square or landscape ones, or a null view, yield
            // null.
            if (width < height && target != null) { 
                // 這一區會做裁剪所以圖片寬度會是準確的, 但是高度會有誤並且需要進行裁剪才會正確
                int measuredW = target.getMeasuredWidth();
                int measuredH = target.getMeasuredHeight();

                int viewW = target.getWidth();
                int viewH = target.getHeight();

                int expectedW = 0;
                int expectedH = 0;

                // The measured size is preferred and the laid-out size is the fallback; a view
                // with neither yields null.
                if (measuredW > 0 && measuredH > 0) {
                    expectedW = measuredW;
                    expectedH = measuredH;
                } else if (viewW > 0 && viewH > 0) {
                    expectedW = viewW;
                    expectedH = viewH;
                }

                if (expectedW > 0 && expectedH > 0) {
                    // Keeps the full width and scales the view's ratio to it, capped at the source
                    // height; e.g. a 1080x608 view and a 720x1280 bitmap give 608*720/1080 = 405,
                    // so the top 720x405 is kept.
                    height = Math.min(expectedH * width / expectedW, src.getHeight());

                    if (height > 0) {
                        croped = Bitmap.createBitmap(src, 0, 0, width, height);
                    }
                }
            }
        }

        return croped;
    }

}

/*
 * Computes a pixel-count cap for a group of video formats against a viewport size. For each format
 * with known dimensions, it scales the video to fit the viewport while keeping its aspect ratio.
 * The cap is the smallest pixel count among the formats that are at least 98% of that fitted size
 * on both sides.
 */
package com.zentevia.asiaplayplayerkit.util;

import android.graphics.Point;

import androidx.media3.common.Format;

import androidx.media3.common.util.Util;
import androidx.media3.common.TrackGroup;

public class DefaultTrackSelectorUtils {

    public static int getMaxVideoPixelsToRetainForViewport(
            TrackGroup group,
            int viewportWidth,
            int viewportHeight,
            boolean orientationMayChange) {

        // A viewport with no bound gives no cap.
        if (viewportWidth == Integer.MAX_VALUE || viewportHeight == Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        int maxVideoPixelsToRetain = Integer.MAX_VALUE;
        for (int i = 0; i < group.length; i++) {
            Format format = group.getFormat(i);
            int width = format.width;
            int height = format.height;
            if (width > 0 && height > 0) {
                // When orientation may change, the viewport is rotated if the video and the
                // viewport disagree on being landscape.
                Point maxVideoSizeInViewport =
                        orientationMayChange
                                ? getMaxVideoSizeInViewport(
                                (width > height) != (viewportWidth > viewportHeight),
                                width, height, viewportWidth, viewportHeight)
                                : getMaxVideoSizeInViewport(
                                /* rotateViewport= */ false,
                                width,
                                height,
                                viewportWidth,
                                viewportHeight);
                // For a 1920x1080 viewport, a 1280x720 video fits to 1920x1080 and fails 1280 >=
                // 1881, while a 1920x1080 video passes with 2073600 pixels.
                if (width >= (int) (maxVideoSizeInViewport.x * .98f)
                        && height >= (int) (maxVideoSizeInViewport.y * .98f)) {
                    int videoPixels = width * height;
                    maxVideoPixelsToRetain = Math.min(maxVideoPixelsToRetain, videoPixels);
                }
            }
        }
        // Stays Integer.MAX_VALUE if no format has known dimensions or nearly fills the viewport.
        return maxVideoPixelsToRetain;
    }

    private static Point getMaxVideoSizeInViewport(
            boolean rotateViewport,
            int videoWidth,
            int videoHeight,
            int viewportWidth,
            int viewportHeight) {
        if (rotateViewport) {
            // Swap the viewport dimensions so its orientation matches the video's.
            int tempWidth = viewportWidth;
            viewportWidth = viewportHeight;
            viewportHeight = tempWidth;
        }

        Point point;
        // Cross-multiplying compares the aspect ratios without division, and ceilDivide rounds the
        // scaled side up.
        if (videoWidth * viewportHeight >= videoHeight * viewportWidth) {
            // Video is at least as wide as the viewport: fit to the viewport width.
            point = new Point(viewportWidth, Util.ceilDivide(videoHeight * viewportWidth, videoWidth));
        } else {
            // Video is taller than the viewport: fit to the viewport height.
            point = new Point(Util.ceilDivide(videoWidth * viewportHeight, videoHeight), viewportHeight);
        }
        return point;
    }
}

/*
 * Creates a video codec performance point, passing the three ints straight to the platform
 * constructor.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class PerformancePointFactory {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }
}

/*
 * Two static helpers. One builds a MediaCodec performance point for 1280 by 720 at 60 frames per
 * second. The other forwards styleable attribute data to the layout's
 * saveAttributeDataForStyleable with a default style resource of 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutUtils {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet set, TypedArray a, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, set, a, i, 0);
    }
}

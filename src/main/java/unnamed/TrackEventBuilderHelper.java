/*
 * Sets the width on an android.media.metrics TrackChangeEvent builder, passing the value
 * unchanged.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackEventBuilderHelper {
    public static void applyWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}

/*
 * Static helper that sets the stream type on a PlaybackMetrics builder, passing the int through
 * unchanged.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class StreamTypeSetter {
    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }
}

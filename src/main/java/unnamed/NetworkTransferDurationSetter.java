/*
 * Sets a PlaybackMetrics builder's network transfer duration, in milliseconds, to the given value.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class NetworkTransferDurationSetter {
    public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long j) {
        builder.setNetworkTransferDurationMillis(j);
    }
}

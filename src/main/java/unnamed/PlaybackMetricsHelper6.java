package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper6 {
    /**
     * Sets the network transfer duration, in milliseconds, on the metrics builder.
     */
    public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long j) {
        builder.setNetworkTransferDurationMillis(j);
    }
}

/*
 * Stamps a fixed player version string onto a playback metrics builder and returns that builder.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class PlayerVersionStamp {

    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.9.3");
    }
}

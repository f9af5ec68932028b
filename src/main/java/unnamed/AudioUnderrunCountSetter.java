/*
 * Passes an audio underrun count to a platform PlaybackMetrics.Builder, an API present from
 * Android 12.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class AudioUnderrunCountSetter {
    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int audioUnderrunCount) {
        builder.setAudioUnderrunCount(audioUnderrunCount);
    }
}

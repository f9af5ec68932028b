/*
 * Passes a codec name unchanged to a TrackChangeEvent.Builder.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackCodecHelper {
    public static void setCodecName(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }
}

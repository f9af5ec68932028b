/*
 * Sets the channel count on a platform TrackChangeEvent.Builder through a single static call.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventHelper {
    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }
}

/*
 * Sets a TrackChangeEvent builder's track state to the fixed value 1.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateHelper {
    public static void setPlayedState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }
}

/*
 * Returns a new platform PlaybackErrorEvent.Builder on every call, used to build media playback
 * error metrics.
 */
package unnamed;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEventFactory {

    public static PlaybackErrorEvent.Builder newBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}

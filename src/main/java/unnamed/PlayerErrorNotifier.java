/*
 * Tells a player listener about an error: it passes the exception that ExoPlaybackException.c
 * builds from a release-timeout ExoTimeoutException and code 1003.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

public final class PlayerErrorNotifier implements EventDispatcher.Event2 {
    @Override
    public final void invoke(Object listener) {
        ((PlayerListener.Callbacks) listener).onPlayerError(ExoPlaybackException.c(new ExoTimeoutException("Player release timed out."), 1003));
    }
}

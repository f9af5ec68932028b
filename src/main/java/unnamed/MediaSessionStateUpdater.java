/*
 * Each updateState call first picks an action mask from the kind of state, then the
 * PlaybackStateCompat state, position and speed, and stamps the result with the current elapsed
 * realtime. Inactive, stopped and error states offer no actions. Buffering, playing and paused
 * states offer one of two fixed masks, chosen by whether channel skipping is enabled.
 */
package unnamed;

import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import android.app.Activity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the player's MediaSessionPlaybackState onto the media session's PlaybackStateCompat. It does nothing
 * until mediaSession is set.
 */
public final class MediaSessionStateUpdater {
    public Activity activity;
    public MediaSessionCompat mediaSession;

    /**
     * The update time comes from SystemClock.elapsedRealtime at build time, which media session
     * clients pair with position and speed to project the current position.
     */
    public static PlaybackStateCompat buildPlaybackState(int state, long position, float speed, long actions) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return new PlaybackStateCompat.Builder().setState(state, position, speed, elapsedRealtime).setActions(actions).build();
    }

    public final void updateState(MediaSessionPlaybackState state) {
        long actions;
        Intrinsics.checkNotNullParameter(state, "state");
        MediaSessionCompat mediaSessionCompat = this.mediaSession;
        if (mediaSessionCompat != null) {
            MediaSessionPlaybackState.Inactive inactive = MediaSessionPlaybackState.Inactive.INSTANCE;
            // States that cannot be controlled advertise an empty action set.
            if (state.equals(inactive) || (state instanceof MediaSessionPlaybackState.Stopped) || (state instanceof MediaSessionPlaybackState.Error)) {
                actions = 0;
            } else if ((state instanceof MediaSessionPlaybackState.Buffering) || (state instanceof MediaSessionPlaybackState.Playing) || (state instanceof MediaSessionPlaybackState.Paused)) {
                long playingActions = 4435791;
                if (state.isChannelSkippingEnabled()) {
                    playingActions = 4435839;
                }
                actions = playingActions;
            } else {
                // Reached only by a state outside the listed kinds, which then throws.
                throw new NoWhenBranchMatchedException();
            }
            if (state.equals(inactive)) {
                // Inactive reports STATE_NONE at position 0 with speed 1.
                mediaSessionCompat.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_NONE, 0, 1.0f, actions));
            } else if (state instanceof MediaSessionPlaybackState.Buffering) {
                MediaSessionPlaybackState.Buffering buffering = (MediaSessionPlaybackState.Buffering) state;
                // Example: Buffering with positionMs 1000 and speed 1.0, with skipping off, is
                // published as STATE_BUFFERING, 1000, 1.0 and the mask 4435791.
                mediaSessionCompat.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_BUFFERING, buffering.positionMs, buffering.speed, actions));
            } else if (state instanceof MediaSessionPlaybackState.Playing) {
                MediaSessionPlaybackState.Playing playing = (MediaSessionPlaybackState.Playing) state;
                mediaSessionCompat.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_PLAYING, playing.positionMs, playing.speed, actions));
            } else if (state instanceof MediaSessionPlaybackState.Paused) {
                MediaSessionPlaybackState.Paused paused = (MediaSessionPlaybackState.Paused) state;
                // Paused and stopped publish speed 0 so the reported position does not advance.
                // Buffering, playing and error keep the state's own speed.
                mediaSessionCompat.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_PAUSED, paused.positionMs, 0.0f, actions));
            } else if (state instanceof MediaSessionPlaybackState.Stopped) {
                MediaSessionPlaybackState.Stopped stopped = (MediaSessionPlaybackState.Stopped) state;
                mediaSessionCompat.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_STOPPED, stopped.positionMs, 0.0f, actions));
            } else if (state instanceof MediaSessionPlaybackState.Error) {
                MediaSessionPlaybackState.Error error = (MediaSessionPlaybackState.Error) state;
                mediaSessionCompat.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_ERROR, error.positionMs, error.speed, actions));
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}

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
     * Stamps the state with elapsedRealtime, from which the session extrapolates position using
     * speed. Buffered position is 0, the error code is 0 with no message, there are no custom
     * actions, and the active queue item is -1.
     */
    public static PlaybackStateCompat buildPlaybackState(int state, long position, float speed, long actions) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return new PlaybackStateCompat.Builder().setState(state, position, speed, elapsedRealtime).setActions(actions).build();
    }

    public final void updateState(MediaSessionPlaybackState playbackState2) {
        long j;
        Intrinsics.checkNotNullParameter(playbackState2, "state");
        MediaSessionCompat mediaSessionCompat = this.mediaSession;
        if (mediaSessionCompat != null) {
            MediaSessionPlaybackState.Inactive inactive = MediaSessionPlaybackState.Inactive.INSTANCE;
            // Inactive, stopped and error states advertise no actions.
            if (playbackState2.equals(inactive) || (playbackState2 instanceof MediaSessionPlaybackState.Stopped) || (playbackState2 instanceof MediaSessionPlaybackState.Error)) {
                j = 0;
            } else if ((playbackState2 instanceof MediaSessionPlaybackState.Buffering) || (playbackState2 instanceof MediaSessionPlaybackState.Playing) || (playbackState2 instanceof MediaSessionPlaybackState.Paused)) {
                long j2 = 4435791;
                if (playbackState2.isChannelSkippingEnabled()) {
                    // 4435839 - 4435791 = 48: channel skipping adds bits 0x10 and 0x20 to the
                    // action mask.
                    j2 = 4435839;
                }
                j = j2;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // State values are PlaybackStateCompat constants: 0 none, 1 stopped, 2 paused, 3
            // playing, 6 buffering, 7 error.
            if (playbackState2.equals(inactive)) {
                mediaSessionCompat.setPlaybackState(buildPlaybackState(0, 0, 1.0f, j));
            } else if (playbackState2 instanceof MediaSessionPlaybackState.Buffering) {
                MediaSessionPlaybackState.Buffering buffering = (MediaSessionPlaybackState.Buffering) playbackState2;
                mediaSessionCompat.setPlaybackState(buildPlaybackState(6, buffering.positionMs, buffering.speed, j));
            } else if (playbackState2 instanceof MediaSessionPlaybackState.Playing) {
                MediaSessionPlaybackState.Playing playing = (MediaSessionPlaybackState.Playing) playbackState2;
                mediaSessionCompat.setPlaybackState(buildPlaybackState(3, playing.positionMs, playing.speed, j));
            } else if (playbackState2 instanceof MediaSessionPlaybackState.Paused) {
                MediaSessionPlaybackState.Paused paused = (MediaSessionPlaybackState.Paused) playbackState2;
                // Paused and stopped report speed 0, so the session does not advance the position.
                mediaSessionCompat.setPlaybackState(buildPlaybackState(2, paused.positionMs, 0.0f, j));
            } else if (playbackState2 instanceof MediaSessionPlaybackState.Stopped) {
                MediaSessionPlaybackState.Stopped stopped = (MediaSessionPlaybackState.Stopped) playbackState2;
                mediaSessionCompat.setPlaybackState(buildPlaybackState(1, stopped.positionMs, 0.0f, j));
            } else if (playbackState2 instanceof MediaSessionPlaybackState.Error) {
                MediaSessionPlaybackState.Error error = (MediaSessionPlaybackState.Error) playbackState2;
                mediaSessionCompat.setPlaybackState(buildPlaybackState(7, error.positionMs, error.speed, j));
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}

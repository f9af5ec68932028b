/*
 * Mirrors player events into a media session. Most callbacks re-sync the session's playback state
 * from the current player through MediaSessionManager.syncPlaybackState, and only when the manager
 * has a player. Error and speed-change callbacks instead build a PlaybackStateCompat directly from
 * the session's last state. They keep its actions and position and change only the state or the
 * speed.
 */
package unnamed;

import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;

import java.util.ArrayList;

public final class MediaSessionPlayerListener extends CPPlayerStateBasePlayerListener {
    public final MediaSessionManager session;

    public MediaSessionPlayerListener(MediaSessionManager session) {
        this.session = session;
    }

    public void onContentIsPlayingChanged(boolean status) {
        MediaSessionManager mediaSessionManager = this.session;
        CPPlayer2 player = mediaSessionManager.player;
        if (player != null) {
            // The superclass is notified only when a player is present, and before the re-sync.
            super.onContentIsPlayingChanged(status);
            // The player field is read a second time; syncing happens only if that read is also
            // non-null.
            CPPlayer2 player2 = mediaSessionManager.player;
            if (player2 != null) {
                MediaSessionManager.syncPlaybackState(mediaSessionManager, player2);
            }
        }
    }

    /**
     * Reads the player but does not update the session.
     */
    public void onContentReadyToPlay() {
        MediaSessionManager mediaSessionManager = this.session;
        // getClass() only forces a NullPointerException when session is null.
        mediaSessionManager.getClass();
        CPPlayer2 player = mediaSessionManager.player;
    }

    public void onContentStartToPlay() {
        CPPlayer2 player;
        MediaSessionManager mediaSessionManager = this.session;
        mediaSessionManager.getClass();
        CPPlayer2 player2 = mediaSessionManager.player;
        if (player2 != null && (player = mediaSessionManager.player) != null) {
            MediaSessionManager.syncPlaybackState(mediaSessionManager, player);
        }
    }

    /**
     * Every progress tick re-syncs the full playback state; nowPosition and bufferPosition are not
     * passed on.
     */
    public void onContentProgress(int nowPosition, int bufferPosition) {
        MediaSessionManager mediaSessionManager = this.session;
        mediaSessionManager.getClass();
        CPPlayer2 player = mediaSessionManager.player;
        if (player != null) {
            MediaSessionManager.syncPlaybackState(mediaSessionManager, player);
        }
    }

    public void onContentCompleted() {
        CPPlayer2 player;
        MediaSessionManager mediaSessionManager = this.session;
        mediaSessionManager.getClass();
        CPPlayer2 player2 = mediaSessionManager.player;
        if (player2 != null && (player = mediaSessionManager.player) != null) {
            MediaSessionManager.syncPlaybackState(mediaSessionManager, player);
        }
    }

    /**
     * Publishes state 7 (PlaybackStateCompat.STATE_ERROR) with the previous actions, position and
     * speed. The error message and throwable are not put into the state.
     */
    public void onContentPlayerError(String errorMessage, String t, Throwable tx) {
        PlaybackStateCompat pbsc;
        MediaControllerCompat speedController;
        MediaControllerCompat mediaControllerCompat;
        PlaybackStateCompat stateCompat;
        ArrayList arrayList = new ArrayList();
        MediaSessionCompat mediaSessionCompat = this.session.mediaSession;
        // Defaults for when the session, its controller or its last state is missing: speed 1.0,
        // actions 0, position 0.
        float f = 1.0f;
        long buffer = 0;
        if (mediaSessionCompat != null && (mediaControllerCompat = mediaSessionCompat.mController) != null && (stateCompat = mediaControllerCompat.getPlaybackState()) != null) {
            buffer = stateCompat.mActions;
        }
        int state = 7;
        MediaSessionCompat mediaSessionCompat2 = this.session.mediaSession;
        long position = 0;
        if (mediaSessionCompat2 != null) {
            MediaControllerCompat controller = mediaSessionCompat2.mController;
            if (controller != null) {
                PlaybackStateCompat state2 = controller.getPlaybackState();
                if (state2 != null) {
                    position = state2.mPosition;
                }
            }
        }
        long buffer2 = buffer;
        long position2 = position;
        MediaSessionCompat mediaSessionCompat3 = this.session.mediaSession;
        if (mediaSessionCompat3 != null && (speedController = mediaSessionCompat3.mController) != null && (pbsc = speedController.getPlaybackState()) != null) {
            f = pbsc.mSpeed;
        }
        float speed = f;
        // The update time uses elapsedRealtime, the clock that PlaybackStateCompat measures
        // position updates against.
        long l = SystemClock.elapsedRealtime();
        MediaSessionCompat mediaSessionCompat4 = this.session.mediaSession;
        if (mediaSessionCompat4 != null) {
            // Arguments in order: state, position, buffered position 0, speed, actions, error code
            // 0, no error message, update time, empty custom actions, active queue item -1, no
            // extras.
            PlaybackStateCompat stateError = new PlaybackStateCompat(state, position2, 0, speed, buffer2, 0, (CharSequence) null, l, arrayList, -1, null);
            mediaSessionCompat4.setPlaybackState(stateError);
        }
    }

    /**
     * Keeps the last state, position and actions but replaces the speed with pitchSpeed. With no
     * previous state, state, position and actions fall back to 0.
     */
    public void onContentPlaybackParametersChanged(float pitchSpeed) {
        PlaybackStateCompat pbsc;
        MediaControllerCompat controller;
        super.onContentPlaybackParametersChanged(pitchSpeed);
        MediaSessionManager mediaSessionManager = this.session;
        MediaSessionCompat mediaSessionCompat = mediaSessionManager.mediaSession;
        if (mediaSessionCompat != null && (controller = mediaSessionCompat.mController) != null) {
            pbsc = controller.getPlaybackState();
        } else {
            pbsc = null;
        }
        // Passed as the custom-actions list and left empty.
        ArrayList queue = new ArrayList();
        long buffer = pbsc != null ? pbsc.mActions : 0;
        int state = pbsc != null ? pbsc.mState : 0;
        long position = pbsc != null ? pbsc.mPosition : 0;
        long l = SystemClock.elapsedRealtime();
        MediaSessionCompat mediaSessionCompat2 = mediaSessionManager.mediaSession;
        if (mediaSessionCompat2 != null) {
            PlaybackStateCompat newState = new PlaybackStateCompat(state, position, 0, pitchSpeed, buffer, 0, (CharSequence) null, l, queue, -1, null);
            mediaSessionCompat2.setPlaybackState(newState);
        }
    }
}

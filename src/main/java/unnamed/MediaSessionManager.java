/*
 * Publishes a player's status to an Android MediaSessionCompat. attachPlayer records the player,
 * publishes an initial state at position zero and registers a listener; syncPlaybackState rebuilds
 * the state from the player's live status, position and speed. detachPlayer unregisters the
 * listener and publishes an idle state. release tears the session down and nulls it, and from then
 * on every method skips its session calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MediaSessionManager {

    public MediaSessionCompat mediaSession;
    /**
     * Currently attached player; null before attachPlayer and after detachPlayer.
     */
    public CPPlayer2 player;
    /**
     * Held weakly and read only by release, which skips an Activity that has already been
     * collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * A single listener instance created with the manager, so the same object can be removed from
     * the player it was added to.
     */
    public final MediaSessionPlayerListener playerListener;

    public MediaSessionManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.playerListener = new MediaSessionPlayerListener(this);
        // The application context keeps the session from referencing a short-lived Activity
        // context.
        MediaSessionCompat mediaSession = new MediaSessionCompat(context.getApplicationContext(), "ZenteViaPlayer", null, null);
        mediaSession.a.a.setFlags(3);
        this.mediaSession = mediaSession;
    }

    /**
     * Static helper that takes the manager explicitly and rebuilds the session state from the
     * player's current status, position and speed.
     */
    public static final void syncPlaybackState(MediaSessionManager mediaSessionManager, CPPlayer2 player) {
        ArrayList queue = new ArrayList();
        int i = toPlaybackStateCode(player);
        // Starts at 0 and is replaced by a value read from the controller's current state, but
        // only when the session, its controller and that state all exist.
        long queueItemId = 0;
        MediaSessionCompat mediaSession = mediaSessionManager.mediaSession;
        if (mediaSession != null) {
            MediaControllerCompat mediaController = mediaSession.b_3;
            if (mediaController != null) {
                PlaybackStateCompat playbackState = mediaController.a();
                if (playbackState != null) {
                    queueItemId = playbackState.z;
                }
            }
        }
        // Seconds times 1000 gives milliseconds; for example, 12 s becomes 12000.
        long position = player.getCurrentPositionSecond() * 1000;
        float f = player.getSpeedRate();
        // Sampled alongside the position so the state records when that position was taken.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MediaSessionCompat mediaSession2 = mediaSessionManager.mediaSession;
        if (mediaSession2 != null) {
            mediaSession2.f(new PlaybackStateCompat(i, position, 0, f, queueItemId, 0, null, elapsedRealtime, queue, -1, null));
        }
    }

    /**
     * Maps player status to PlaybackStateCompat codes 0, 1, 2, 3 and 6, which are STATE_NONE,
     * STATE_STOPPED, STATE_PAUSED, STATE_PLAYING and STATE_BUFFERING; a player without a media
     * task or without a status gives 0.
     */
    public static final int toPlaybackStateCode(CPPlayer2 player) {
        PlayBackAndPlayState playBackAndPlayState;
        if (!player.hasMediaTask() || (playBackAndPlayState = player.getPlayBackAndPlayState()) == null) {
            return 0;
        }

        switch (playBackAndPlayState) {
            case BUFFERING:
                return 6;
            case READY:
                // READY splits on isPlaying: 3 when playing, 2 when paused.
                return player.isPlaying() ? 3 : 2;
            case END:
                return 1;
        }
        // Any status not listed above falls back to 0.
        return 0;
    }

    public final void attachPlayer(CPPlayer2 player) {
        Intrinsics.checkNotNullParameter(player, "player");
        this.player = player;
        int i = toPlaybackStateCode(player);
        ArrayList queue = new ArrayList();
        float f = player.getSpeedRate();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MediaSessionCompat mediaSession = this.mediaSession;
        if (mediaSession != null) {
            // The initial state reports position 0 no matter where the player currently is.
            mediaSession.f(new PlaybackStateCompat(i, 0, 0, f, 4435823, 0, null, elapsedRealtime, queue, -1, null));
        }
        // Removing before adding keeps a repeated attach from registering the listener twice,
        // provided removeListener drops an existing registration.
        player.removeListener(this.playerListener);
        player.addListener(this.playerListener);
    }

    /**
     * Unregisters from the current player, forgets it, and publishes state 0 at speed 1.0, so no
     * active playback is reported.
     */
    public final void detachPlayer() {
        CPPlayer2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.removeListener(this.playerListener);
        }
        this.player = null;
        ArrayList queue = new ArrayList();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MediaSessionCompat mediaSession = this.mediaSession;
        if (mediaSession != null) {
            mediaSession.f(new PlaybackStateCompat(0, 0, 0, 1.0f, 4435823, 0, null, elapsedRealtime, queue, -1, null));
        }
    }

    public final void release() {
        MediaSessionCompat mediaSession = this.mediaSession;
        if (mediaSession != null) {
            mediaSession.c(false);
        }
        // The Activity is held weakly; if it has been collected, this step is skipped.
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null) {
            Activity activity = weakReference.get();
            if (activity != null) {
                MediaControllerCompat.d(activity, null);
            }
        }
        MediaSessionCompat mediaSession2 = this.mediaSession;
        if (mediaSession2 != null) {
            mediaSession2.d(null, null);
        }
        // Runs while the session still exists, so the idle state is published before the session
        // is nulled.
        detachPlayer();

        MediaSessionCompat mediaSession3 = this.mediaSession;
        if (mediaSession3 != null) {
            mediaSession3.b();
        }

        // After this, every method on the manager skips session work; nothing here creates a new
        // session.
        this.mediaSession = null;
    }
}

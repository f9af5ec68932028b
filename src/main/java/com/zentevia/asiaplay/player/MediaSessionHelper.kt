/*
 * Connects a CPPlayer2 to an Android MediaSessionCompat so that system media controls and the
 * app's player stay in step. Commands go from the system to the session, then to
 * MediaSessionCallback or a caller's callback, and then to the bound player. Player events come
 * back through playerStateBasePlayerListener, which rebuilds the session's PlaybackStateCompat.
 * The expected order is to construct the helper, call attachToActivity, then bindPlayer, and
 * finally release. MetadataBuilder builds the MediaMetadataCompat that is passed to setMetadata.
 */
package com.zentevia.asiaplay.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState

import java.lang.ref.WeakReference

/**
 * Owns a single session from construction until release; the session is created and flagged in
 * init, so it exists before any attach or bind call.
 */
class MediaSessionHelper(context: Context, tag: String) {
    /**
     * Becomes null only in release; every use goes through a safe call, so calling any method
     * after release does nothing.
     */
    var mediaSession: MediaSessionCompat? = null
        private set
    /**
     * Holds either the caller's callback or the default MediaSessionCallback, so
     * detachFromActivity can drop whichever one was installed.
     */
    private var callback: MediaSessionCompat.Callback? = null
    /**
     * MediaSessionCallback and the listener read this at call time, so after unbindPlayer their
     * player calls become no-ops.
     */
    var player: CPPlayer2? = null
        private set
    /**
     * Held weakly so the helper does not keep the Activity alive; the controller is cleared on
     * detach only while the Activity is still reachable.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Gates the log lines in MediaSessionCallback; loggingEnabled separately gates the log lines
     * in the player listener.
     */
    private val callbackLoggingEnabled: Boolean = true
    private var loggingEnabled: Boolean = false

    init {
        // The application context is used, so the session does not depend on the lifetime of the
        // Activity given to attachToActivity.
        mediaSession = MediaSessionCompat(context.applicationContext, tag).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        }
    }

    // MARK: - Logging

    private fun log(tag: String, desc: String) {
        Log.v(tag, desc)
    }

    /**
     * Activates the session and registers its controller with the activity so that media keys
     * reach it. After this call, transport controls act on whatever player is bound.
     */
    fun attachToActivity(activity: Activity, callback: MediaSessionCompat.Callback?) {
        activityRef = WeakReference(activity)
        mediaSession?.isActive = true
        MediaControllerCompat.setMediaController(activity, mediaSession?.controller)

        // A null callback falls back to MediaSessionCallback, which drives the bound player; a
        // custom callback replaces that behaviour entirely.
        this.callback = callback ?: MediaSessionCallback()
        mediaSession?.setCallback(this.callback)
    }

    /**
     * Publishes STATE_NONE at position 0 and speed 1. The full action set stays advertised, so
     * controllers keep their buttons while no player is bound.
     */
    fun resetPlaybackState() {
        val playbackStateBuilder = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0, 1f)
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PLAY_FROM_URI or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
                    PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED)
        mediaSession?.setPlaybackState(playbackStateBuilder.build())
    }

    /**
     * Detaches the listener from the previous player first, so the old player can no longer push
     * state into the session. Then it syncs at once, so the session reflects the new player before
     * that player's first event.
     */
    fun bindPlayer(player: CPPlayer2) {
        this.player?.removeListener(playerStateBasePlayerListener)
        this.player = player
        syncPlaybackState(player)
        // Removing before adding keeps exactly one registration, even when the same player is
        // bound twice.
        player.removeListener(playerStateBasePlayerListener)
        player.addListener(playerStateBasePlayerListener)
    }

    fun unbindPlayer() {
        player?.removeListener(playerStateBasePlayerListener)
        player = null
        resetPlaybackState()
    }

    /**
     * Writes the mapped state with position 0 and the player's current speed. It is the bind-time
     * source of the full action set, which updatePlaybackState later copies from the session.
     */
    fun syncPlaybackState(player: CPPlayer2) {
        val state = mapPlaybackState(player)
        val playbackStateBuilder = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PLAY_FROM_URI or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
                    PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED)
            .setState(state, 0L, player.getSpeedRate())
        mediaSession?.setPlaybackState(playbackStateBuilder.build())
    }

    /**
     * A player without a media task always maps to STATE_NONE. For example, a player with a media
     * task, READY, and isPlaying false gives STATE_PAUSED; the same player playing gives
     * STATE_PLAYING.
     */
    fun mapPlaybackState(player: CPPlayer2): Int {
        return if (player.hasMediaTask()) {
            when (player.getPlayBackAndPlayState()) {
                PlayBackAndPlayState.READY -> {
                    if (player.isPlaying()) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
                }
                PlayBackAndPlayState.END -> PlaybackStateCompat.STATE_STOPPED
                PlayBackAndPlayState.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
                else -> PlaybackStateCompat.STATE_NONE
            }
        } else {
            PlaybackStateCompat.STATE_NONE
        }
    }

    /**
     * Detaching first clears the activity's controller and the callback. Unbinding next stops
     * listener updates before the session is released and nulled. The helper cannot be reused
     * afterwards, because attach and bind only touch a null session.
     */
    fun release() {
        detachFromActivity()
        unbindPlayer()
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * Leaves the player bound, so the listener keeps updating the now inactive session until
     * unbindPlayer or release is called.
     */
    fun detachFromActivity() {
        mediaSession?.isActive = false
        activityRef?.get()?.let {
            MediaControllerCompat.setMediaController(it, null)
        }
        mediaSession?.setCallback(null)
        callback = null
    }

    /**
     * A null argument is ignored, so the session keeps its previous metadata.
     */
    fun setMetadata(metadata: MediaMetadataCompat?) {
        metadata?.let {
            mediaSession?.setMetadata(it)
        }
    }

    /**
     * Converts the player's position in seconds to milliseconds; for example, 42 becomes 42000. It
     * copies the actions currently published, and if the session has no state yet, the new state
     * advertises no actions.
     */
    private fun updatePlaybackState(player: CPPlayer2) {
        val playbackStateBuilder = PlaybackStateCompat.Builder()
        playbackStateBuilder.setState(
            mapPlaybackState(player),
            player.currentPositionSecond.toPlaybackMillis(),
            player.getSpeedRate()
        )
        // Keep the actions currently advertised by the session
        mediaSession?.controller?.playbackState?.let {
            playbackStateBuilder.setActions(it.actions)
        }
        mediaSession?.setPlaybackState(playbackStateBuilder.build())
    }

    /**
     * Keeps the last published actions, position and speed. Without a prior state, it reports the
     * error at position 0 and speed 1.0.
     */
    private fun setErrorState() {
        val playbackStateBuilder = PlaybackStateCompat.Builder()
        mediaSession?.controller?.playbackState?.let {
            playbackStateBuilder.setActions(it.actions)
        }
        playbackStateBuilder.setState(
            PlaybackStateCompat.STATE_ERROR,
            mediaSession?.controller?.playbackState?.position ?: 0,
            mediaSession?.controller?.playbackState?.playbackSpeed ?: 1.0f
        )
        mediaSession?.setPlaybackState(playbackStateBuilder.build())
    }


    /**
     * Only play, stop, prepare, pause, fast forward, rewind, playback speed and seek reach the
     * player; every other override here only logs. Each method reads player when it is called, so
     * a null player makes it do nothing.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            super.onPlay()
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onPlay")

            player?.play()
        }

        override fun onStop() {
            super.onStop()
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onStop")

            // Passes false to stop, whereas onPrepare passes true.
            player?.stop(false)
        }

        override fun onPrepare() {
            super.onPrepare()
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onPrepare")

            // Acts only when there is a media task. From READY, END or BUFFERING it stops the
            // player before prepareWhenIdle; from any other state it goes straight to
            // prepareWhenIdle.
            if (player?.hasMediaTask() == true) {
                when (player?.getPlayBackAndPlayState()) {
                    PlayBackAndPlayState.READY, PlayBackAndPlayState.END, PlayBackAndPlayState.BUFFERING -> {
                        player?.stop(true)
                    }
                    else -> {}
                }
                player?.prepareWhenIdle()
            }
        }

        override fun onPause() {
            super.onPause()
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onPause")

            player?.pause()
        }

        override fun onFastForward() {
            super.onFastForward()
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onFastForward")

            // Seeking is skipped for live streams and during ads. The jump is 10 seconds with no
            // upper clamp here; for example, 95 seconds becomes 105.
            player?.let { nonNullPlayer ->
                if (!nonNullPlayer.isLiveStreaming() && !nonNullPlayer.isPlayingAd()) {
                    nonNullPlayer.seekToCurrentSecond(nonNullPlayer.currentPositionSecond.toInt() + 10)
                }
            }
        }

        override fun onRewind() {
            super.onRewind()
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onRewind")

            player?.also {
                if (!it.isLiveStreaming() && !it.isPlayingAd()) {
                    // The target is clamped at zero; for example, 7 seconds minus 10 gives -3, so
                    // the seek goes to 0.
                    val targetPosition = it.currentPositionSecond.toInt() - 10
                    it.seekToCurrentSecond(if (targetPosition > 0) targetPosition else 0)
                }
            }
        }

        override fun onSetPlaybackSpeed(speed: Float) {
            super.onSetPlaybackSpeed(speed)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onSetPlaybackSpeed $speed")
            // The requested speed is dropped without notice for live streams or while an ad plays.
            player?.also {
                if (!it.isLiveStreaming() && !it.isPlayingAd()) {
                    player?.setSpeedRate(speed)
                }
            }
        }

        override fun onSeekTo(pos: Long) {
            super.onSeekTo(pos)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onSeekTo $pos")

            player?.also {
                // Only live streams are excluded here; unlike fast forward, rewind and speed
                // changes, this seek is passed on while an ad plays. The millisecond value is
                // converted to seconds for the seconds-based seek.
                if (!it.isLiveStreaming()) {
                    // Integer division truncates, so 12750 ms seeks to second 12.
                    it.seekToCurrentSecond((pos / 1000).toInt())
                }
            }
        }

        /**
         * This override and the search, media ID, URI, skip and command overrides below only log.
         * Requests for the advertised PLAY_FROM and PREPARE_FROM actions are therefore received
         * but not acted on.
         */
        override fun onCustomAction(action: String?, extras: Bundle?) {
            super.onCustomAction(action, extras)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onCustomAction $action")
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            super.onPlayFromSearch(query, extras)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onPlayFromSearch $query")
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            super.onPlayFromMediaId(mediaId, extras)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onPlayFromMediaId $mediaId")
        }

        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            super.onPlayFromUri(uri, extras)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onPlayFromUri $uri")
        }

        override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
            super.onPrepareFromMediaId(mediaId, extras)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onPrepareFromMediaId $mediaId")

        }

        override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
            super.onPrepareFromSearch(query, extras)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onPrepareFromSearch $query")
        }

        override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
            super.onPrepareFromUri(uri, extras)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onPrepareFromUri $uri")
        }

        override fun onSkipToNext() {
            super.onSkipToNext()
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onSkipToNext")
        }

        override fun onSkipToPrevious() {
            super.onSkipToPrevious()
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onSkipToPrevious")
        }

        override fun onSkipToQueueItem(id: Long) {
            super.onSkipToQueueItem(id)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "MediaSessionCallback onSkipToQueueItem $id")
        }

        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            super.onCommand(command, extras, cb)
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "onMediaButtonEvent onCommand $command")
        }

        /**
         * The base implementation turns media-button key events into calls such as onPlay and
         * onPause, so returning its result keeps that routing.
         */
        override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
            if (callbackLoggingEnabled)
                log("MediaSessionHelper", "onMediaButtonEvent onMediaButtonEvent $mediaButtonEvent")

            return super.onMediaButtonEvent(mediaButtonEvent)
        }
    }

    // MARK: - PlayerListener

    private val playerStateBasePlayerListener = object : CPPlayerStateBasePlayerListener() {
        // Ignored when no player is bound; otherwise super runs before the session state is
        // rebuilt from the player.
        override fun onContentIsPlayingChanged(isPlaying: Boolean) {
            if (loggingEnabled)
                log("MediaSessionHelper", "PlayerListener onIsPlayingChanged $isPlaying")

            player?.let {
                super.onContentIsPlayingChanged(isPlaying)
                updatePlaybackState(it)
            }
        }

        override fun onContentReadyToPlay() {
            if (loggingEnabled)
                log("MediaSessionHelper", "PlayerListener onReadyToPlay")

            player?.let { }
        }

        // Rebuilding from the player maps a finished item through mapPlaybackState, so END is
        // published as STATE_STOPPED.
        override fun onContentCompleted() {
            if (loggingEnabled)
                log("MediaSessionHelper", "PlayerListener onCompleted")

            player?.let {
                updatePlaybackState(it)
            }
        }

        override fun onContentStartToPlay() {
            if (loggingEnabled)
                log("MediaSessionHelper", "PlayerListener onStartToPlay")

            player?.let {
                updatePlaybackState(it)
            }
        }

        // Unlike the other handlers here, this one does not check for a bound player; it always
        // writes STATE_ERROR to the session.
        override fun onContentPlayerError(errorCode: String?, errorMessage: String?, mediaNotRecoverable: Throwable?) {
            setErrorState()
        }

        // Called on each progress tick, so the published position follows the player's current
        // position in seconds, converted to milliseconds.
        override fun onContentProgress(second: Int, bufferedSecond: Int) {
            if (loggingEnabled)
                log("MediaSessionHelper", "PlayerListener onProgress $second")

            player?.let {
                updatePlaybackState(it)
            }
        }

        // Copies the session's last state and changes only the speed. With no prior state, it
        // publishes STATE_NONE at position 0 with no actions.
        override fun onContentPlaybackParametersChanged(speed: Float) {
            super.onContentPlaybackParametersChanged(speed)

            val oldState = mediaSession?.controller?.playbackState
            val newState = PlaybackStateCompat.Builder()
                .setActions(oldState?.actions ?: 0L)
                .setState(oldState?.state ?: PlaybackStateCompat.STATE_NONE, oldState?.position ?: 0L, speed)
                .build()
            mediaSession?.setPlaybackState(newState)
        }
    }
    /**
     * A fluent builder whose setters return the same instance. Strings left unset are passed as
     * null, and the duration defaults to -1 unless setDurationMillis is called.
     */
    class MetadataBuilder {
        private var title: String? = null
        private var mediaId: String? = null
        private var durationMillis: Long = -1
        private var iconUri: String? = null

        fun setMediaId(id: String?): MetadataBuilder {
            mediaId = id
            return this
        }

        fun setIconUri(uri: String?): MetadataBuilder {
            iconUri = uri
            return this
        }

        fun setTitle(title: String?): MetadataBuilder {
            this.title = title
            return this
        }

        fun setDurationMillis(timeMillis: Long): MetadataBuilder {
            durationMillis = timeMillis
            return this
        }

        /**
         * Maps the fields to the display title, media ID, display icon URI and duration keys; the
         * duration is written as given, including the default -1.
         */
        fun build(): MediaMetadataCompat {
            return MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, iconUri)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMillis)
                .build()
        }
    }

    companion object
}

/*
 * Builds the activity's picture-in-picture (PiP) behaviour as extension functions over its player
 * kit, view model and two player views. PiP needs both the feature switch and the device feature,
 * and then a playing UI and a prepared, ready, playing player. Entering PiP, or changing PiP mode,
 * moves the player output onto mPlayerView and raises its surface. Leaving PiP hands the output
 * back to mPagePlayerView. Each parameter refresh rebuilds the aspect ratio, source hint,
 * auto-enter flag and the remote actions, whose broadcasts carry a control code that
 * handlePipControl maps to view model calls.
 */
package com.zentevia.asiaplay.activity

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log
import android.util.Rational
import android.view.SurfaceView
import android.view.View
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.player.state.PlayerUiState
import com.zentevia.asiaplayplayerkit.view.CPPlayerView

internal fun ShortDramaPlayerActivity.isAndroidS(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

internal val ShortDramaPlayerActivity.isPipAvailable: Boolean
    get() = isPipFeatureEnabled() &&
            hasPipSystemFeature()

internal fun ShortDramaPlayerActivity.hasPipSystemFeature(): Boolean {
    // The PiP API needs Android O, so older devices report no support even before the package
    // manager is asked.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager
        .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}

/**
 * PiP is only allowed while nothing blocks it, the UI is playing and the player is ready and playing.
 */
internal fun ShortDramaPlayerActivity.canEnterPip(): Boolean {
    val isPipAllowed = !isPipBlocked() && !isPipSuspended()
    val isUiPlaying = mDramaPlayerViewModel.playerUiState.value is PlayerUiState.Playing
    // All three player checks must hold, so a prepared player that is paused or buffering blocks
    // PiP even while the UI state is Playing.
    val isPlayerReady = mPlayerKit.isPrepared() && mPlayerKit.isReady() && mPlayerKit.isPlaying()
    return isPipAllowed && isUiPlaying && isPlayerReady
}

/**
 * Below Android S the activity enters PiP itself; from Android S on the system auto-enters,
 * so only the player view is prepared here.
 */
internal fun ShortDramaPlayerActivity.tryEnterPipMode() {
    if (!isPipAvailable) {
        return
    }
    if (!isAndroidS()) {
        // The activity must call enterPipMode itself here, because auto-enter is only set on the S
        // path of buildPipParams.
        if (canEnterPip()) {
            enterPipMode()
        }
    } else if (canEnterPip()) {
        showPlayerView()
    }
}

internal fun ShortDramaPlayerActivity.enterPipMode() {
    try {
        // The player view is shown and attached before the request so the PiP window has a
        // surface; every refusal or exception undoes this through hidePlayerView.
        showPlayerView()
        // A null result means PiP is unavailable, and the player view is then left visible.
        val params = updatePipParams() ?: return
        if (!enterPictureInPictureMode(params)) {
            hidePlayerView()
        }
    } catch (e: Exception) {
        hidePlayerView()
        CPLog.e(TAG, e)
    }
}

internal fun ShortDramaPlayerActivity.showPlayerView() {
    val playerView = mPlayerView
    // The visibility check makes repeated calls harmless, so the player is not attached twice when
    // both tryEnterPipMode and onPipModeChanged run.
    if (playerView.visibility == View.VISIBLE) {
        return
    }
    playerView.visibility = View.VISIBLE
    mPlayerKit.attachPlayerView(playerView)
    setVideoSurfaceOnTop(playerView, true)
}

internal fun ShortDramaPlayerActivity.hidePlayerView() {
    val playerView = mPlayerView
    playerView.visibility = View.INVISIBLE
    setVideoSurfaceOnTop(playerView, false)
    // After detaching from the PiP view, output goes back to the page's own player view when one
    // exists; otherwise the player is left unattached.
    mPlayerKit.detachPlayerView(playerView)

    val pagePlayerView = mPagePlayerView
    if (pagePlayerView != null) {
        mPlayerKit.attachPlayerView(pagePlayerView)
    }
}

private fun setVideoSurfaceOnTop(playerView: CPPlayerView, enabled: Boolean) {
    val videoSurfaceView = playerView.getVideoSurfaceView() ?: return
    // A SurfaceView draws in its own window layer, so it is raised with setZOrderOnTop. Any other
    // view is ordered among its siblings through z, 10 when enabled and 0 when not.
    if (videoSurfaceView is SurfaceView) {
        videoSurfaceView.setZOrderOnTop(enabled)
        return
    }
    videoSurfaceView.z = if (enabled) 10.0f else 0.0f
}

internal fun ShortDramaPlayerActivity.onPipModeChanged(isInPictureInPictureMode: Boolean) {
    if (isInPictureInPictureMode) {
        showPlayerView()
    } else {
        hidePlayerView()
    }
    // The controller is registered only while in PiP and unregistered on leaving.
    if (mPipPlayerController != null) {
        if (isInPictureInPictureMode) {
            mPipPlayerController?.register()
        } else {
            mPipPlayerController?.unregister()
        }
    }
    // The parameters are refreshed so the auto-enter flag and the play or pause icon match the new
    // state; the returned value is not needed here.
    updatePipParams()
}

internal fun ShortDramaPlayerActivity.updatePipParams(): PictureInPictureParams? {
    if (!isPipAvailable) {
        return null
    }
    // The aspect ratio is fixed at portrait 9:16 whatever the video size.
    val aspectRatioValue = Rational(9, 16)

    val shouldEnableAutoPiP = canEnterPip()
    val params = buildPipParams(
        mPlayerGlobalVisibleRect,
        aspectRatioValue,
        mPlayerKit.isPlaying(),
        !mPlayerKit.isLive() && !mPlayerKit.isAdPlaying(),
        shouldEnableAutoPiP
    )
    try {
        setPictureInPictureParams(params)
    } catch (e: Exception) {
        // A failure to apply the parameters is only logged, and only when CPLog is enabled; the
        // built parameters are still returned.
        if (CPLog.enabled) {
            Log.e(
                CPLog.TAG,
                "[Drama] [PIP] DramaActivity : " + "updatePictureInPictureParams error: $e",
                e
            )
        }
    }
    return params
}

private fun ShortDramaPlayerActivity.buildPipParams(
    sourceGlobalVisibleRect: Rect?,
    videoAspectRatio: Rational,
    isPlaying: Boolean,
    isSeekable: Boolean,
    isAndroidSAutoEnable: Boolean
): PictureInPictureParams {
    val builder = PictureInPictureParams.Builder()
        .setAspectRatio(videoAspectRatio)

    // An empty or missing rect is not passed as the source hint.
    if (sourceGlobalVisibleRect != null && sourceGlobalVisibleRect.width() > 0 && sourceGlobalVisibleRect.height() > 0) {
        builder.setSourceRectHint(sourceGlobalVisibleRect)
    }

    builder.setActions(buildPipActions(isPlaying, isSeekable))

    if (isAndroidSAutoEnable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        builder.setSeamlessResizeEnabled(true)
    }

    if (isAndroidS() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Auto-enter follows canEnterPip, so the system enters PiP on its own only while playback
        // qualifies.
        builder.setAutoEnterEnabled(isAndroidSAutoEnable)
    }
    return builder.build()
}

private fun ShortDramaPlayerActivity.buildPipActions(isPlaying: Boolean, isSeekable: Boolean): List<RemoteAction> {

    // request code / control action: 1 = play/pause, 2 = forward, 3 = backward
    val playPauseAction = if (isPlaying) {
        createPipControlAction(
            iconResId = android.R.drawable.ic_media_pause,
            title = "Pause",
            requestCode = 1,
            controlAction = 1
        )
    } else {
        createPipControlAction(
            iconResId = android.R.drawable.ic_media_play,
            title = "Play",
            requestCode = 1,
            controlAction = 1
        )
    }

    val actions = mutableListOf<RemoteAction>()
    if (isSeekable) {
        // Example: playing, not live, no ad gives [Backward, Pause, Forward]; paused during an ad
        // gives only [Play].
        actions.add(
            createPipControlAction(
                iconResId = R.drawable.ic_backword_10_s,
                title = "Backward",
                requestCode = 3,
                controlAction = 3
            )
        )
        actions.add(playPauseAction)
        actions.add(
            createPipControlAction(
                iconResId = R.drawable.ic_forword_10_s,
                title = "Forward",
                requestCode = 2,
                controlAction = 2
            )
        )
    } else {
        actions.add(playPauseAction)
    }
    return actions
}

private fun ShortDramaPlayerActivity.createPipControlAction(
    iconResId: Int,
    title: String,
    requestCode: Int,
    controlAction: Int
): RemoteAction {
    // The broadcast is limited to this app's package, and the control code travels as an extra.
    val intent = Intent("com.zentevia.asiaplay.player.ACTION_PIP_CONTROL")
        .setPackage(packageName)
        .putExtra("com.zentevia.asiaplay.player.EXTRA_CONTROL_ACTION", controlAction)
    // Extras do not make PendingIntents distinct, so each control needs its own request code; play
    // and pause share code 1 and carry the same extra.
    val pendingIntent = PendingIntent.getBroadcast(
        this,
        requestCode,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    return RemoteAction(
        Icon.createWithResource(this, iconResId),
        title,
        title,
        pendingIntent
    )
}

internal fun ShortDramaPlayerActivity.handlePipControl(controlAction: Int) {
    when (controlAction) {
        // play / pause
        1 -> {
            // The toggle reads the live player state, not the icon that was tapped. Codes other
            // than 1, 2 and 3 are ignored.
            if (mPlayerKit.isPlaying()) {
                mDramaPlayerViewModel.pausePlayer()
            } else {
                mDramaPlayerViewModel.resumePlayer()
            }
        }
        // forward
        2 -> {
            mDramaPlayerViewModel.seekForward()
        }
        // backward
        3 -> {
            mDramaPlayerViewModel.seekBackward()
        }
    }
}

internal fun ShortDramaPlayerActivity.moveTaskToBackIfInPip(): Boolean {
    // Returns true only when the task was actually sent to the back.
    val isInPipMode = this.isInPipMode()
    if (isInPipMode) {
        moveTaskToBack(true)
        return true
    }
    return false
}

internal fun ShortDramaPlayerActivity.isInPipMode(): Boolean {
    // Before Android O PiP cannot exist, so the answer is false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) isInPictureInPictureMode else false
}

/** Feature switch for picture-in-picture; currently off. */
internal fun isPipFeatureEnabled(): Boolean = false

private const val TAG = "PlayerActivity"

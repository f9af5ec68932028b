/*
 * Builds and applies the picture-in-picture setup for the player screen: its size, its source
 * bounds, its control buttons and whether it enters on its own. updatePipParams reads the current
 * play, live and ad state and passes it to buildPipParams, which asks buildPipActions for the
 * buttons. Each button sends a broadcast that carries a control code. handlePipControl takes the
 * same codes back and acts on them. onPipModeChanged hides or shows the controls, switches channel
 * counting and the PiP controller, and then pushes fresh params.
 */
package com.zentevia.asiaplay.player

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
import android.view.View

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CPLog

/**
 * The control code rides in the intent extra, and the request code keeps each button's
 * PendingIntent separate. setPackage limits delivery to this app's own receiver, and
 * FLAG_IMMUTABLE stops the system from changing the extras.
 */
fun BasePlayerActivity.buildPipControlAction(
    iconResId: Int,
    title: String,
    requestCode: Int,
    controlAction: Int
): RemoteAction {
    return RemoteAction(
        Icon.createWithResource(this, iconResId),
        title,
        title,
        PendingIntent.getBroadcast(
            this,
            requestCode,
            Intent("com.zentevia.asiaplay.player.ACTION_PIP_CONTROL")
                .setPackage(packageName)
                .putExtra("com.zentevia.asiaplay.player.EXTRA_CONTROL_ACTION", controlAction),
            PendingIntent.FLAG_IMMUTABLE
        )
    )
}

fun BasePlayerActivity.buildPipActions(isReadyToPlay: Boolean, isSeekable: Boolean): List<RemoteAction> {
    // The button shows the action a tap will do, so a player that is ready to play gets the pause
    // icon, and code 1 toggles in handlePipControl either way.
    val playPauseAction = if (isReadyToPlay) {
        buildPipControlAction(
            android.R.drawable.ic_media_pause,
            "Pause",
            1,
            1
        )
    } else {
        buildPipControlAction(
            android.R.drawable.ic_media_play,
            "Play",
            1,
            1
        )
    }

    // Seekable media gets three buttons in the order backward (3), play/pause (1), forward (2);
    // otherwise play/pause is the only button.
    return if (isSeekable) {
        arrayListOf(
            buildPipControlAction(
                R.drawable.ic_backword_10_s,
                "Backward",
                3,
                3
            ),
            playPauseAction,
            buildPipControlAction(
                R.drawable.ic_forword_10_s,
                "Forward",
                2,
                2
            )
        )
    } else {
        arrayListOf(playPauseAction)
    }
}
fun BasePlayerActivity.hideControlViews() {
    // These four views are always hidden, while the optional ones below are skipped when they are
    // null.
    vbimv.visibility = View.GONE
    vbim.visibility = View.GONE
    vbi.visibility = View.GONE
    vbplayer.visibility = View.GONE

    vbescap?.visibility = View.GONE
    vbqua?.visibility = View.GONE
    vbcast?.visibility = View.GONE
    vbsubtitle?.visibility = View.GONE

    vbcpir?.visibility = View.GONE
    vbcforward?.visibility = View.GONE

    findViewById<View>(R.id.off_internet)?.visibility = View.GONE
    findViewById<View>(R.id.offline_cover)?.visibility = View.GONE
}

/**
 * Before API 26 there is no PiP, so this returns false without reading isInPictureInPictureMode.
 */
fun BasePlayerActivity.isInPipMode(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode
}

/**
 * Check if Android version supports auto-enter PiP (Android 12+)
 */
fun BasePlayerActivity.isAutoEnterSupported(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

/**
 * Check if device has PIP feature
 */
fun BasePlayerActivity.hasPipFeature(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}

fun BasePlayerActivity.buildPipParams(
    uiView: View,
    isReadyToPlay: Boolean,
    isSeekable: Boolean,
    autoEnabled: Boolean
): PictureInPictureParams {
    // The window follows the view's measured size, so a 1920x1080 view gives a 16:9 ratio.
    val ratio = Rational(
        uiView.measuredWidth,
        uiView.measuredHeight
    )

    val sourceRectHint = Rect()
    // This fills the rect with the view's visible bounds in window coordinates, which the system
    // uses to animate into the PiP window.
    uiView.getGlobalVisibleRect(sourceRectHint)

    val builder = PictureInPictureParams.Builder()
        .setAspectRatio(ratio)
        .setSourceRectHint(sourceRectHint)
        .setActions(buildPipActions(isReadyToPlay, isSeekable))

    // Only set seamless resize and auto-enter on Android 12+ (API 31+)
    if (autoEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        builder.setSeamlessResizeEnabled(true)
    }

    // Set auto-enter PiP on Android 12+ if supported
    if (isAutoEnterSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Passing autoEnabled here lets a false value turn off auto-enter that was set before.
        builder.setAutoEnterEnabled(autoEnabled)
    }

    return builder.build()
}

fun BasePlayerActivity.handlePipControl(controlAction: Int) {
    // 1: play/pause, 2: forward, 3: backward
    when (controlAction) {
        1 -> {
            if (isPlaying()) {
                pausePlayback()
            } else {
                resumePlayback()
            }
        }
        2 -> seekByStep(true)
        3 -> seekByStep(false)
    }
}

fun BasePlayerActivity.onPipModeChanged(inPipMode: Boolean) {
    if (inPipMode) {
        hideControlViews()
    } else {
        showControlViews()
    }

    // Channel counting stops while the player is in PiP and starts again when it leaves.
    playerChannelCounter?.setCountingEnabled(!inPipMode)

    if (inPipMode) {
        pictureInPicturePlayerController?.onEnterPictureInPicture()
    } else {
        pictureInPicturePlayerController?.onExitPictureInPicture()
    }

    // The params are rebuilt after the mode changes so the button icons match the current play
    // state.
    updatePipParams(mApVideoView)
}

fun BasePlayerActivity.showControlViews() {
    // On exit only this view is made visible again.
    vbimv.visibility = View.VISIBLE
}

fun BasePlayerActivity.createPipParams(playerPlaceholder: View): PictureInPictureParams {
    return updatePipParams(playerPlaceholder)
}

fun BasePlayerActivity.updatePipParams(uiView: View, autoEnabled: Boolean = true): PictureInPictureParams {
    // Seek buttons are left out for live playback and while an ad plays.
    val params = buildPipParams(uiView, isPlaying(), !isLivePlayback() && !isAdPlaying(), autoEnabled)
    try {
        setPictureInPictureParams(params)
    } catch (e: Exception) {
        if (CPLog.enabled) {
            Log.e(CPLog.TAG, "PlayerActivity : " + "updatePictureInPictureParams error: " + e, e)
        }
    }
    return params
}

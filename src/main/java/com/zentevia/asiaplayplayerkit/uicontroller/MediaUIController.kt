/*
 * Binds one CPPlayer2 to optional on-screen controls and keeps the two in step in both directions.
 * Control taps go through listener fields into player calls. Player callbacks in playerListener
 * flow back into time, seek bar, volume and error views. Most user actions are also reported
 * through sendWatchLog to the WatchLogCollector's UserBehaviorWatcher. bindPlayer must run before
 * the controls do anything, and unbind detaches every listener and clears the shared
 * PlayerKitRecord entry that bindPlayer created.
 */
package com.zentevia.asiaplayplayerkit.uicontroller

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View

import androidx.media3.common.C
import androidx.media3.ui.DefaultTimeBar

import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector
import com.zentevia.asiaplayplayerkit.view.CPPlayerView

import com.google.ads.interactivemedia.v3.api.Ad

abstract class MediaUIController(
    val playPauseController: PlayPauseController?,
    val volumeMuteController: VolumeMuteController?,
    val timeWidgetListener: TimeWidgetListener?,
    val errorView: View?,
    val completeView: View?,
    val playerView: CPPlayerView,
    val controllerHiddenAction: (() -> Unit)?,
    val volumeManager: VolumeManager,
    val seekBarController: SeeBarController?,
    val languageSettingControl: LanguageSettingControl?,
    val timeForwardController: TimeForwardController?,
    val fullScreenModeController: FullScreenModeController?,
    val watchLogCollector: WatchLogCollector?,
) {
    /**
     * Set only by bindPlayer and cleared by unbind; nearly every method does nothing while it is
     * null.
     */
    var playerKit: CPPlayer2? = null

    /**
     * Diagnostic flags for one controller, keyed by identifier in playerKitRecordMap and only read
     * by stateReport.
     */
    class PlayerKitRecord(
        val identifier: Int,
        var bufferReady: Boolean = false,
        var mediaItemReady: Boolean = false,
        var attachView: Boolean = false
    ) {
        fun toStarted() {
            bufferReady = true
            mediaItemReady = true
        }

        /**
         * A non-reset stop keeps mediaItemReady, so stateReport still counts the item as loaded;
         * only reset = true clears it.
         */
        fun toStop(reset: Boolean) {
            bufferReady = false
            if (reset) {
                mediaItemReady = false
            }
        }

        fun toAttach() {
            attachView = true
        }

        fun detach() {
            attachView = false
        }

        fun toDestroyed() {
            bufferReady = false
            mediaItemReady = false
            attachView = false
        }
    }

    companion object {
        const val MSG_FORWARD_OR_REWIND_CONTROL = 1
        private const val TAG = "MediaUIController"
        /**
         * Shared by every controller in the process and keyed by each controller's hashCode();
         * bindPlayer adds an entry and unbind removes it.
         */
        val playerKitRecordMap: LinkedHashMap<Int, PlayerKitRecord> = LinkedHashMap()
        var isDebug: Boolean = false
        /**
         * Counts records with bufferReady and with mediaItemReady and logs them with the key list;
         * it logs nothing unless isDebug is true.
         */
        fun stateReport(prefixTag: String = "") {
            if (isDebug) {
                val resourceReadyCount = playerKitRecordMap.values.count { it.bufferReady }
                val sourceReadyCount = playerKitRecordMap.values.count { it.mediaItemReady }
                Log.d(
                    TAG,
                    "PlayKitMonitor: $prefixTag:  count: '${playerKitRecordMap.size}',  resourcedUsed: '${resourceReadyCount}',  mediaItemUsed: '$sourceReadyCount'"
                )
                Log.d(TAG, "PlayKitMonitor dump records:" + playerKitRecordMap.keys)
            }
        }
    }

    /**
     * Runs on the main looper, so the tap counter and the delayed seek below are only touched from
     * the main thread.
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_FORWARD_OR_REWIND_CONTROL) {
                // Dropping other queued messages of this kind means one queued message per
                // handling pass changes the counter.
                removeMessages(MSG_FORWARD_OR_REWIND_CONTROL)
                // A message whose obj is not a Boolean still passes through here but leaves the
                // counter unchanged.
                val isForward = msg.obj as? Boolean?
                if (isForward != null) {
                    when (isForward) {
                        true -> {
                            forwardOrRewindCounts++
                        }

                        false -> {
                            forwardOrRewindCounts--
                        }
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Net number of forward taps minus rewind taps since the last delayed seek ran; each tap is
     * worth ten seconds.
     */
    var forwardOrRewindCounts = 0

    /**
     * Debounced seek that applies every tap collected within 500 ms as one jump, for example three
     * forward taps and one rewind give a count of 2 and a 20-second forward jump.
     */
    val delayToForwardOrRewindTenSeconds: Runnable = Runnable {
        val msgCount = forwardOrRewindCounts
        // Reset before seeking so taps that arrive during this run start a fresh batch.
        forwardOrRewindCounts = 0
        playerKit?.let {
            val jumpSecond = Math.abs(msgCount) * 10
            // A net count of zero takes the rewind branch with a jump of 0, which seeks to the
            // current position and logs a zero-second rewind.
            if (msgCount > 0) {
                val nextSecond = it.currentPosition + jumpSecond
                // Clamped to the duration, so a position of 95 with a duration of 100 and a jump
                // of 10 seeks to 100.
                val updateSecond =
                    (if (nextSecond >= it.duration) it.duration else nextSecond).toInt()
                it.seekToCurrentSecond(updateSecond)
                seekBarController?.setProgress(updateSecond)
                sendWatchLog(watchLogCollector, true, null) { userWatcher, actionSecond, currentSecond, _ ->
                    userWatcher.onFastForwardForSeconds(actionSecond, currentSecond, jumpSecond)
                }
            } else {
                val nextSecond = it.currentPosition - jumpSecond
                // Clamped at zero, so rewinding 20 from 5 seeks to 0.
                val updateSecond = (if (nextSecond <= 0) 0 else nextSecond).toInt()
                it.seekToCurrentSecond(updateSecond)
                seekBarController?.setProgress(updateSecond)
                sendWatchLog(watchLogCollector, true, null) { userWatcher, actionSecond, currentSecond, _ ->
                    userWatcher.onRewindForSeconds(actionSecond, currentSecond, jumpSecond)
                }
            }
        }
    }

    /**
     * Taps from any thread other than the main one are ignored.
     */
    val fastForwardListener: () -> Unit = {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            handler.sendMessage(
                Message().apply {
                    what = MSG_FORWARD_OR_REWIND_CONTROL
                    obj = true
                }
            )
            // Removing and reposting restarts the 500 ms window, so the seek runs only after taps
            // stop for half a second.
            handler.removeCallbacks(delayToForwardOrRewindTenSeconds)
            handler.postDelayed(delayToForwardOrRewindTenSeconds, 500)
        }
    }

    val rewindListener: () -> Unit = {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            handler.sendMessage(
                Message().apply {
                    what = MSG_FORWARD_OR_REWIND_CONTROL
                    obj = false
                }
            )
            handler.removeCallbacks(delayToForwardOrRewindTenSeconds)
            handler.postDelayed(delayToForwardOrRewindTenSeconds, 500)
        }
    }

    /**
     * Toggles from the icon's current state rather than the player's, and passes isUserBehavior =
     * true so the click is logged.
     */
    val playPauseListener = View.OnClickListener {
        playPauseController ?: return@OnClickListener
        val targetState =
            if (playPauseController.iconState == PlayPauseController.State.PLAY) PlayPauseController.State.PAUSE
            else PlayPauseController.State.PLAY

        setPlayPauseAndUpdateState(targetState, true, false)
    }

    fun pause() {
        setPlayPauseAndUpdateState(PlayPauseController.State.PAUSE)
    }

    fun resume() {
        setPlayPauseAndUpdateState(PlayPauseController.State.PLAY, isResume = true)
    }

    /**
     * The default of -1 means no seek; play is only requested when the player is not already
     * playing.
     */
    fun play(startSecond: Int = -1) {
        playerKit?.let {
            if (startSecond >= 0) {
                it.seekToCurrentSecond(startSecond)
            }
            if (!it.isPlaying) {
                setPlayPauseAndUpdateState(PlayPauseController.State.PLAY)
            }
        }
    }

    fun prepare(playRequest: PlayRequest) {
        // Reapplies the saved mute choice to the request before the player prepares it.
        if (volumeManager.currentVolumeState() == VolumeMuteController.State.MUTE) {
            playRequest.preferAudioMute()
        }
        playerKit?.preparePlayerInfo(playerView.context, playRequest)
        // Finds a record only after bindPlayer; before that the lookup yields null and no state is
        // marked.
        playerKitRecordMap.get(hashCode())?.toStarted()
        stateReport()
    }

    /**
     * Starts playback right after preparing, without going through setPlayPauseAndUpdateState, so
     * the icon is left to the player callbacks.
     */
    fun prepareAndPlay(playRequest: PlayRequest) {
        prepare(playRequest)
        playerKit?.play()
    }

    /**
     * Stops the player and then mirrors the reset flag into this controller's record.
     */
    fun stop(reset: Boolean) {
        playerKit?.stop(reset)
        playerKitRecordMap.get(hashCode())?.toStop(reset)
        stateReport()
    }

    val languageSettingTriggerListener = View.OnClickListener {
        languageSettingControl ?: return@OnClickListener
        // Read on every tap because subtitle tracks can differ between media items.
        val isEnableSubtitle = playerKit?.hasSubtitles() == true
        // Switches an open panel to its subtitle page when subtitles exist; in every other case
        // the panel is closed.
        if (languageSettingControl.isOpened() && isEnableSubtitle) {
            languageSettingControl.setState(LanguageSettingControl.State.SUBTITLE)
        } else {
            languageSettingControl.close()
        }
    }

    /**
     * Flips between NORMAL and FULL_SCREEN; the controller's own setter decides what the mode
     * change does on screen.
     */
    val fullScreenModeControlListener = View.OnClickListener {
        fullScreenModeController ?: return@OnClickListener
        val mode = when (fullScreenModeController.mode) {
            FullScreenModeController.Mode.NORMAL -> {
                FullScreenModeController.Mode.FULL_SCREEN
            }

            FullScreenModeController.Mode.FULL_SCREEN -> {
                FullScreenModeController.Mode.NORMAL
            }
        }
        fullScreenModeController.mode = mode
    }

    fun setFullScreenMode(toFullScreenMode: Boolean) {
        fullScreenModeController ?: return
        val mode = when (toFullScreenMode) {
            true -> {
                FullScreenModeController.Mode.FULL_SCREEN
            }

            false -> {
                FullScreenModeController.Mode.NORMAL
            }
        }
        fullScreenModeController.mode = mode
    }

    /**
     * The caller supplies the message, so it must carry what = MSG_FORWARD_OR_REWIND_CONTROL and a
     * Boolean obj to change the count; the 500 ms timer is restarted either way.
     */
    fun processForwardRewind(msg: Message) {
        handler.sendMessage(msg)
        handler.removeCallbacks(delayToForwardOrRewindTenSeconds)
        handler.postDelayed(delayToForwardOrRewindTenSeconds, 500)
    }

    val onSeekBarChangeListener: PlayerDefaultTimeBar.TimeBarChangeListener =
        object : PlayerDefaultTimeBar.TimeBarChangeListener {
            // Intentionally empty: the seek happens only when the drag ends.
            override fun onProgressChanged(progress: Int, fromUser: Boolean) {
            }

            // Logs the start of a drag; sendWatchLog drops it while an ad is playing.
            override fun onStartTrackingTouch(seekBar: DefaultTimeBar?) {
                sendWatchLog(watchLogCollector, true, null) { userWatcher, actionSecond, currentSecond, _ ->
                    userWatcher.onSeekStart(actionSecond, currentSecond)
                }
            }

            override fun onStopTrackingTouch(seekBar: DefaultTimeBar?, progress: Int) {
                // Seeks only when media is loaded, the stream is not live and no ad is playing;
                // the seek-end log below is still attempted in every case.
                playerKit
                    ?.takeIf { it.isMediaAvailable && !it.isLiveStreaming && !it.isPlayingAd }
                    ?.seekToCurrentSecond(progress)
                sendWatchLog(watchLogCollector, true, null) { userWatcher, actionSecond, currentSecond, _ ->
                    userWatcher.onSeekEnd(actionSecond, currentSecond)
                }
            }
        }

    val muteListener = View.OnClickListener {
        volumeMuteController ?: return@OnClickListener
        // Swaps between MUTE and UN_MUTE through setVolumeState, which also persists the choice.
        when (volumeMuteController.getState()) {
            VolumeMuteController.State.MUTE -> {
                setVolumeState(VolumeMuteController.State.UN_MUTE)
            }

            VolumeMuteController.State.UN_MUTE -> {
                setVolumeState(VolumeMuteController.State.MUTE)
            }
        }
        // Reads the state after the switch, so the log reports the new mute value.
        sendWatchLog(watchLogCollector, true, null) { userBehaviorWatcher, actionSecond, currentSecond, _ ->
            userBehaviorWatcher.onMute(actionSecond, currentSecond, volumeMuteController?.getState() == VolumeMuteController.State.MUTE)
        }
    }

    /**
     * Registered in bindPlayer and removed in unbind; turns player events into control updates.
     */
    val playerListener = object : CPPlayerStateBasePlayerListener() {
        override fun onContentReadyToPlay() {
            // Positions are read back from the player in seconds, with the unset constants used
            // when a value is absent.
            playerKit ?: return
            val duration = (playerKit?.durationSecond ?: C.TIME_UNSET).toInt()
            val bufferedPosition = (playerKit?.bufferedPositionSecond
                ?: C.POSITION_UNSET.toLong()).toInt()
            val currentPosition = (playerKit?.currentPositionSecond ?: C.TIME_UNSET).toInt()

            updateTimeWidgetControl(currentPosition, bufferedPosition, duration)
            updateForSeekBarControl(duration, currentPosition, bufferedPosition)

            // Enables the language control only when the loaded content has subtitles.
            languageSettingControl?.enable(playerKit?.hasSubtitles() == true)
        }

        // Enables seeking once content plays and syncs the icon and volume through
        // setPlayPauseAndUpdateState.
        override fun onContentStartToPlay() {
            seekBarController?.enable(true)
            setPlayPauseAndUpdateState(PlayPauseController.State.PLAY)

            stateReport()
        }

        override fun onContentCompleted() {
            completeView?.visibility = View.VISIBLE
        }

        // The positions are read fresh from playerKit rather than from the callback's second and
        // bufferSecond, and only while media is available.
        override fun onContentProgress(second: Int, bufferSecond: Int) {
            val mediaKit = playerKit
            if (mediaKit != null && mediaKit.isMediaAvailable) {
                val duration = (playerKit?.durationSecond ?: C.TIME_UNSET).toInt()
                val bufferedPosition = (playerKit?.bufferedPositionSecond
                    ?: C.POSITION_UNSET.toLong()).toInt()
                val currentPosition = (playerKit?.currentPositionSecond ?: C.TIME_UNSET).toInt()

                updateTimeWidgetControl(currentPosition, bufferedPosition, duration)
                updateForSeekBarControl(duration, currentPosition, bufferedPosition)
            }
        }

        // Mirrors playWhenReady onto the icon only; nothing is logged and the player is not
        // called.
        override fun onContentPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onContentPlayWhenReadyChanged(playWhenReady, reason)
            if (playWhenReady) {
                playPauseController?.iconState = PlayPauseController.State.PLAY
            } else {
                playPauseController?.iconState = PlayPauseController.State.PAUSE
            }
        }

        override fun onContentPlayerError(
            errorCode: String?,
            errorMessage: String?,
            throwable: Throwable?
        ) {
            // Shows the error view and hands the code and throwable to the subclass through
            // trackPlayError.
            errorView?.visibility = View.VISIBLE
            trackPlayError(errorCode, throwable)
            Log.e(TAG, "onContentPlayerError " + this@MediaUIController.hashCode(), throwable)
        }

        override fun onAdCausePauseContent(ad: Ad?) {
            super.onAdCausePauseContent(ad)
            // Lets the host hide the control overlay while an ad has paused the content.
            controllerHiddenAction?.invoke()
        }

        override fun onAdReadyToStartPlay(ad: Ad?) {
            super.onAdReadyToStartPlay(ad)
            // Pushes the control's current mute state to the player so the ad plays with the same
            // mute setting.
            volumeMuteController?.let {
                setVolumeState(it.getState())
            }
        }
    }

    /**
     * Must be called before the controls respond, since the trigger listeners are only attached
     * here.
     */
    fun bindPlayer(player: CPPlayer2) {
        this.playerKit = player

        this.playerKit?.addListener(playerListener)
        // Player events reach the collector only while this watcher is registered; unbind removes
        // it.
        watchLogCollector?.let { this.playerKit?.addPlayerWatchable(it.playerWatcher) }
        this.playPauseController?.setTriggerListener(playPauseListener)
        this.volumeMuteController?.setTriggerListener(muteListener)
        this.seekBarController?.addSeekBarListener(onSeekBarChangeListener)
        this.languageSettingControl?.setTriggerListener(languageSettingTriggerListener)
        this.timeForwardController?.let {
            it.setForwardListener(fastForwardListener)
            it.setRewindListener(rewindListener)
        }
        this.fullScreenModeController?.setTriggerListener(fullScreenModeControlListener)

        // put replaces any earlier record under the same key, so binding twice leaves one fresh
        // record marked attached.
        playerKitRecordMap.put(hashCode(), PlayerKitRecord(hashCode()))
        playerKitRecordMap.get(hashCode())?.toAttach()
    }

    /**
     * 釋放相關內容參考引用，若 [releasePlayerKit] 為 false 則不會將整個 PlayerKit 釋放
     */
    @JvmOverloads
    fun unbind(releasePlayerKit: Boolean = true) {
        // The watch log collector is always released, but the player itself is released only when
        // releasePlayerKit is true.
        this.playerKit?.let { player ->
            player.removeListener(playerListener)
            watchLogCollector?.let {
                player.removePlayerWatchable(it.playerWatcher)
                it.release()
            }
            if (releasePlayerKit) {
                player.release()
            }
        }
        this.playerKit = null
        // Clears the view's player so the view no longer renders the unbound player.
        this.playerView.player = null

        // The record is reset and then dropped from the shared map, so stateReport no longer
        // counts this controller.
        playerKitRecordMap.get(hashCode())?.let {
            it.toDestroyed()
            it.detach()
        }
        playerKitRecordMap.remove(hashCode())
        stateReport()

        // Null trigger listeners stop taps from reaching a controller that no longer has a player.
        this.playPauseController?.setTriggerListener(null)
        this.volumeMuteController?.setTriggerListener(null)
        this.seekBarController?.removeSeekBarListener(onSeekBarChangeListener)
        this.languageSettingControl?.setTriggerListener(null)
        this.timeForwardController?.let {
            it.setForwardListener(null)
            it.setRewindListener(null)
        }
        this.fullScreenModeController?.setTriggerListener(null)
    }

    /**
     * Logs the choice before switching the subtitle track to the given language key.
     */
    fun processSubtitleSelected(itemKey: String) {
        sendWatchLog(watchLogCollector, true, null) { userWatcher, actionSecond, currentSecond, _ ->
            userWatcher.onSubtitleChange(actionSecond, currentSecond, itemKey)
        }
        playerKit?.setSubtitleTrackByLanguage(itemKey)
    }

    fun setPlayPauseAndUpdateState(
        targetState: PlayPauseController.State,
        isUserBehavior: Boolean = false,
        @Suppress("SameParameterValue")
        isResume: Boolean = false,
    ) {
        // Without loaded media neither the player nor the icon is changed.
        if (playerKit == null || playerKit?.isMediaAvailable != true) {
            return
        }

        // Local copies let the checks below rely on values that cannot change mid-method.
        val playerKit = playerKit
        val logger = watchLogCollector
        val playPauseController = playPauseController

        // A PAUSE request is acted on only while playWhenReady is set; otherwise it falls through
        // and nothing happens.
        if (playerKit != null && playerKit.playWhenReady && targetState == PlayPauseController.State.PAUSE) {
            playerKit.pause()
            playPauseController?.iconState = targetState

            if (isUserBehavior) {
                sendWatchLog(logger, true, null) { userWatcher, actionSecond, currentSecond, _ ->
                    userWatcher.onClickPause(actionSecond, currentSecond)
                }
            }
        } else if (targetState == PlayPauseController.State.PLAY) {
            if (isResume) {
                // On resume, play is requested only when the player reports READY, so resuming
                // before preparation finishes is a no-op.
                if (playerKit?.playBackAndPlayState != PlayBackAndPlayState.READY) return
            }

            playerKit?.play()
            playPauseController?.iconState = targetState
            // Reapplies the saved mute state each time playback starts, keeping the player, the
            // control and volumeManager aligned.
            setVolumeState(volumeManager.currentVolumeState())

            if (isUserBehavior) {
                sendWatchLog(logger, true, null) { userWatcher, actionSecond, currentSecond, _ ->
                    userWatcher.onClickPlay(actionSecond, currentSecond)
                }
            }
        }
    }

    fun setVolumeState(targetState: VolumeMuteController.State) {
        // Needs both the mute control and a player; otherwise the state is neither applied nor
        // saved.
        if (volumeMuteController == null || playerKit == null) {
            return
        }
        when (targetState) {
            VolumeMuteController.State.UN_MUTE -> {
                playerKit!!.mute(false)
            }

            VolumeMuteController.State.MUTE -> {
                playerKit!!.mute(true)
            }
        }
        // Saved through volumeManager so prepare can read it back for the next request.
        volumeManager.saveVolumeState(targetState)
        volumeMuteController.setState(targetState)
    }

    /**
     * Subclasses decide how a player error is reported; it is called after the error view is
     * shown.
     */
    abstract fun trackPlayError(errorCode: String?, throwable: Throwable?)

    fun updateTimeWidgetControl(
        currentPositionSecond: Int,
        bufferedPositionSecond: Int,
        durationSecond: Int,
    ) {
        // Below Lollipop, non-live content skips the time widget entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
            && playerKit?.isLiveStreaming == false
        ) {
            return
        }

        playerKit ?: return
        // Live streams get only the live style, since position and duration are not shown for
        // them.
        if (playerKit?.isLiveStreaming == true) {
            timeWidgetListener?.setLiveStreamStyle(true)
        } else {
            timeWidgetListener?.setLiveStreamStyle(false)
            timeWidgetListener?.onTimeUpdate(
                currentPositionSecond,
                bufferedPositionSecond,
                durationSecond
            )
        }
    }

    fun updateForSeekBarControl(
        durationSecond: Int,
        currentPositionSecond: Int,
        bufferedPositionSecond: Int,
    ) {
        playerKit ?: return
        // Same split as the time widget: live content gets a live style, other content gets max,
        // progress and buffered progress in seconds.
        if (playerKit?.isLiveStreaming == true) {
            seekBarController?.setLiveStreamingStyle(true)
        } else {
            seekBarController?.setLiveStreamingStyle(false)
            seekBarController?.setMax(durationSecond)
            seekBarController?.setProgress(currentPositionSecond)
            seekBarController?.setSecondaryProgress(bufferedPositionSecond)
        }
    }

    fun notifyUIClosed() {
        // Passes contentOnly = false so the close is logged even while an ad is playing.
        sendWatchLog(watchLogCollector, false, null) { userWatcher, actionSecond, currentSecond, _ ->
            userWatcher.onClickClose(actionSecond, currentSecond)
        }
    }

    /**
     * [jumpToTenSecond] 主要為兩用方法，
     *
     * 若 [forwardOrBackward] 為 true 則往後推進 10 秒，假定 [jumpCounts] 為 2 相乘後
     * 會往後推進兩個 10 秒對應為 forward 20 秒內容
     *
     * 若 [forwardOrBackward] 為 false 則往前退後 10 秒，假定 [jumpCounts] 值 2 相乘後
     * 會往前退後兩個 10 秒對應為 rewind 20 秒內容
     */
    fun jumpToTenSecond(forwardOrBackward: Boolean, jumpCounts: Int) {
        // Each count is ten seconds, so a jumpCounts of 3 moves 30.
        val sec = jumpCounts * 10 // 10 sec
        val logger = watchLogCollector
        val seekBar = seekBarController

        if (forwardOrBackward) {
            playerKit?.let {
                val nextSecond = it.currentPosition + sec
                // Clamped like the debounced seek: a position of 95, a duration of 100 and one
                // count give 100.
                val updateSecond =
                    (if (nextSecond >= it.duration) it.duration else nextSecond).toInt()
                it.seekToCurrentSecond(updateSecond)
                seekBar?.setProgress(updateSecond)
                sendWatchLog(logger, true, null) { userWatcher, actionSecond, currentSecond, _ ->
                    userWatcher.onFastForwardForSeconds(actionSecond, currentSecond, sec)
                }
            }
        } else {
            playerKit?.let {
                val nextSecond = it.currentPosition - sec
                // A target below zero, such as 5 minus 10, is clamped to 0.
                val updateSecond = (if (nextSecond <= 0) 0 else nextSecond).toInt()
                it.seekToCurrentSecond(updateSecond)
                seekBar?.setProgress(updateSecond)
                sendWatchLog(logger, true, null) { userWatcher, actionSecond, currentSecond, _ ->
                    userWatcher.onRewindForSeconds(actionSecond, currentSecond, sec)
                }
            }
        }
    }

    /**
     * Shared logging gate: builds the arguments and invokes passLog only when a collector and a
     * player exist.
     */
    fun sendWatchLog(
        collector: WatchLogCollector?,
        contentOnly: Boolean,
        extraData: Bundle?,
        passLog: (UserBehaviorWatcher, Int, Int?, Bundle) -> Unit
    ) {
        if (collector == null) return

        // With contentOnly true, logging is skipped while an ad plays; with false it always
        // proceeds.
        playerKit
            ?.takeIf { it.isPlayingAd.not() || !contentOnly }
            ?.let { cpPlayer ->
                val clockSecond = cpPlayer.tickClockMillis.toInt()
                val contentSecond: Int?
                if (cpPlayer.isLiveStreaming) {
                    // Live streams have no meaningful content position, so null is passed instead.
                    contentSecond = null
                } else {
                    contentSecond = cpPlayer.contentPositionSecond.toInt()
                }

                // An empty Bundle is passed when extraData is null, so passLog never receives
                // null.
                passLog(
                    collector.userWatcher,
                    clockSecond,
                    contentSecond,
                    extraData ?: Bundle()
                )
            }
    }

    fun showSubtitle(show: Boolean) {
        playerKit?.showSubtitle(show)
    }

    /**
     * These read-only accessors fall back to 0, false or an empty string when no player is bound.
     */
    val playerCurrentPosition: Long
        get() = playerKit?.currentPositionSecond ?: 0L

    val playerDuration: Long
        get() = playerKit?.duration ?: 0L

    val isPlaying: Boolean
        get() = playerKit?.isPlaying ?: false

    val isPlayingAd: Boolean
        get() = playerKit?.isPlayingAd ?: false

    val currentSubtitleLanguageCode: String
        get() = playerKit?.currentSubtitleLanguage ?: ""
}

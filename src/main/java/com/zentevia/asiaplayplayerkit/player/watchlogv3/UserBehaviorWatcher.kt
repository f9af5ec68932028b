/*
 * Converts player UI events into LogAction records and pushes them to an optional
 * IUserWatchLogListener. Each method first writes a debug log, then returns early when no listener
 * was given; otherwise it builds one model tagged with a fixed uppercase action string, the action
 * second and the playback position, and delivers it synchronously. The class holds no mutable
 * state, so calls may come in any order, and each call produces at most one action.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.zentevia.vcms.model3.UserActionModel
import com.zentevia.vcms.model3.UserAudioActionModel
import com.zentevia.vcms.model3.UserDurationActionModel
import com.zentevia.vcms.model3.UserSpeedRateActionModel
import com.zentevia.vcms.model3.UserSubtitleActionModel

/**
 * A null listener makes every event log-only: no model is built or sent, but the PlayerLogger
 * debug line still appears.
 */
class UserBehaviorWatcher(
    private val userWatchLogListener: IUserWatchLogListener?
) {
    private val TAG = "UserBehaviorWatcher"

    /**
     * actionSecond and currentSecond are passed into the model unchanged in every method;
     * currentSecond is nullable, so a missing position reaches the listener as null rather than as
     * a default.
     */
    fun onClickPlay(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onClickPlay")
        // The elvis return lets the compiler smart-cast this private val to non-null for the call
        // below; the debug log above has already run even without a listener.
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(UserActionModel("PLAY", actionSecond, currentSecond))
    }

    fun onClickPause(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onClickPause")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(UserActionModel("PAUSE", actionSecond, currentSecond))
    }

    /**
     * CLOSE is its own action; this method does not also emit a pause or stop.
     */
    fun onClickClose(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onClickClose")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(UserActionModel("CLOSE", actionSecond, currentSecond))
    }

    fun onSeekStart(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onSeekStart")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(UserActionModel("SEEK", actionSecond, currentSecond))
    }

    /**
     * Seeking is recorded as two separate actions, SEEK from onSeekStart and EXIT_SEEK here, so
     * the listener sees both ends of the interaction.
     */
    fun onSeekEnd(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onSeekEnd")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserActionModel(
                "EXIT_SEEK",
                actionSecond,
                currentSecond
            )
        )
    }

    /**
     * UserDurationActionModel carries the jump length with the action, e.g.
     * onFastForwardForSeconds(30, 120, 10) sends FAST_FORWARD with 30, 120 and 10.
     */
    fun onFastForwardForSeconds(actionSecond: Int, currentSecond: Int?, forwardSeconds: Int) {
        PlayerLogger.d(TAG, "onFastForwardForSeconds $forwardSeconds")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserDurationActionModel(
                "FAST_FORWARD",
                actionSecond,
                currentSecond,
                forwardSeconds
            )
        )
    }

    /**
     * rewindSeconds is forwarded unchanged rather than negated, so direction is conveyed only by
     * the REWIND tag.
     */
    fun onRewindForSeconds(actionSecond: Int, currentSecond: Int?, rewindSeconds: Int) {
        PlayerLogger.d(TAG, "onRewindForSeconds $rewindSeconds")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserDurationActionModel(
                "REWIND",
                actionSecond,
                currentSecond,
                rewindSeconds
            )
        )
    }

    /**
     * One method covers both directions: the Boolean picks FULLSCREEN or EXIT_FULLSCREEN, so
     * callers pass the new state rather than choosing a transition.
     */
    fun onFullScreen(actionSecond: Int, currentSecond: Int?, isFullScreen: Boolean) {
        PlayerLogger.d(TAG, "onFullScreen $isFullScreen")
        userWatchLogListener ?: return
        val type = if (isFullScreen) "FULLSCREEN" else "EXIT_FULLSCREEN"
        userWatchLogListener.onReceiveAction(UserActionModel(type, actionSecond, currentSecond))
    }

    /**
     * Same pattern as onFullScreen: true yields MUTE and false yields UNMUTE.
     */
    fun onMute(actionSecond: Int, currentSecond: Int?, isMute: Boolean) {
        PlayerLogger.d(TAG, "onMute $isMute")
        userWatchLogListener ?: return
        val type = if (isMute) "MUTE" else "UNMUTE"
        userWatchLogListener.onReceiveAction(UserActionModel(type, actionSecond, currentSecond))
    }

    /**
     * The Float rate goes into the model as given, with no rounding or range check.
     */
    fun onSpeedRateChange(actionSecond: Int, currentSecond: Int?, speedRate: Float) {
        PlayerLogger.d(TAG, "onSpeedRateChange $speedRate")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserSpeedRateActionModel(
                "SPEED_RATE",
                actionSecond,
                currentSecond,
                speedRate
            )
        )
    }

    /**
     * audioBitrate arrives as a Long but the model takes an Int. toInt keeps only the low 32 bits,
     * so a value above Int.MAX_VALUE (2147483647) would wrap rather than clamp.
     */
    fun onAudioChange(
        actionSecond: Int,
        currentSecond: Int?,
        audioLanguage: String,
        audioBitrate: Long
    ) {
        PlayerLogger.d(TAG, "onAudioChange $audioLanguage, $audioBitrate")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserAudioActionModel(
                "CHANGE_AUDIO",
                actionSecond,
                currentSecond,
                audioLanguage,
                audioBitrate.toInt()
            )
        )
    }

    /**
     * Sends only the new subtitle language, with no record of the previous one.
     */
    fun onSubtitleChange(actionSecond: Int, currentSecond: Int?, subtitleLanguage: String) {
        PlayerLogger.d(TAG, "onSubtitleChange $subtitleLanguage")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserSubtitleActionModel(
                "CHANGE_SUBTITLE",
                actionSecond,
                currentSecond,
                subtitleLanguage
            )
        )
    }

    /**
     * Choosing an episode is sent as JUMP_EPISODES; opening the selector is the separate
     * OPEN_EPISODES action from onEpisodeSelectorOpen.
     */
    fun onEpisodeSelected(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onEpisodeSelected")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(UserActionModel("JUMP_EPISODES", actionSecond, currentSecond))
    }

    /**
     * Plain marker action with no device or session details attached.
     */
    fun onChromecast(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onChromecast")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserActionModel(
                "CHROMECAST",
                actionSecond,
                currentSecond
            )
        )
    }

    /**
     * SKIP_INTRO here and SKIP_RECAP below are distinct tags, so the listener can tell which
     * segment was skipped.
     */
    fun onSkipIntro(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onSkipIntro")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserActionModel(
                "SKIP_INTRO",
                actionSecond,
                currentSecond
            )
        )
    }

    fun onSkipRecap(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onSkipRecap")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserActionModel(
                "SKIP_RECAP",
                actionSecond,
                currentSecond
            )
        )
    }

    /**
     * WATCH_NEXT and WATCH_CREDIT below use the same plain model, so the user's choice is carried
     * only in the tag string.
     */
    fun onWatchNext(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onWatchNext")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserActionModel(
                "WATCH_NEXT",
                actionSecond,
                currentSecond
            )
        )
    }

    fun onWatchCredit(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onWatchCredit")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserActionModel(
                "WATCH_CREDIT",
                actionSecond,
                currentSecond
            )
        )
    }

    /**
     * Opening the episode list, as distinct from picking an episode in onEpisodeSelected.
     */
    fun onEpisodeSelectorOpen(actionSecond: Int, currentSecond: Int?) {
        PlayerLogger.d(TAG, "onEpisodeSelectorOpen")
        userWatchLogListener ?: return
        userWatchLogListener.onReceiveAction(
            UserActionModel(
                "OPEN_EPISODES",
                actionSecond,
                currentSecond
            )
        )
    }
}

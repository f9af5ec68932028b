/*
 * Drives the expanded player's time bar and time texts from the controller's config through the
 * shared seek-bar interface. Adding the first listener attaches one internal time-bar listener,
 * which forwards progress and touch events to every registered listener. A drag pauses playback.
 * Its release resumes playback only if it was playing, then reapplies the position through
 * setProgress.
 */
package com.zentevia.asiaplay.media

import android.widget.TextView
import androidx.media3.ui.DefaultTimeBar
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar
import com.zentevia.asiaplayplayerkit.uicontroller.SeeBarController
import com.zentevia.asiaplayplayerkit.uicontroller.UIState
import unnamed.formatPlayTime
import java.util.ArrayList
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ExpandedSeekBarController(
    private val controller: ItemPageExpandedPreviewPlayerUIController
) : SeeBarController {

    /**
     * Null until the first listener is added, which is also when timeBarListener gets attached to
     * the time bar.
     */
    private var listeners: ArrayList<PlayerDefaultTimeBar.TimeBarChangeListener>? = null

    override fun addSeekBarListener(listener: PlayerDefaultTimeBar.TimeBarChangeListener) {
        if (listeners == null) {
            listeners = ArrayList()
            controller.config.timeBar?.addListener(timeBarListener)
        }
        listeners?.add(listener)
    }

    override fun setProgress(progress: Int) {
        with(controller) {
            config.timeBar?.setPosition(progress.toLong())
            uiStateCoordinator.setUiState(UIState.ContentProgressing)
            setTimeText(config.currentTimeText, progress)
            checkForwardAndRewindEnable()
        }
    }

    override fun setMax(max: Int) {
        with(controller) {
            config.timeBar?.setDuration(max.toLong())
            config.durationText?.apply {
                // max is taken as seconds, so 90 becomes a 90-second duration before
                // formatPlayTime renders it.
                text = max.toDuration(DurationUnit.SECONDS)
                    .formatPlayTime(context)
            }
        }
    }

    override fun setSecondaryProgress(secondaryProgress: Int) = Unit
    override fun enable(enable: Boolean) {
        controller.config.timeBar?.let {
            it.setEnabled(enable)
        }
    }

    override fun removeSeekBarListener(listener: PlayerDefaultTimeBar.TimeBarChangeListener) {
        // Does nothing while no listener has ever been added.
        listeners?.apply {
            if (contains(listener)) {
                remove(listener)
            }
        }
    }

    override fun setLiveStreamingStyle(isLive: Boolean) {
    }

    private val timeBarListener = object : PlayerDefaultTimeBar.TimeBarChangeListener {
        // Captured at touch start so that the release resumes only playback this drag paused.
        private var wasPlaying = false
        override fun onProgressChanged(positionMs: Int, isUser: Boolean) {
            listeners?.forEach {
                it.onProgressChanged(positionMs, isUser)
            }
            setTimeText(controller.config.seekTimeText, positionMs)
        }

        override fun onStartTrackingTouch(timeBar: DefaultTimeBar?) {
            this@ExpandedSeekBarController.controller.apply {
                // A non-seekable config ignores the drag entirely: listeners get no callback and
                // playback is not paused.
                if (!config.isSeekable) return
                listeners?.forEach {
                    it.onStartTrackingTouch(timeBar)
                }
                wasPlaying = getMediaUIController().isPlaying()
                getMediaUIController().pause()
            }
        }

        override fun onStopTrackingTouch(timeBar: DefaultTimeBar?, position: Int) {
            this@ExpandedSeekBarController.controller.apply {
                if (!config.isSeekable) return
                listeners?.forEach {
                    it.onStopTrackingTouch(timeBar, position)
                }
                if (wasPlaying) {
                    getMediaUIController().play()
                    config.onSeekResumed?.invoke(position, false)
                }
                // Runs after any resume so the time bar, current-time text and UI state show the
                // released position. onSeekCompleted then gets that position and the player
                // duration truncated to Int.
                this@ExpandedSeekBarController.setProgress(position)
                config.onSeekCompleted?.invoke(position, getMediaUIController().getPlayerDuration().toInt())
            }
        }

    }

    companion object {
        /**
         * Formats position as seconds and appends a " / " separator, so 75 becomes a 75-second
         * duration string followed by " / ". A null view is skipped.
         */
        fun setTimeText(view: TextView?, position: Int) {
            if (view != null) {
                view.text = position.toDuration(DurationUnit.SECONDS)
                    .formatPlayTime(view.context).plus(" / ")
            }
        }
    }
}

/*
 * Connects time bar drag events to the expanded preview controller. Progress changes go to the
 * registered listeners and refresh the time text. When seeking is enabled, a drag start records
 * whether playback was running, pauses it, enters the tracking UI state and requests full screen.
 * A drag end resumes only if playback was running, commits the progress, reports completion and
 * reverses the UI changes.
 */
package com.zentevia.asiaplay.media

import androidx.media3.ui.DefaultTimeBar
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar
import com.zentevia.asiaplayplayerkit.uicontroller.UIState

class SeekBarTimeBarChangeListener(
    private val seekBarController: ItemPageExpandedPreviewPlayerUIController.SeekBarController,
    private val controller: ItemPageExpandedPreviewPlayerUIController,
) : PlayerDefaultTimeBar.TimeBarChangeListener {

    /**
     * Set at drag start and read at drag end, so the end knows whether to resume playback.
     */
    private var wasPlayingBeforeSeek = false

    override fun onProgressChanged(progress: Int, fromUser: Boolean) {
        seekBarController.listeners?.forEach { it.onProgressChanged(progress, fromUser) }
        // The time text updates on every progress change, whether user-driven or not, whenever a
        // time view is configured.
        controller.config.timeTextView?.let {
            seekBarController.setTimeTextOn(it, progress)
        }
    }

    override fun onStartTrackingTouch(timeBar: DefaultTimeBar?) {
        if (controller.config.isSeekEnabled) {
            seekBarController.listeners?.forEach { it.onStartTrackingTouch(timeBar) }
            // when we start tracking touch, load the latest playing state
            wasPlayingBeforeSeek = controller.mediaController.isPlaying
            // pause the video because we are seeking
            controller.mediaController.pause()
            // switch the UI into tracking state
            timeBar?.post {
                // Posting defers the state switch until the current touch callback has returned.
                controller.uiStateCoordinator.setUiState(UIState.StartTracking)
            }
            controller.dispatchFullScreen(true)
        }
    }

    override fun onStopTrackingTouch(timeBar: DefaultTimeBar?, progress: Int) {
        if (controller.config.isSeekEnabled) {
            seekBarController.listeners?.forEach {
                it.onStopTrackingTouch(
                    timeBar,
                    progress
                )
            }
            // If playback was paused before the drag, it stays paused and onSeekResumed is not
            // called.
            if (wasPlayingBeforeSeek) {
                controller.mediaController.play()
                controller.config.onSeekResumed?.invoke(progress, false)
            }
            seekBarController.setProgress(progress)
            // The duration is narrowed to Int to match the Int progress passed alongside it.
            controller.config.onSeekFinished
                ?.invoke(progress, controller.mediaController.playerDuration.toInt())
            timeBar?.post {
                controller.uiStateCoordinator.setUiState(UIState.StopTracking)
            }
            controller.dispatchFullScreen(false)
        }
    }
}

/*
 * Handles drags on the preview time bar. Each event is first passed to the listeners collected by
 * ItemPagePreviewSeekBarController, then handled here. Starting a drag pauses playback and
 * remembers whether it was playing. Releasing resumes playback if it was playing, applies the
 * final position through setProgress and reports it through the config callbacks. The UIState
 * changes for the start and end of a drag are posted to the bar, so they run after the current
 * touch handling.
 */
package com.zentevia.asiaplay.media

import androidx.media3.ui.DefaultTimeBar
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar
import com.zentevia.asiaplayplayerkit.uicontroller.UIState

class ItemPagePreviewTimeBarChangeListener(private val seekBarController: ItemPagePreviewSeekBarController, private val controller: ItemPagePreviewPlayerUIController) :
        PlayerDefaultTimeBar.TimeBarChangeListener {

    /**
     * Set when a drag starts and read when it ends; it is false until the first drag.
     */
    private var wasPlaying = false
    override fun onProgressChanged(progress: Int, fromUser: Boolean) {
        seekBarController.listeners?.forEach { it.onProgressChanged(progress, fromUser) }
        if (controller.config.seekTimeText != null) {
            ItemPagePreviewSeekBarController.updateTimeText(
                    seekBarController, controller.config.seekTimeText, progress
            )
        }
    }

    override fun onStartTrackingTouch(timeBar: DefaultTimeBar?) {
        // When tracking is disabled, nothing happens: listeners are not told and playback is not
        // paused.
        if (controller.config.seekBarTrackingEnabled) {
            seekBarController.listeners?.forEach {
                it.onStartTrackingTouch(
                    timeBar
                )
            }
            controller.mediaUIController.apply {
                // This is read before pause() so the stop handler knows whether to resume.
                wasPlaying = isPlaying
                pause()
            }
            // Because this is posted, the state changes after this touch event; with a null bar
            // the state is not set.
            timeBar?.post { startTracking(controller) }
            controller.updateFullScreenFlag(true)
        }
    }

    override fun onStopTrackingTouch(timeBar: DefaultTimeBar?, progress: Int) {
        if (controller.config.seekBarTrackingEnabled) {
            seekBarController.listeners?.forEach {
                it.onStopTrackingTouch(
                    timeBar,
                    progress
                )
            }
            controller.mediaUIController.apply {
                if (wasPlaying) {
                    play()
                    controller.config.videoPlayByUserCallback?.invoke(progress, false)
                }
                // setProgress sets ContentProgressing at once; the StopTracking state posted below
                // comes after it.
                seekBarController?.setProgress(progress)
            }
            // Reports the drop position together with the player's duration cut down to Int.
            controller.config.onPlayTimeUpdateCallback?.invoke(progress, controller.mediaUIController.playerDuration.toInt())
            timeBar?.post { stopTracking(controller) }
            controller.updateFullScreenFlag(false)
        }
    }

    //----------------------------------------------------------------------------------------------

    companion object {
        /**
         * 開始拖動進度條
         * 從Main Thread呼叫, 通常是透過TimeBarChangeListener.onStartTrackingTouch() 連鎖發生
         */
        fun startTracking(controller: ItemPagePreviewPlayerUIController) {
            controller.uiStateCoordinator.uiState = UIState.StartTracking
        }

        /**
         * 完成拖動進度條
         * 从Main Thread呼叫, 通常是透過TimeBarChangeListener.onStopTrackingTouch() 連鎖發生
         */
        fun stopTracking(controller: ItemPagePreviewPlayerUIController) {
            controller.uiStateCoordinator.uiState = UIState.StopTracking
        }
    }
}

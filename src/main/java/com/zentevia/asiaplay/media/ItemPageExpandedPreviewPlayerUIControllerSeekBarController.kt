/*
 * Maps SeeBarController calls onto the time bar and time labels in the controller's config. The
 * first added listener attaches one shared SeekBarTimeBarChangeListener to the time bar, and later
 * ones only join the list. Each progress update moves the bar, sets ContentProgressing, refreshes
 * the current-time label and rechecks forward and rewind.
 */
package com.zentevia.asiaplay.media

import android.widget.TextView
import com.zentevia.asiaplay.extension.formatDuration
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar
import com.zentevia.asiaplayplayerkit.uicontroller.SeeBarController
import com.zentevia.asiaplayplayerkit.uicontroller.UIState
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ItemPageExpandedPreviewPlayerUIControllerSeekBarController(
    private val controller: ItemPageExpandedPreviewPlayerUIController
) : SeeBarController {
    private val timeBarListener = SeekBarTimeBarChangeListener(this, controller)
    var listeners: ArrayList<PlayerDefaultTimeBar.TimeBarChangeListener>? = null
        private set


    override fun addSeekBarListener(listener: PlayerDefaultTimeBar.TimeBarChangeListener) {
        if (listeners == null) {
            listeners = arrayListOf()
            // This runs only when the list is first created, so the shared listener is attached
            // once; if timeBar is null then, it is never attached later.
            controller.config.timeBar?.addListener(timeBarListener)
        }
        listeners?.add(listener)
    }

    override fun enable(enabled: Boolean) {
        controller.config.timeBar?.isEnabled = enabled
    }

    override fun removeSeekBarListener(listener: PlayerDefaultTimeBar.TimeBarChangeListener) {
        listeners?.let { list ->
            if (list.contains(listener)) {
                // Absent listeners are ignored, and the shared time bar listener stays attached
                // even when the list empties.
                listener.also(list::remove)
            }
        }
    }

    override fun setMax(max: Int) {
        // The label reads the value as seconds, so 90 becomes a 90-second duration string, while
        // the bar gets the raw number.
        controller.config.timeBar?.setDuration(max.toLong())
        controller.config.apply {
            durationText?.let { view ->
                view.text = max.toDuration(DurationUnit.SECONDS).formatDuration(view.context)
            }
        }
    }

    override fun setProgress(progress: Int) {
        controller.config.timeBar?.setPosition(progress.toLong())
        controller.uiStateCoordinator.setUiState(UIState.ContentProgressing)
        controller.config.currentTimeText?.let {
            setTimeText(controller.config.currentTimeText, progress)
        }

        controller.checkForwardAndRewindEnable()
    }

    fun setTimeText(timeText: TextView?, progress: Int) {
        if (timeText != null) {
            // The trailing " / " makes this label the prefix shown before the separate duration
            // label.
            timeText.text =
                "${progress.toDuration(DurationUnit.SECONDS).formatDuration(timeText.context)} / "
        }
    }

    override fun setSecondaryProgress(secondaryProgress: Int) {
    }

    override fun setLiveStreamingStyle(enabled: Boolean) {

    }
}

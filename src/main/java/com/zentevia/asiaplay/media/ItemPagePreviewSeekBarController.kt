/*
 * Feeds player values into the item page preview's time bar and time labels, which are held in
 * controller.config, and passes the bar's touch events back out. setMax and setProgress push
 * values into the bar and the text views. The bar's events go to one internal
 * ItemPagePreviewTimeBarChangeListener, which hands them to the listeners list and calls back into
 * updateTimeText and setProgress. That internal listener is attached to the bar only on the first
 * addSeekBarListener call.
 */
package com.zentevia.asiaplay.media

import android.widget.TextView
import com.zentevia.asiaplay.extension.formatDuration
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar
import com.zentevia.asiaplayplayerkit.uicontroller.SeeBarController
import com.zentevia.asiaplayplayerkit.uicontroller.UIState
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ItemPagePreviewSeekBarController(private val controller: ItemPagePreviewPlayerUIController) : SeeBarController {

    override fun addSeekBarListener(listener: PlayerDefaultTimeBar.TimeBarChangeListener) {
        // The null list also marks the first call: the internal listener is attached only when the
        // list is created, so it is never attached twice.
        if (listeners == null) {
            listeners = ArrayList()
            controller.config.timeBar?.addListener(timeBarChangeListener)
        }

        listeners?.add(listener)
    }

    override fun enable(enabled: Boolean) {
        controller.config.timeBar?.isEnabled = enabled
    }

    //----------------------------------------------------------------------------------------------

    override fun removeSeekBarListener(listener: PlayerDefaultTimeBar.TimeBarChangeListener) {
        // Removing never sets the list back to null, so the internal listener stays on the bar
        // even when no listeners are left.
        if (listeners?.contains(listener) == true) {
            listeners?.remove(listener)
        }
    }

    override fun setLiveStreamingStyle(visible: Boolean) {
    }

    /**
     * 设置SeekBar的最大值
     *
     * @param max 播放时间的最大值
     */
    override fun setMax(max: Int) {
        // The bar and the label get the same number, and the label reads it as seconds, so max 90
        // shows the formatted form of 90 seconds.
        controller.config.timeBar?.setDuration(max.toLong())
        controller.config.playTimeTotalText?.apply { text = max.toDuration(DurationUnit.SECONDS).formatDuration(context) }
    }

    /**
     * 设置SeekBar当前的值
     *
     * @param progress 播放的当前位置
     */
    override fun setProgress(progress: Int) {
        controller.config.timeBar?.setPosition(progress.toLong())
        // Each progress update marks the UI as ContentProgressing, including the call made when a
        // drag ends.
        controller.uiStateCoordinator.uiState = UIState.ContentProgressing
        if (controller.config.playTimeText != null) {
            formatTimeText(controller.config.playTimeText, progress)
        }

        timeBarChangeListener.apply {
            controller.checkForwardAndRewindEnable()
        }
    }

    /**
     * 已添加的Seek监听器
     */
    var listeners: ArrayList<PlayerDefaultTimeBar.TimeBarChangeListener>? = null

    /**
     * Seek事件监听类, 主要是 onStartTrackingTouch() 和 onStopTrackingTouch() 两个回予后的处理
     */
    private val timeBarChangeListener = ItemPagePreviewTimeBarChangeListener(this, controller)

    override fun setSecondaryProgress(progress: Int) {
    }

    //----------------------------------------------------------------------------------------------

    private fun formatTimeText(timeText: TextView?, progress: Int) {
        timeText?.let {
            val duration = progress.toDuration(DurationUnit.SECONDS)
            // The trailing slash lets this label sit before the total label, so progress 65 shows
            // the formatted 65 seconds followed by " / ".
            it.text = duration.formatDuration(it.context) + " / "
        }
    }

    companion object  {
        /**
         * 更新时间文字字符串
         *
         * @param timeText  微件
         * @param duration  播放时间
         */
        fun updateTimeText(o: ItemPagePreviewSeekBarController, timeText: TextView?, duration: Int) {
            // Lets the listener class use the private formatter.
            o.formatTimeText(timeText, duration)
        }
    }
}

package com.zentevia.asiaplayplayerkit.uicontroller

import android.content.Context
import android.util.AttributeSet
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar

/**
 * Time bar whose scrubber stays hidden except while the user drags it; every constructor hides it
 * at creation.
 */
class PlayerDefaultTimeBar : DefaultTimeBar {

    constructor(context: Context) : super(context) {
        hideScrubber(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hideScrubber(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        hideScrubber(false)
    }

    /**
     * A null listener is ignored. Long positions are narrowed with toInt(), so positions above
     * Int.MAX_VALUE do not keep their value.
     */
    fun addListener(listener: TimeBarChangeListener?) {
        if (listener != null) {
            addListener(object : TimeBar.OnScrubListener {
                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    listener.onProgressChanged(position.toInt(), true)
                }

                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                    // The scrubber is shown only for the length of a drag and hidden again on
                    // stop, whether canceled or not.
                    showScrubber()
                    // The cast yields null when the bar is not a DefaultTimeBar, which is why the
                    // listener parameter is nullable.
                    listener.onStartTrackingTouch(timeBar as? DefaultTimeBar)
                }

                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                    hideScrubber(false)
                    listener.onStopTrackingTouch(timeBar as? DefaultTimeBar, position.toInt())
                }

            })
        }
    }

    interface TimeBarChangeListener {
        /**
         * Called when the progress was changed in the seek bar.
         *
         * @param progress The new progress value.
         * @param touched Whether the user touched the seek bar to change the value.
         */
        fun onProgressChanged(progress: Int, touched: Boolean)

        /**
         * Called when the seek bar was touched by the user and the seek bar UI (with its scrubber)
         * may be updated.
         */
        fun onStartTrackingTouch(seekBar: DefaultTimeBar?)

        /**
         * Called when the seek bar was touched by the user and the seek bar UI (with its scrubber)
         * should be updated.
         *
         * @param progress The new progress value.
         */
        fun onStopTrackingTouch(seekBar: DefaultTimeBar?, progress: Int)
    }
}

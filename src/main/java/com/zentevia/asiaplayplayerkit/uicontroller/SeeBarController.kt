/*
 * Abstracts a seek bar that the player feeds with progress, secondary progress and maximum values,
 * and that reports user scrubbing through PlayerDefaultTimeBar.TimeBarChangeListener.
 */
package com.zentevia.asiaplayplayerkit.uicontroller

interface SeeBarController {

    fun setLiveStreamingStyle(enable: Boolean)

    fun enable(enable: Boolean)



    fun setProgress(progress: Int)

    fun setSecondaryProgress(secondaryProgress: Int)

    fun setMax(max: Int)

    fun addSeekBarListener(listener: PlayerDefaultTimeBar.TimeBarChangeListener)

    fun removeSeekBarListener(listener: PlayerDefaultTimeBar.TimeBarChangeListener)
}

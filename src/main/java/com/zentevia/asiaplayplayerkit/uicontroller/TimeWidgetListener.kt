/*
 * Receives playback time updates and switches to live-stream styling.
 */
package com.zentevia.asiaplayplayerkit.uicontroller

interface TimeWidgetListener {

    fun onTimeUpdate(position: Int, bufferedPosition: Int, duration: Int)

    fun setLiveStreamStyle(enable: Boolean)

}

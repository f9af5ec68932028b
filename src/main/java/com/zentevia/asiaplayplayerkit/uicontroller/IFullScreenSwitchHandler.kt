/*
 * Contract for toggling full-screen mode, updating layout and system bars, and reporting mode
 * changes.
 */
package com.zentevia.asiaplayplayerkit.uicontroller

interface IFullScreenSwitchHandler {
    var modeChangedCallback: (FullScreenModeController.Mode) -> Unit
    fun switchFullScreen(toFullScreen: Boolean)
    fun controllerLayoutUpdate(toFullScreen: Boolean)
    fun systemBarUpdate(toFullScreen: Boolean)
}

/*
 * Contract for a controller that holds a normal or full-screen mode, accepts a click trigger
 * listener, and registers mode-change callbacks.
 */
package com.zentevia.asiaplayplayerkit.uicontroller

import android.view.View

interface FullScreenModeController {

    enum class Mode {
        NORMAL,
        FULL_SCREEN
    }

    var mode: Mode

    fun setTriggerListener(listener: View.OnClickListener?)

    fun addOnStateChangedCallback(callback: ((mode: Mode) -> Unit))
    fun removeOnStateChangedCallback(callback: ((mode: Mode) -> Unit))

}

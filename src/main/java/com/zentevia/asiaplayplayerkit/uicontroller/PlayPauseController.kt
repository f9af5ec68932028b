/*
 * Contract for a controller exposing a play or pause icon state and a click trigger listener.
 */
package com.zentevia.asiaplayplayerkit.uicontroller

import android.view.View

interface PlayPauseController {
    enum class State {
        PLAY,
        PAUSE
    }

    var iconState: State

    fun setTriggerListener(listener: View.OnClickListener?)
}

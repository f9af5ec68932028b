/*
 * Defines a mute toggle control whose states carry the volume to apply: 0.0 for MUTE, 1.0 for
 * UN_MUTE.
 */
package com.zentevia.asiaplayplayerkit.uicontroller

import android.view.View

interface VolumeMuteController {
    enum class State(val volume: Float) {
        /**
         * Mute
         */
        MUTE(0.0f),

        /**
         * Un-Mute
         */
        UN_MUTE(1.0f),
    }

    fun setTriggerListener(clickListener: View.OnClickListener?)
    fun setState(state: State)
    fun getState(): State
}

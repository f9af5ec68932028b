/*
 * Builds the bundle for the current-PIN entry screen and always publishes it through
 * notifyStateChanged, never handing it on to another state.
 */
package com.zentevia.asiaplay.parental.state

import android.os.Bundle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.parental.context.ParentalContext
import kotlin.reflect.KClass

class InputCurrentPinState(context: ParentalContext) : ParentalState(context) {
    override fun getStateClass(): KClass<*> {
        return InputCurrentPinState::class
    }

    override fun enter(data: Bundle?) {
        val newData = data ?: Bundle()
        // Title, description and status keys are set only when the status is DISABLED; for any
        // other status the screen receives none of them.
        if (parentalContext.getStatus() == ParentalControlStatus.DISABLED) {
            newData.putInt("parental_title", R.string.ParentalControl_TurnOff_Title)
            newData.putInt("parental_desc", R.string.ResetParentalControl_CurrentPin)
            newData.putSerializable("parental_control_status", parentalContext.getStatus())
        }
        // run executes only for a non-null parental control, so otherwise the key is simply
        // absent.
        parentalContext.getParentalControl()?.run {
            newData.putParcelable("parental_control", this)
        }
        newData.putString("parental_tracking_position", parentalContext.getTrackingPosition())
        notifyStateChanged(newData)
    }
}

/*
 * Decides whether the new-PIN screen is shown and, if it is, adds the user profile and, when a
 * parental control exists, that control with its title and description.
 */
package com.zentevia.asiaplay.parental.state

import android.os.Bundle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.parental.context.ParentalContext
import kotlin.reflect.KClass

class SetNewPinState(context: ParentalContext) : ParentalState(context) {
    override fun getStateClass(): KClass<*> {
        return SetNewPinState::class
    }

    override fun enter(data: Bundle?) {
        // Outside the forgot-PIN flow, a DISABLED status hands the data on instead of showing the
        // screen; in the forgot-PIN flow both guards are skipped, so DISABLED together with
        // forgot-PIN still reaches the screen.
        if (parentalContext.getStatus() == ParentalControlStatus.DISABLED && !parentalContext.isForgotPin()) {
            proceedToFirstState(data)
            return
        }

        // With no parental control the safe call yields null, which never equals
        // PIN_CODE_REQUIRED, so this guard lets the flow through.
        if (parentalContext.getParentalControl()?.behaviorType == ParentalControlBehaviorType.PIN_CODE_REQUIRED &&
            !parentalContext.isForgotPin()) {
            proceedToFirstState(data)
            return
        }

        val newData = data ?: Bundle()
        newData.putParcelable("parental_user_profile", parentalContext.getProfile())
        parentalContext.getParentalControl()?.run {
            newData.putParcelable("parental_control", this)
            newData.putInt(
                "parental_title",
                R.string.ParentalControl_Activate_PIN_APP_Title
            )
            newData.putInt(
                "parental_desc",
                R.string.ParentalControl_Activate_PIN_Desc
            )
        }
        notifyStateChanged(newData)
    }
}

/*
 * Shows the email one-time-code step only in the forgot-PIN flow, adding the user profile to the
 * bundle; otherwise it passes the caller's data, which may be null, to proceedToFirstState.
 */
package com.zentevia.asiaplay.parental.state

import android.os.Bundle
import com.zentevia.asiaplay.parental.context.ParentalContext
import kotlin.reflect.KClass

class EmailOTPState(context: ParentalContext) : ParentalState(context) {
    override fun getStateClass(): KClass<*> {
        return EmailOTPState::class
    }

    override fun enter(data: Bundle?) {
        val newData = data ?: Bundle()
        if (parentalContext.isForgotPin()) {
            newData.putParcelable("parental_user_profile", parentalContext.getProfile())
            notifyStateChanged(newData)
            return
        }
        proceedToFirstState(data)
    }
}

/*
 * Prepares the account-password screen of the forgot-PIN flow, adding title, description, hint,
 * input type and the user profile to the incoming bundle or a new one.
 */
package com.zentevia.asiaplay.parental.state

import android.os.Bundle
import android.text.InputType
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.parental.context.ParentalContext
import kotlin.reflect.KClass

class PasswordVerificationState(context: ParentalContext) : ParentalState(context) {
    override fun getStateClass(): KClass<*> {
        return PasswordVerificationState::class
    }

    override fun enter(data: Bundle?) {
        val newData = data ?: Bundle()
        if (parentalContext.isForgotPin()) {
            newData.putInt("parental_title", R.string.ResetParentalControl_ForgotPin_Title)
            newData.putInt(
                "parental_desc",
                R.string.ParentalControl_Verify_AccountPwd
            )
            newData.putInt("parental_hint_message", R.string.ParentalControl_LoginPassword)
            // The two InputType flags are OR-ed into one int, which gives a text field whose
            // characters are masked as a password.
            newData.putInt(
                "parental_input_text_type",
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            newData.putParcelable("parental_user_profile", parentalContext.getProfile())
            notifyStateChanged(newData)
            return
        }
        // Outside the forgot-PIN flow no screen is published; the bundle goes to
        // proceedToFirstState.
        proceedToFirstState(newData)
    }
}

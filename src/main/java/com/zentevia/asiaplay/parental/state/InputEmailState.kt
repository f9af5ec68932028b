/*
 * Prepares the email-entry screen of the forgot-PIN flow, putting title, description, hint,
 * plain-text input type and the user profile into the incoming bundle or a new one.
 */
package com.zentevia.asiaplay.parental.state

import android.os.Bundle
import android.text.InputType
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.parental.context.ParentalContext
import kotlin.reflect.KClass

class InputEmailState(context: ParentalContext) : ParentalState(context) {
    override fun getStateClass(): KClass<*> {
        return InputEmailState::class
    }

    override fun enter(data: Bundle?) {
        val newData = data ?: Bundle()
        if (parentalContext.isForgotPin()) {
            newData.putInt("parental_title", R.string.ResetParentalControl_ForgotPin_Title)
            newData.putInt("parental_desc", R.string.ParentalControl_Profile_Email_Desc)
            newData.putInt("parental_hint_message", R.string.ParentalControl_Profile_Set_Email)
            newData.putInt("parental_input_text_type", InputType.TYPE_CLASS_TEXT)
            newData.putParcelable("parental_user_profile", parentalContext.getProfile())
            notifyStateChanged(newData)
            return
        }
        // Outside the forgot-PIN flow no screen is published; the bundle, never null at this
        // point, goes to proceedToFirstState.
        proceedToFirstState(newData)
    }
}

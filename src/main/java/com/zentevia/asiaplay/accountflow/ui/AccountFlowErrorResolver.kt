/*
 * Turns each AccountFlowError case into a user-facing string. Most cases map to a fixed resource,
 * while two cases build text from their own fields. The when has no else branch, so a new error
 * case will not compile until it gets a message here.
 */
package com.zentevia.asiaplay.accountflow.ui

import android.content.Context
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountFlowError

fun AccountFlowError.resolveErrorMessage(context: Context): String = when (this) {
    is AccountFlowError.InvalidCredential ->
        context.getString(R.string.account_login_wrong_password)
    is AccountFlowError.AccountNotFound ->
        context.getString(R.string.Forgotpassword_mobilenotfound_error)
    is AccountFlowError.InvalidOtp ->
        context.getString(R.string.IndiHome_OTPverification_Incorrect)
    is AccountFlowError.PasswordFormatInvalid ->
        context.getString(R.string.remind_must_be_new_password)
    is AccountFlowError.AccountAlreadyExists ->
        context.getString(R.string.SignUpPage_duplicatemobilenumber_error)
    is AccountFlowError.TooManyRequests ->
        context.getString(R.string.account_operation_too_frequent)
    is AccountFlowError.NetworkUnavailable ->
        context.getString(R.string.Internet_Connection_Not_Available)
    is AccountFlowError.OtpExpired,
    is AccountFlowError.OtpSendFailed ->
        context.getString(R.string.system_error)
    is AccountFlowError.SocialSignInFailed -> {
        "$provider ${context.getString(R.string.account_signin_fail_alert_title)}"
    }
    is AccountFlowError.Unknown ->
        detail.ifEmpty { context.getString(R.string.system_error) }
}

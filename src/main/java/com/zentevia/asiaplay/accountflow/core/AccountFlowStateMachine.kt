/*
 * Each intent produces a new AccountUiState copy and an ordered list of effects; the old state is
 * never changed in place. Request intents go through startLoading, which also clears field and
 * global errors, and they are ignored while a load is running. The matching result intent returns
 * to Idle through idle, then moves the page with navigate, reports through failed, or asks for the
 * post-login pipeline. Every change of currentStep comes with a NavigateTo or NavigateBack effect
 * and clears errors, so the screen and the state stay on the same step. A CloseDialog effect
 * closes the flow; a finished sign-up gets ShowSignUpComplete instead.
 */
package com.zentevia.asiaplay.accountflow.core

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountEffect
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.AccountIntent
import com.zentevia.asiaplay.accountflow.model.AccountIntentResult
import com.zentevia.asiaplay.accountflow.model.AccountKind
import com.zentevia.asiaplay.accountflow.model.AccountStep
import com.zentevia.asiaplay.accountflow.model.AccountUiState
import com.zentevia.asiaplay.accountflow.model.FieldKey
import com.zentevia.asiaplay.accountflow.model.LoadingState
import com.zentevia.asiaplay.accountflow.model.SnackbarIconType
import com.zentevia.asiaplay.accountflow.model.ThirdPartySignInResult
import com.zentevia.asiaplay.accountflow.model.WebDocumentType

/**
 * The account flow's pure reducer: from the current state and one intent it computes the next
 * state and the effects the screen must carry out. Network work is not done here; an intent that
 * needs it moves the state into [LoadingState.Loading], and the view model starts the request on
 * that change and reports its outcome back as a *ResultReceived intent.
 */
class AccountFlowStateMachine {

    /**
     * The next state and the effects, in the order they are to be carried out.
     */
    data class Result(val newState: AccountUiState, val effects: List<AccountEffect> = emptyList())

    /**
     * The caller must pass the returned newState into the next call, because the loading guard and
     * every step-dependent branch read only the state given here.
     */
    fun reduce(state: AccountUiState, intent: AccountIntent): Result {
        /**
         * This is read once, before the when, so a duplicate tap returns the state unchanged with
         * no effects. For example, a second SubmitLogin sent before the first result arrives is
         * dropped.
         */
        val loading = state.loadingState == LoadingState.Loading
        /**
         * Result intents have no loading guard because they are what ends the loading. Links and
         * ShowAllLoginOptions also skip the guard, since they start no request.
         */
        return when (intent) {
            // ---- Requests: each starts only while nothing else is loading ----
            is AccountIntent.SubmitLogin -> if (loading) Result(state) else submitLogin(state, intent.account, intent.password)
            is AccountIntent.OneTapPasswordLogin -> if (loading) Result(state) else submitLogin(state, intent.account, intent.password)
            is AccountIntent.SubmitPhone -> if (loading) Result(state) else Result(
                startLoading(state).copy(formData = state.formData.copy(phone = intent.phone))
            )
            is AccountIntent.RequestResendOtp -> if (loading) Result(state) else Result(startLoading(state))
            is AccountIntent.SubmitOtp -> if (loading) Result(state) else Result(
                startLoading(state).copy(formData = state.formData.copy(otp = intent.otp))
            )
            is AccountIntent.SubmitPassword -> if (loading) Result(state) else Result(
                startLoading(state).copy(formData = state.formData.copy(password = intent.password))
            )
            is AccountIntent.SubmitProfile -> if (loading) Result(state) else Result(
                startLoading(state).copy(formData = state.formData.copy(name = intent.name, email = intent.email))
            )
            is AccountIntent.TapThirdParty -> if (loading) Result(state) else Result(
                startLoading(state),
                listOf(AccountEffect.LaunchThirdPartySignIn(intent.provider)),
            )

            // ---- Results of the requests ----
            is AccountIntent.LoginConfigResultReceived -> when (val result = intent.result) {
                is AccountIntentResult.Success -> Result(
                    state.copy(loadingState = LoadingState.Idle, signInConfig = intent.details ?: state.signInConfig)
                )
                // Without its options the login page cannot be built, so the flow ends.
                is AccountIntentResult.Failure -> Result(
                    state.copy(loadingState = LoadingState.Idle, globalError = result.error),
                    listOf(AccountEffect.ShowErrorToast(result.error), AccountEffect.CloseDialog(false)),
                )
            }
            is AccountIntent.LoginResultReceived -> when (val result = intent.result) {
                is AccountIntentResult.Success -> Result(
                    idle(state).copy(isLogin = true),
                    listOf(AccountEffect.RunPostLoginPipeline(isSignUp = false)),
                )
                is AccountIntentResult.Failure -> failed(state, result.error, FieldKey.PASSWORD)
            }
            // The phone of the failed login signs up: the view model requests its code next.
            is AccountIntent.LoginRouteToSignup -> Result(
                idle(state).copy(isLogin = false, accountKind = AccountKind.MOBILE)
            )
            is AccountIntent.OtpRequestResultReceived -> otpRequested(state, intent)
            is AccountIntent.OtpVerifyResultReceived -> when (val result = intent.result) {
                is AccountIntentResult.Success -> {
                    // The same verify success leads two ways, depending on the page it came from.
                    // The forgot-password code page goes on to setting a password; the sign-up
                    // code page, or any other step, goes on to the profile.
                    val next = if (state.currentStep == AccountStep.ForgotInputOtp) {
                        AccountStep.ForgotSetPassword
                    } else {
                        AccountStep.InputProfile
                    }
                    // navigate clears field and global errors, so a wrong-code message from before
                    // does not carry over to the next page.
                    navigate(idle(state), next)
                }
                is AccountIntentResult.Failure -> failed(state, result.error, FieldKey.OTP)
            }
            is AccountIntent.PasswordResultReceived -> when (val result = intent.result) {
                is AccountIntentResult.Success -> navigate(
                    idle(state).copy(formData = state.formData.copy(password = "", otp = "")),
                    AccountStep.PasswordUpdated,
                )
                is AccountIntentResult.Failure -> failed(state, result.error, FieldKey.PASSWORD)
            }
            is AccountIntent.ProfileResultReceived -> when (val result = intent.result) {
                is AccountIntentResult.Success -> Result(
                    idle(state),
                    listOf(AccountEffect.RunPostLoginPipeline(isSignUp = !state.isLogin)),
                )
                is AccountIntentResult.Failure -> failed(state, result.error, FieldKey.EMAIL)
            }
            is AccountIntent.CreateAccountResultReceived -> when (val result = intent.result) {
                is AccountIntentResult.Success -> Result(
                    idle(state).copy(isLogin = false),
                    listOf(AccountEffect.RunPostLoginPipeline(isSignUp = true)),
                )
                is AccountIntentResult.Failure -> failed(state, result.error, null)
            }
            is AccountIntent.ThirdPartySignInResultReceived -> when (val result = intent.result) {
                is ThirdPartySignInResult.LoginSuccess -> Result(
                    idle(state).copy(isLogin = true),
                    listOf(AccountEffect.RunPostLoginPipeline(isSignUp = false)),
                )
                is ThirdPartySignInResult.Cancelled -> Result(idle(state))
                is ThirdPartySignInResult.RequireProfile -> navigate(
                    idle(state).copy(
                        isLogin = false,
                        formData = state.formData.copy(name = result.name.orEmpty(), email = result.email.orEmpty()),
                    ),
                    AccountStep.InputProfile,
                )
                is ThirdPartySignInResult.Error -> failed(state, result.error, null)
            }
            is AccountIntent.PostLoginCompleted -> Result(
                idle(state),
                if (intent.success && intent.isSignUp) {
                    // Only a successful sign-up shows the completion page.
                    listOf(AccountEffect.ShowSignUpComplete)
                } else {
                    // A login, or any failed pipeline, closes the dialog and passes the success
                    // flag on. For example, success=false with isSignUp=true gives
                    // CloseDialog(false).
                    listOf(AccountEffect.CloseDialog(intent.success))
                },
            )

            // ---- Navigation and links ----
            is AccountIntent.TapForgotPassword -> if (loading) Result(state) else navigate(
                state.copy(formData = state.formData.copy(phone = intent.phone)),
                AccountStep.ForgotInputPhone,
            )
            is AccountIntent.BackPressed -> if (loading) Result(state) else back(state)
            is AccountIntent.TapTerms -> Result(state, listOf(AccountEffect.OpenWebDocument(WebDocumentType.TERMS)))
            is AccountIntent.TapPrivacy -> Result(state, listOf(AccountEffect.OpenWebDocument(WebDocumentType.PRIVACY)))
            is AccountIntent.ShowAllLoginOptions -> Result(
                state,
                listOf(AccountEffect.ShowAllLoginOptionsSheet(intent.loginOptions)),
            )
        }
    }

    /**
     * isLogin is set to true here. A later ProfileResultReceived derives isSignUp as the opposite
     * of isLogin, so this login reports isSignUp=false.
     */
    private fun submitLogin(state: AccountUiState, account: String, password: String): Result =
        // The account is a phone number: it is also the phone a sign-up would continue with.
        Result(
            startLoading(state).copy(
                isLogin = true,
                accountKind = AccountKind.MOBILE,
                formData = state.formData.copy(account = account, phone = account, password = password),
            )
        )

    private fun otpRequested(state: AccountUiState, intent: AccountIntent.OtpRequestResultReceived): Result {
        // This tells a resend, made while a code field is already shown, apart from a first
        // request made from the phone page.
        val onCodePage = state.currentStep == AccountStep.SignUpOtp || state.currentStep == AccountStep.ForgotInputOtp
        return when (val result = intent.result) {
            is AccountIntentResult.Success -> {
                // A test server hands the code back; it is filled in for the user.
                val prefill = intent.otpCode?.takeIf { it.isNotEmpty() }
                    ?.let { listOf(AccountEffect.PrefillUatOtp(it)) }.orEmpty()
                // On a resend the page stays where it is; a confirming toast is emitted, followed
                // by any prefill effect.
                if (onCodePage) {
                    Result(idle(state), listOf(AccountEffect.ShowMessageToast(R.string.ToastMsg_code_sent, SnackbarIconType.OK)) + prefill)
                } else {
                    // From the forgot-password phone page the flow goes to ForgotInputOtp. From
                    // any other page, such as MainLogin after LoginRouteToSignup, it goes to
                    // SignUpOtp.
                    val next = if (state.currentStep == AccountStep.ForgotInputPhone) AccountStep.ForgotInputOtp else AccountStep.SignUpOtp
                    // The old code is cleared so that a code typed for an earlier request is not
                    // left in formData on the new page.
                    val moved = navigate(idle(state).copy(formData = state.formData.copy(otp = "")), next)
                    // The prefill is appended after NavigateTo, so the effects run in that order.
                    moved.copy(effects = moved.effects + prefill)
                }
            }
            is AccountIntentResult.Failure -> if (onCodePage) {
                // A failed resend marks no field: the error is kept in globalError and shown as a
                // toast rather than a dialog.
                Result(
                    idle(state).copy(globalError = result.error),
                    listOf(AccountEffect.ShowMessageToast(R.string.ToastMsg_code_sent_failed, SnackbarIconType.CANCEL)),
                )
            } else {
                // A failed first request is shown on the phone field when failed classes it as a
                // field error, for example OtpSendFailed. Any other error opens a dialog.
                failed(state, result.error, FieldKey.PHONE)
            }
        }
    }

    /**
     * The previous page, or the end of the flow on the first one.
     */
    private fun back(state: AccountUiState): Result {
        // Only MainLogin maps to null, which makes the elvis return close the dialog instead of
        // going back.
        val previous = when (state.currentStep) {
            AccountStep.MainLogin -> null
            // The forgot-password pages step back one at a time: set password, then code, then
            // phone.
            AccountStep.ForgotInputOtp -> AccountStep.ForgotInputPhone
            AccountStep.ForgotSetPassword -> AccountStep.ForgotInputOtp
            // Every other page returns straight to MainLogin, including end pages such as
            // PasswordUpdated.
            AccountStep.SignUpOtp,
            AccountStep.ForgotInputPhone,
            AccountStep.InputProfile,
            AccountStep.PasswordUpdated,
            AccountStep.PartnerWeb -> AccountStep.MainLogin
        } ?: return Result(state, listOf(AccountEffect.CloseDialog(false)))
        // Like navigate, this clears errors, but it emits NavigateBack so the screen can tell a
        // return from a forward move.
        return Result(
            state.copy(currentStep = previous, fieldErrors = emptyMap(), globalError = null),
            listOf(AccountEffect.NavigateBack(previous)),
        )
    }

    private fun navigate(state: AccountUiState, step: AccountStep): Result = Result(
        state.copy(currentStep = step, fieldErrors = emptyMap(), globalError = null),
        listOf(AccountEffect.NavigateTo(step)),
    )

    /**
     * An error about one input is shown on that field of the page; any other error in a dialog.
     */
    private fun failed(state: AccountUiState, error: AccountFlowError, field: FieldKey?): Result {
        // A field error needs both a field and one of the listed error kinds. For example,
        // InvalidOtp with FieldKey.OTP marks the code field. The same error with a null field, as
        // from account creation or third-party sign-in, opens a dialog instead.
        val onField = field != null && when (error) {
            AccountFlowError.InvalidCredential,
            AccountFlowError.AccountNotFound,
            AccountFlowError.AccountAlreadyExists,
            AccountFlowError.OtpSendFailed,
            AccountFlowError.InvalidOtp,
            AccountFlowError.OtpExpired,
            AccountFlowError.PasswordFormatInvalid -> true
            else -> false
        }
        return if (onField) {
            // field!! cannot fail here, because onField is false whenever field is null. The map
            // is replaced rather than merged, so only this one field shows an error.
            Result(idle(state).copy(fieldErrors = mapOf(field!! to error)))
        } else {
            // globalError keeps the error in the state, while ShowErrorDialog shows it once.
            Result(idle(state).copy(globalError = error), listOf(AccountEffect.ShowErrorDialog(error)))
        }
    }

    /**
     * Clearing errors here removes the previous attempt's messages as soon as a new request
     * starts, before its result arrives.
     */
    private fun startLoading(state: AccountUiState) =
        state.copy(loadingState = LoadingState.Loading, fieldErrors = emptyMap(), globalError = null)

    /**
     * idle leaves errors as they are. For requests, startLoading has already cleared them, so only
     * the result decides which errors are shown.
     */
    private fun idle(state: AccountUiState) = state.copy(loadingState = LoadingState.Idle)

    companion object {
        /**
         * Whether the reducer's limits are in force, such as the block after repeated failed
         * logins.
         */
        const val isEnabled = true
    }
}

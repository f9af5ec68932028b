/*
 * Lists the inputs the account flow can receive: user actions such as submitting a phone, OTP,
 * login, password or profile, and events named ResultReceived that carry an operation's outcome.
 * Because the class is sealed, a when over it can cover every case without an else branch.
 */
package com.zentevia.asiaplay.accountflow.model

sealed class AccountIntent {
    data class SubmitPhone(val phone: String) : AccountIntent()
    data class LoginResultReceived(val result: AccountIntentResult) : AccountIntent()
    /**
     * otpCode defaults to null, so this event can arrive with no code attached.
     */
    data class OtpRequestResultReceived(
        val result: AccountIntentResult,
        val otpCode: String? = null
    ) : AccountIntent()

    /**
     * details defaults to null, so a config may be absent whatever the result.
     */
    data class LoginConfigResultReceived(
        val result: AccountIntentResult,
        val details: AccountSignInConfig? = null
    ) : AccountIntent()

    data class SubmitOtp(val otp: String) : AccountIntent()
    data class OtpVerifyResultReceived(val result: AccountIntentResult) : AccountIntent()
    data class ProfileResultReceived(val result: AccountIntentResult) : AccountIntent()
    data class SubmitLogin(val account: String, val password: String) : AccountIntent()
    /**
     * It carries the same fields as SubmitLogin, but as a separate type it can be handled
     * differently.
     */
    data class OneTapPasswordLogin(val account: String, val password: String) : AccountIntent()
    data class CreateAccountResultReceived(val result: AccountIntentResult) : AccountIntent()
    data class SubmitPassword(val password: String) : AccountIntent()
    data class PasswordResultReceived(val result: AccountIntentResult) : AccountIntent()
    data class SubmitProfile(val name: String, val email: String) : AccountIntent()
    /**
     * Data objects carry no payload.
     */
    data object RequestResendOtp : AccountIntent()
    data object TapTerms : AccountIntent()
    data object TapPrivacy : AccountIntent()
    data class TapForgotPassword(val phone: String) : AccountIntent()
    data object LoginRouteToSignup : AccountIntent()
    data class TapThirdParty(val provider: ThirdPartyProviderType) : AccountIntent()
    data class ThirdPartySignInResultReceived(val result: ThirdPartySignInResult) : AccountIntent()
    data class ShowAllLoginOptions(val loginOptions: List<AccountLoginOption>) : AccountIntent()
    data class PostLoginCompleted(val success: Boolean, val isSignUp: Boolean) : AccountIntent()
    data object BackPressed : AccountIntent()
}

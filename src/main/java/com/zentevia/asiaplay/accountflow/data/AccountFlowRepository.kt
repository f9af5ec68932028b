/*
 * Declares the suspending backend calls of the account flow. Password login and third-party token
 * exchange both end in an AccessToken. Sign-up and password reset each pair an OTP request with an
 * OTP verify, then finish with a call that takes an activation token as a string. No
 * implementation is declared here.
 */
package com.zentevia.asiaplay.accountflow.data

import com.zentevia.asiaplay.accountflow.model.AccountSignInConfig
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.model.ActivationToken
import com.zentevia.asiaplay.cloud.model.CreateAccountResult
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult

/**
 * The backend calls of the account flow, each a suspending call that ends in an [AccountApiResult].
 */
interface AccountFlowRepository {
    suspend fun loginWithPassword(account: String, password: String): AccountApiResult<AccessToken>

    suspend fun fetchLoginDetails(): AccountApiResult<AccountSignInConfig>

    /**
     * True when the credential belongs to an account, false when it does not, null when the
     * lookup failed.
     */
    suspend fun checkAccountExistByCredential(username: String): Boolean?

    suspend fun requestForgotPasswordOtp(cellPhone: String): AccountApiResult<ForgetPasswordActivationToken>

    /**
     * Takes the phone number with the entered code, and returns the same result type as
     * verifySignupOtp.
     */
    suspend fun verifyForgotPasswordOtp(cellPhone: String, otp: String): AccountApiResult<ValidActivationTokenResult>

    /**
     * The password and its confirmation are passed separately, so comparing them is left to the
     * caller or the backend.
     */
    suspend fun resetPassword(activationToken: String, password: String, passwordConfirm: String): AccountApiResult<Unit>

    suspend fun requestSignupOtp(cellPhone: String): AccountApiResult<ActivationToken>

    suspend fun verifySignupOtp(cellPhone: String, otp: String): AccountApiResult<ValidActivationTokenResult>

    /**
     * nickName and email are nullable, so an account can be created without them.
     */
    suspend fun createAccount(
        activationToken: String,
        cellPhone: String,
        password: String,
        nickName: String?,
        email: String?,
    ): AccountApiResult<CreateAccountResult>

    /**
     * Exchanges a provider's token for the same AccessToken type that loginWithPassword returns.
     */
    suspend fun exchangeThirdPartyToken(provider: ThirdPartyProviderType, thirdPartyToken: String): AccountApiResult<AccessToken>

    suspend fun getMe(): AccountApiResult<Me>

    /**
     * Unlike createAccount, both profile fields are non-null here.
     */
    suspend fun updateProfile(nickName: String, email: String): AccountApiResult<Unit>
}

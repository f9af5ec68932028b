/*
 * Turns the account flow's callback-based network and login APIs into suspend functions that
 * return AccountApiResult values, and maps GraphQL client configuration into sign-in settings.
 * Each override switches to the injected dispatcher with withContext, and most then suspend in
 * suspendCancellableCoroutine until a callback object resumes the continuation. The Retrofit-based
 * calls register call.cancel() on the continuation, so cancelling the caller's coroutine also
 * cancels the HTTP request. fetchLoginDetails returns cached configuration when it exists and
 * fetches it otherwise; both paths finish through toSignInConfig or its callback.
 */
package com.zentevia.asiaplay.accountflow.data

import com.zentevia.asiaplay.accountflow.model.AccountLoginOption
import com.zentevia.asiaplay.accountflow.model.AccountSignInConfig
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations
import com.zentevia.asiaplay.cloud.model3.GqlLoginOption
import com.zentevia.asiaplay.cloud.model3.type.GrantBindingType
import kotlin.time.Duration
import android.content.Context
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams
import com.zentevia.asiaplay.cloud.apiparam.ObtainForgetPasswordTokenByCellPhoneParams
import com.zentevia.asiaplay.cloud.apiparam.ResetPasswordTokenParams
import com.zentevia.asiaplay.cloud.apiparam.ValidateActivationTokenParams
import com.zentevia.asiaplay.cloud.apiparam.ValidateForgotTokenParams
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.model.ActivationToken
import com.zentevia.asiaplay.cloud.model.CreateAccountResult
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult
import com.zentevia.asiaplay.helper.MiscAPIHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Both service fields are internal so that code in the same module can reach them; the body
 * helpers below get this instance passed in explicitly. Injecting a different dispatcher, such as
 * a test dispatcher, changes where every override runs.
 */
class AccountFlowRepositoryImpl(
    internal val context: Context,
    internal val accountApiService: AccountApiService = ServiceGenerator.createService(AccountApiService::class.java),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AccountFlowRepository {

    override suspend fun loginWithPassword(
        account: String,
        password: String,
    ): AccountApiResult<AccessToken> = withContext(dispatcher) {
        // The coroutine stays suspended until the callback handed to AccessTokenManager resumes
        // continuation, so the result is whatever that callback resumes with.
        suspendCancellableCoroutine { continuation ->
            AccessTokenManager.loginWithPassword(
                context,
                account,
                password,
                LoginWithPasswordCallback(continuation),
            )
        }
    }

    // Uses the cached login details when present, otherwise requests them.
    override suspend fun fetchLoginDetails(): AccountApiResult<AccountSignInConfig> {
        // getInstance can return null, and then the chain falls through to the network fetch.
        val cache = CommonCache.getInstance()
        val configurations = cache?.appInitializedInfo?.clientConfigurations
        // The cache is used whenever loginDetails is non-null, even if its options are null; in
        // that case the result carries an empty option list. This path returns without switching
        // to the dispatcher.
        if (configurations?.loginDetails != null) {
            return AccountApiResult.Success(configurations.toSignInConfig())
        }

        // On a cache miss the coroutine waits on the dispatcher until FetchLoginDetailsCallback
        // resumes it with the mapped config or a failure.
        return withContext(dispatcher) {
            suspendCancellableCoroutine { continuation ->
                MiscAPIHelper.fetchClientConfigurations(context, FetchLoginDetailsCallback(continuation))
            }
        }
    }

    override suspend fun checkAccountExistByCredential(
        username: String,
    ): Boolean? = withContext(dispatcher) {
        // The result is nullable, so callers must treat null as a third outcome apart from true
        // and false.
        checkAccountExistBody(username)
    }

    override suspend fun requestForgotPasswordOtp(
        cellPhone: String,
    ): AccountApiResult<ForgetPasswordActivationToken> = withContext(dispatcher) {
        suspendCancellableCoroutine { continuation ->
            val call = accountApiService.obtainForgetPasswordTokenByCellPhone(
                ObtainForgetPasswordTokenByCellPhoneParams(cellPhone),
            )
            // The cancel hook is registered before enqueue, so a cancellation that arrives while
            // the request is in flight still reaches the Retrofit call. ForgotPasswordOtpCallback
            // resumes the coroutine with the outcome.
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ForgotPasswordOtpCallback(continuation))
        }
    }

    override suspend fun verifyForgotPasswordOtp(
        cellPhone: String,
        otp: String,
    ): AccountApiResult<ValidActivationTokenResult> = withContext(dispatcher) {
        suspendCancellableCoroutine { continuation ->
            val call = accountApiService.validForgetPasswordActivationToken(
                ValidateForgotTokenParams(cellPhone, otp),
            )
            // This follows the same cancel-then-enqueue pattern; VerifyForgotPasswordOtpCallback
            // turns a null success body into a Failure.
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(VerifyForgotPasswordOtpCallback(continuation))
        }
    }

    override suspend fun resetPassword(
        activationToken: String,
        password: String,
        passwordConfirm: String,
    ): AccountApiResult<Unit> = withContext(dispatcher) {
        // ResetPasswordTokenParams takes the password first, then the token and then the
        // confirmation, which is not the order of this method's parameters.
        suspendCancellableCoroutine { continuation ->
            val call = accountApiService.resetPasswordByForgotPasswordActivationToken(
                ResetPasswordTokenParams(password, activationToken, passwordConfirm),
            )
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ResetPasswordCallback(continuation))
        }
    }

    override suspend fun requestSignupOtp(
        cellPhone: String,
    ): AccountApiResult<ActivationToken> = withContext(dispatcher) {
        suspendCancellableCoroutine { continuation ->
            val call = accountApiService.obtainActivationToken(ObtainActivationTokenParams(cellPhone))
            // The cancel hook is registered before enqueue, as in the other Retrofit calls, and
            // SignupOtpCallback resumes the coroutine.
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(SignupOtpCallback(continuation))
        }
    }

    override suspend fun verifySignupOtp(
        cellPhone: String,
        otp: String,
    ): AccountApiResult<ValidActivationTokenResult> = withContext(dispatcher) {
        suspendCancellableCoroutine { continuation ->
            val call = accountApiService.validActivationToken(
                ValidateActivationTokenParams(cellPhone, otp),
            )
            // VerifySignupOtpCallback resumes with Success only when the body is non-null.
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(VerifySignupOtpCallback(continuation))
        }
    }

    override suspend fun createAccount(
        activationToken: String,
        cellPhone: String,
        password: String,
        nickName: String?,
        email: String?,
    ): AccountApiResult<CreateAccountResult> = withContext(dispatcher) {
        // The body helper receives the repository explicitly and runs inside the dispatcher
        // context set up here.
        createAccountBody(this@AccountFlowRepositoryImpl, activationToken, cellPhone, password, nickName, email)
    }

    override suspend fun exchangeThirdPartyToken(
        provider: ThirdPartyProviderType,
        thirdPartyToken: String,
    ): AccountApiResult<AccessToken> = withContext(dispatcher) {
        // The provider and token are forwarded unchanged, and the helper decides how each provider
        // is exchanged.
        exchangeThirdPartyTokenBody(this@AccountFlowRepositoryImpl, provider, thirdPartyToken)
    }

    override suspend fun getMe(): AccountApiResult<Me> = withContext(dispatcher) {
        fetchMe()
    }

    override suspend fun updateProfile(
        nickName: String,
        email: String,
    ): AccountApiResult<Unit> = withContext(dispatcher) {
        // updateProfileInternal suspends on its own cancellable continuation, nested inside this
        // dispatcher switch.
        updateProfileInternal(nickName, email)
    }

    companion object
}


// ============== Mapping Functions ==============

/**
 * Maps GraphQL LoginOption DTO to domain AccountLoginOption model.
 * A profile is required when the option is bound to SET_PROFILE with a
 * non-negative block threshold; periods are converted to milliseconds.
 */
internal fun GqlLoginOption.toAccountLoginOption(): AccountLoginOption =
    AccountLoginOption(
        grantType = grantType,
        title = title,
        highlight = highlight,
        profileSetupNecessary =
            binding?.let {
                // A null binding falls through to false. With type SET_PROFILE, a threshold of 0
                // gives true and -1 gives false. Any other binding type gives false whatever its
                // threshold is.
                it.type == GrantBindingType.SET_PROFILE && it.blockThreshold >= 0
            } ?: false,
        expiryPeriodMs = expiryPeriod?.let { Duration.parseOrNull(it)?.inWholeMilliseconds },
        retryPeriodMs = retryPeriod?.let { Duration.parseOrNull(it)?.inWholeMilliseconds },
    )

/**
 * Maps GraphQL ClientConfigurations DTO to AccountSignInConfig.
 */
internal fun GqlClientConfigurations.toSignInConfig(): AccountSignInConfig {
    // Missing details or options give an empty list. Only the first "password" option is used.
    val loginOptions = loginDetails?.options?.map { it.toAccountLoginOption() }.orEmpty()
    // This local shadows the receiver's property of the same name. It is null when the destination
    // or its redirectUrl is missing.
    val guestInitialDestination = guestInitialDestination?.redirectUrl
    // False when there is no "password" login option
    val mobileHighlight =
        loginOptions.firstOrNull { it.grantType == "password" }?.highlight ?: false

    // toMutableList hands AccountSignInConfig a new mutable list rather than the mapped list.
    return AccountSignInConfig(
        initRedirectUrl = guestInitialDestination,
        loginOptions = loginOptions.toMutableList(),
        mobileHighlight = mobileHighlight,
    )
}

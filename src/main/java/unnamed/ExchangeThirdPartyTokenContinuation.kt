/*
 * Turns a callback-based token exchange into a suspend call. It picks the OAuth endpoint and
 * callback adapter by login provider, enqueues the request, then resumes with Success or
 * Failure(-1, ...) when the TokenCallback fires. An unsupported provider resumes at once with a
 * Failure carrying an IllegalArgumentException.
 */
package unnamed

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 交換第三方登入憑證為 access token（使用協程）
 */
internal suspend fun AccountFlowRepositoryImpl.exchangeThirdPartyToken(
    loginProvider: LoginProvider,
    idToken: String
): ApiCallResult<AccessToken> = suspendCancellableCoroutine { cont ->
    val tokenCallback = object : TokenManager.TokenCallback {
        // The token adapters report through this callback, which resumes the coroutine with the
        // obtained token.
        override fun accessTokenObtain(accessToken: AccessToken) {
            cont.resume(ApiCallResult.Success(accessToken))
        }

        override fun accessTokenFail(error: APIError?, e: Throwable?) {
            // The code is always -1. The API error and the throwable are passed through as given,
            // and either may be null.
            cont.resume(ApiCallResult.Failure(-1, error, e))
        }
    }

    when (loginProvider) {
        // Both variants send the same "social_google" grant type with the id token.
        LoginProvider.GOOGLE, LoginProvider.GOOGLE_ONE_TAP -> {
            ServiceGenerator.getOAuthService()
                .getSocialToken("social_google", idToken)
                .enqueue(GoogleTokenCallback(tokenCallback))
        }

        LoginProvider.FACEBOOK -> {
            ServiceGenerator.getOAuthService()
                .getSocialToken("social_facebook", idToken)
                .enqueue(FacebookTokenCallback(tokenCallback))
        }

        LoginProvider.APPLE -> {
            ServiceGenerator.getOAuthService()
                .getSocialToken("social_apple", idToken)
                .enqueue(AppleTokenCallback(tokenCallback))
        }

        // The three partner providers use the device-token endpoint, with idToken as the token
        // value.
        LoginProvider.PARTNER_INDIHOME,
        LoginProvider.PARTNER_FIRSTMEDIA,
        LoginProvider.PARTNER_HOME_PLUS -> {
            ServiceGenerator.getOAuthService()
                .getDeviceToken("device_token", idToken)
                .enqueue(DeviceTokenCallback(tokenCallback))
        }

        else -> {
            // Resumes without making any network call.
            cont.resume(ApiCallResult.Failure(-1, null, IllegalArgumentException("Unsupported: $loginProvider")))
        }
    }
}

/*
 * Decides, after a social sign-in, whether the user may go on or must complete a profile. The
 * provider token is first resolved on the repository dispatcher, and a failure becomes a sign-in
 * error carrying the API message. The account is then fetched, and only for Google, One Tap, Apple
 * and Facebook is it checked for recent creation or a missing nickname or email.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import kotlinx.coroutines.withContext

/**
 * 社群登入後判斷帳號是否需要補填個人資料
 */
class NewAccountChecker(val repository: AccountFlowRepositoryImpl, settings: AccountFlowSettings) {
    suspend fun resolveNewAccount(provider: LoginProvider, token: String): LoginResult {

        return withContext(repository.dispatcher) {
            resolveAccount(provider, repository, token)
        }.let { resource ->
            if (resource is AccountApiResult.Failure) {
                return LoginResult.Error(
                    AuthFailure.SocialSignInFailed(
                        provider.providerId,
                        resource.apiError?.message ?: "",
                    ),
                )
            }

            repository.fetchAccount().let {
                // A failed account fetch still counts as a successful login rather than an error.
                if (it is AccountApiResult.Failure) return LoginResult.LoginSuccess.instance
                (it as AccountApiResult.Success<Me>).data
            }.run {
                if (provider == LoginProvider.GOOGLE || provider == LoginProvider.GOOGLE_ONE_TAP ||
                    provider == LoginProvider.APPLE || provider == LoginProvider.FACEBOOK
                ) {
                    val createdDate = this.createdDate?.let { ParseDateUtils.parseDate(it) }

                    val justCreated = createdDate?.let {
                        val diff = System.currentTimeMillis() - it.time
                        // Created within one minute either way counts as new: a gap of 59,999 ms
                        // qualifies and 60,000 ms does not. A missing or unparsed date counts as
                        // not new.
                        diff in (-60000L + 1)..<60000L
                    } ?: false

                    val noExistName = nickName.isNullOrEmpty() || email.isNullOrEmpty()

                    if (justCreated || noExistName) {
                        return LoginResult.RequireProfile(nickName, email)
                    } else {
                        return LoginResult.LoginSuccess.instance
                    }
                } else {
                    return LoginResult.LoginSuccess.instance
                }
            }
        }
    }
}

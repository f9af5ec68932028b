/*
 * Wraps account network calls as suspend functions. Login and profile lookup run on the IO
 * dispatcher. The password change turns a callback-style request into a cancellable coroutine.
 * Token and ticket reads fall back to empty values when they fail or the user is not logged in.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.UpdateMyPasswordParams
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.tool.LoginTool
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AccountRepository(context: Context) {
    @JvmField
    val context: Context = context

    @JvmField
    val appContext: Context = context.applicationContext

    @JvmField
    val service: AccountApiService = ServiceGenerator.createService(AccountApiService::class.java)

    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun login(account: String, password: String) =
        withContext(dispatcher) { loginCoroutine(this@AccountRepository, account, password) }

    suspend fun getMe() = withContext(dispatcher) { getMeCoroutine() }

    suspend fun updatePassword(oldPassword: String, newPassword: String) =
        suspendCancellableCoroutine { continuation ->
            val callback = ServiceGenerator.createService(ProfileInfoApiService::class.java)
                .updateMyPassword(UpdateMyPasswordParams(oldPassword, newPassword))
            // The handler is registered before enqueue, so cancelling the coroutine at any point
            // also cancels the network request.
            continuation.invokeOnCancellation {
                callback.cancel()
            }
            callback.enqueue(ChangePasswordCallback(continuation))
        }

    /**
     * Any result that is not a success, or a success with a null payload, gives an empty string
     * instead of throwing.
     */
    suspend fun getToken(): String = when (val result = ApiResult.execute(Dispatchers.IO) {
        appContext.getPlayBackToken()
    }) {
        is ApiResult.SuccessResult -> {
            result.data ?: ""
        }
        else -> {
            ""
        }
    }


    /**
     * A logged-out user gets an empty list without any call being made, and a null response also
     * becomes an empty list.
     */
    suspend fun fetchUserList() = if (LoginTool.isLogin()) {
        withContext(Dispatchers.IO) {
            appContext.getCurrentHotPickTickets()
        } ?: listOf()
    } else {
        listOf()
    }
}

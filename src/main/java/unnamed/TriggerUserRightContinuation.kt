/*
 * Requests the user's rights through the payment repository. On success it stores them in the
 * profile cache and then notifies the callback; on any other result the callback is not called.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.MyProfileCacheStore

class TriggerUserRightContinuation(
    private val context: Context,
    private val callback: ProfileListCallback
) {
    suspend fun run() {
        when (val userRight = PaymentOrderRepository.runPaymentCall(context)) {
            is ApiResult.SuccessResult -> {
                MyProfileCacheStore.updateUserRights(userRight.data)
                // If data is null, the safe call passes null rights to the callback.
                callback.onUserRights(userRight.data?.rights)
            }
            else -> {
                CPLog.LOG_LEVEL
            }
        }
    }
}

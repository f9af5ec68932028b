/*
 * Fetches the current user's rights from PaymentApiHelper in a coroutine on the main dispatcher,
 * caches a successful result in MyProfileCacheStore, then passes its rights list to the caller's
 * callback.
 */
package com.zentevia.asiaplay.register.pages

import android.content.Context
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.UserRightOutput
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.payment.PaymentApiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterUtilsExt {
    companion object {
        fun triggerUserRight(context: Context, onUserRightData: (rights: List<String>?) -> Unit) {
            CoroutineScope(Dispatchers.Main).launch {
                val result = PaymentApiHelper.getCurrentUserRight(context)
                // Only a Success result reaches the cache and the callback; for any other result
                // the callback is never called.
                if (result is CommonApiResultCompact.Success<*>) {
                    MyProfileCacheStore.updateUserRights(result.data as UserRightOutput?)
                    onUserRightData((result.data as UserRightOutput?)?.rights)
                } else {
                    CPLog
                }
            }
        }
    }
}

/*
 * Fetches the current user's rights with PaymentApiHelper inside a new coroutine on the main
 * dispatcher. On success, it stores the result in MyProfileCacheStore and then passes the rights
 * list to the callback. On any other result, the callback is never called.
 */
package com.zentevia.asiaplay.tool

import android.content.Context
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.UserRightOutput
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.payment.PaymentApiHelper

/**
 * 提供操作接口
 */
class FBToolExt {

    companion object {

        @JvmStatic
        fun triggerUserRight(context: Context, onUserRightData: (List<String>?) -> Unit) {
            CoroutineScope(Dispatchers.Main).launch {
                val userRightResult =
                    PaymentApiHelper.getCurrentUserRight(context)
                when (userRightResult) {
                    is CommonApiResultCompact.Success<*> -> {
                        // The data is cast as nullable UserRightOutput. Null data is still cached,
                        // and the callback then receives null rather than an empty list.
                        val userRightsOutput = userRightResult.data as UserRightOutput?
                        MyProfileCacheStore.updateUserRights(userRightsOutput)
                        // The callback runs after the cache update, so code it triggers that reads
                        // MyProfileCacheStore sees the new rights.
                        onUserRightData.invoke(userRightsOutput?.rights)
                    }
                    else -> {
                        // 失敗時不回呼
                        CPLog.LOG_LEVEL
                    }
                }
            }
        }
    }
}

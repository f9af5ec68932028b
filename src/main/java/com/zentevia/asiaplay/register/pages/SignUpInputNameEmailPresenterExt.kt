/*
 * Fetches the user's rights from the payment API in a main-dispatcher coroutine, and on success
 * stores them in the profile cache and reports them to analytics together with the given Me.
 */
package com.zentevia.asiaplay.register.pages

import android.content.Context
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.payment.PaymentApiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun SignUpInputNameEmailPresenter.triggerUserRight(context: Context , me: Me?) {
    // This new scope is not tied to any lifecycle, so the request is not cancelled when the caller
    // goes away.
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    coroutineScope.launch {
        val rightApiResult = PaymentApiHelper.getUserRights(context)
        // Results that are not Success are ignored without any notice.
        if(rightApiResult is CommonApiResultCompact.Success){
            //MyProfile Right data update
            MyProfileCacheStore.updateUserRights(rightApiResult.data)
            AnalyticsTrackManager.getInstance().trackUserRights(
                context,
                me, rightApiResult.data
            )
        }
    }
}

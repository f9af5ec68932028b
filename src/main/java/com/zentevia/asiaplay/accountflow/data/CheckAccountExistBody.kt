/*
 * Looks up a credential's account type and turns the reply into a nullable yes/no answer.
 */
package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.commonlib.util.CPLog

internal fun checkAccountExistBody(credential: String): Boolean? {
    val response = AccessTokenManager.getAccountType(credential)
    if (!response.success) {
        if (CPLog.enabled) {
            Log.e(CPLog.TAG, "AccountFlowRepository : checkMobileAccountExist failed: ${response.statusCode}")
        }
        return null
    }
    // A null data object and a null or empty type both count as no account.
    return !response.data?.type.isNullOrEmpty()
}

/*
 * Classifies a Me profile and account status strings with exact, case-sensitive matches, so null
 * counts as neither free nor paid.
 */
package com.zentevia.asiaplay.cloud.modelutils

import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils

object ProfileUtils {
    @JvmStatic
    fun isRecentlyCreated(me: Me?): Boolean {
        return me?.createdDate
            ?.let { createdStr -> ParseDateUtils.parseDate(createdStr) }
            ?.let { date ->
                val timeDiff = System.currentTimeMillis() - date.time
                // Both bounds are strict: a createdDate 30,000 ms old gives true, exactly 60,000
                // ms gives false; null or unparseable dates end as false.
                timeDiff > -60 * 1000 && timeDiff < 60 * 1000
            } ?: false
    }

    /** A free member ("basic"). */
    @JvmStatic
    fun isFreeAccount(accountStatus: String?): Boolean = accountStatus == "basic"

    /** A paying member ("premium" or "vip"). */
    @JvmStatic
    fun isPaidAccount(accountStatus: String?): Boolean = accountStatus == "premium" || accountStatus == "vip"
}

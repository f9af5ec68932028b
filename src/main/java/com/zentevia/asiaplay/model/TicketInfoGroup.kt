/*
 * Holds display-ready fields for one ticket group. All string properties have private setters and
 * are filled only through setInfo, which copies the ticket fields and chooses the plan title for
 * the default locale. It also reformats the expiry date for that locale while keeping the raw
 * value in originalExpireDate. count is not touched by setInfo.
 */
package com.zentevia.asiaplay.model

import android.text.TextUtils
import com.zentevia.asiaplay.cloud.model.TicketInfo
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.tool.LocaleTextTool
import java.util.Locale

class TicketInfoGroup {
    var groupId: String? = null
        private set
        get

    var planTitle: String? = null
        private set
        get

    var startDate: String? = null
        private set
        get

    var expiredDate: String? = null
        private set
        get

    var originalExpireDate: String? = null
        private set
        get

    var orderId: String? = null
        private set
        get

    var count = 0

    private fun getPlanLocalName(
        planEngName: String?,
        planLocalName: String?,
        appLocale: Locale
    ): String {
        // The English name is the default. The local name replaces it only when the locale's text
        // language is Local and the local name is non-empty. A null result comes back as "".
        var title = planEngName
        val textLanguageType = LocaleTextTool.getTextLanguage(appLocale)
        if (textLanguageType == LocaleTextTool.TextLanguageType.Local
            && !TextUtils.isEmpty(planLocalName)
        ) {
            title = planLocalName
        }
        return title?: ""
    }

    fun setInfo(groupId: String, info: TicketInfo) {
        val appLocale = Locale.getDefault()
        this.groupId = groupId
        orderId = info.orderId
        planTitle = getPlanLocalName(info.planEngName, info.planLocalName, appLocale)
        startDate = info.startDate
        val tempExpireDate = info.expiredDate
        originalExpireDate = tempExpireDate
        expiredDate = tempExpireDate
        // If parsing fails and date is null, expiredDate keeps the raw string set just above.
        val date = ParseDateUtils.parseDate(tempExpireDate)
        if (null != date) {
            expiredDate = ZenteViaDateFormatUtils.formatFullDate(date, appLocale)
        }
    }
}

/*
 * Turns a deep link into an analytics task. A link to a payment or plan-intro page gives a
 * TrackEventTask named DeeplinkPaymentLaunch, whose UserTrackEvent carries the link's src,
 * programId and pricePlanId query values. Any other page, a null or empty URI, or a URI without a
 * scheme gives null.
 */
package com.zentevia.asiaplay.helper

import android.net.Uri
import android.util.Log
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.extension.getQueryParameterSafe

class UserTrackEventProvider {
    /**
     * 根據 DeepLinkPage 類型和 URI 生成相應的 TrackEventTask。
     * @param deepLinkPage 解析出的 DeepLinkPage 類型。
     * @param dataUri 原始的 Deep Link URI 字串。
     * @return TrackEventTask 實體，或在無匹配時為 null。
     */
    fun createTrackEventTask(deepLinkPage: DeepLinkPage?, dataUri: String?): TrackEventTask? {
        if (deepLinkPage == null || dataUri.isNullOrEmpty()) return null

        // A parse failure is logged with its stack trace only when CPLog is enabled, then handled
        // like a missing scheme.
        val uri = try {
            Uri.parse(dataUri)
        } catch (e: Exception) {
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "UserTrackEventProvider : " + "Invalid deep link URI format: $dataUri", e)
            }
            null
        }

        // Rejects strings that have no scheme, such as a bare path with a query.
        if (uri?.scheme == null) {
            CPLog.e("UserTrackEventProvider", "Invalid deep link URI format: $dataUri")
            return null
        }

        return when (deepLinkPage) {

            DeepLinkPage.PAYMENT,
            DeepLinkPage.PLAN_INTRO -> {
                // 用於付費和訂閱頁面的追蹤
                val pricePlanId = uri.getQueryParameterSafe("pricePlanId")
                val programId = uri.getQueryParameterSafe("programId")
                val src = uri.getQueryParameterSafe("src")

                // Each field is set only when its parameter is present. For example,
                // pricePlanId=p1 and src=ad set item id p1 and the deep link source and leave the
                // click id unset.
                val event = UserTrackEvent().apply {
                    if (src != null) setDeepLinkSource(src)
                    if (programId != null) setClickId(programId)
                    if (pricePlanId != null) setItemId(pricePlanId)
                }

                TrackEventTask("DeeplinkPaymentLaunch", event)
            }
            else -> {
                // 對於所有其他 DeepLinkPage 類型，目前不需要追蹤。
                null
            }
        }
    }

}

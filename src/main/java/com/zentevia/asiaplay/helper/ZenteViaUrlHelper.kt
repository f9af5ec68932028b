/*
 * Builds web URLs that carry the device model, device ID, app version and the stored refresh
 * token. buildUrl and its string form serve general pages, and buildPaymentUrl uses the payment
 * builder, which first removes reserved parameters.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.net.Uri
import android.os.Build
import com.zentevia.asiaplay.API
import com.zentevia.asiaplay.cloud.utils.AppInfoUtils
import com.zentevia.asiaplay.cloud.utils.ZenteViaPaymentUrlBuilder
import com.zentevia.asiaplay.cloud.utils.ZenteViaUrlBuilder
import com.zentevia.asiaplay.tool.RecordTool

object ZenteViaUrlHelper {

    /**
     * 一般的網頁網址處理
     *
     * 在網址上附加裝置資訊 (裝置名稱、裝置 id、app 版本) 與使用者的 refresh token。
     */
    @JvmStatic
    fun buildUrl(context: Context?, uri: Uri): String {
        return ZenteViaUrlBuilder(uri)
            .setDeviceInfo(Build.MODEL, API.getDeviceId(context), AppInfoUtils.getAppVersionName(context))
            .setRefreshToken(RecordTool.getRefreshToken())
            .build()
            .toString()
    }

    /**
     * 一般的網頁網址處理 (字串版本)
     */
    @JvmStatic
    fun buildUrlFromString(context: Context?, url: String): String {
        // Uri.parse does not validate its input, so a malformed string is still passed on to
        // buildUrl.
        val uri = Uri.parse(url)
        return this.buildUrl(context, uri)
    }

    /**
     * buildPaymentUrl
     *
     * 為「付費流程專用」的 URL 組裝器。
     */
    fun buildPaymentUrl(context: Context?, uri: Uri): String {
        return ZenteViaPaymentUrlBuilder(uri)
            // 1. Sanitize: 移除保留參數
            .removeReservedParams()
            // 2. Inject: 注入裝置資訊
            .setDeviceInfo(Build.MODEL, API.getDeviceId(context), AppInfoUtils.getAppVersionName(context))
            // 3. Inject: 注入登入憑證
            .setRefreshToken(RecordTool.getRefreshToken())
            // 4. Output 付費專用的 URL
            .build()
            .toString()
    }
}

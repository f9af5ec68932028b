package com.zentevia.asiaplay.extension

import android.net.Uri
import android.util.Log
import com.zentevia.asiaplay.cloud.model.GeoInfo
import com.zentevia.asiaplay.cloud.model3.GqlGeoInfo
import com.zentevia.asiaplay.commonlib.util.CPLog

/**
 * 檢查當前字串是否包含指定子字串，忽略大小寫
 *
 * - 如果當前字串或目標字串為null，或目標字串為空，則返回false
 * - 此方法適用於所有可空的String類型擴展
 *
 * @param searchStr 要搜尋的子字串
 * @return 如果當前字串包含指定子字串則返回true，否則返回false
 */
fun String?.containsIgnoreCase(searchStr: String?): Boolean {
    // An empty search string returns false, unlike String.contains, which returns true for "".
    return this?.let { currentString ->
        searchStr?.takeIf { it.isNotEmpty() }?.let {
            currentString.contains(it, ignoreCase = true)
        } ?: false
    } ?: false
}

/**
 * 安全地從URI中獲取指定參數的值
 *
 * 無論在任何Android版本中，此方法都能安全處理各種異常情況，
 * 包括參數缺失、異常編碼或其他解析錯誤等。
 *
 * @param key 要獲取的參數鍵名
 * @return 參數值，如果不存在或發生錯誤則返回null
 */
fun Uri?.getQueryParameterSafe(key: String?): String? {
    // A null key or null URI returns null without touching the URI.
    if(key == null) return null
    return this?.let {
        // getQueryParameter throws on non-hierarchical URIs. Any exception is logged only when
        // CPLog.enabled and becomes null.
        try {
            it.getQueryParameter(key)
        } catch (e: Exception) {
            // 處理任何可能的異常，包括參數缺失或編碼問題
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "UtilExt : Failed to get query parameter '$key' from URI", e)
            }
            null
        }
    }
}

/**
 * 安全解包 Boolean?，若為 null 則回傳 true。
 */
fun Boolean?.booleanOrTrue(): Boolean = this ?: true

/** True only for true; null counts as false. */
fun Boolean?.isTrue(): Boolean = this == true

/**
 * GqlGeoInfo 擴充函式：
 *   - 將 GqlGeoInfo? 映射為專案內部的 GeoInfo（com.zentevia.asiaplay.cloud.model）。
 *   - 不做任何網路請求；單純欄位轉換。
 */
fun GqlGeoInfo?.toGeoInfo(): GeoInfo? {
    // Null input gives null. Only territory and publicIp are copied, and countryName is always
    // null.
    if (this == null) return null
    return GeoInfo().apply {
        // 地區代碼
        isoCode = this@toGeoInfo.territory
        // 公開 IP
        publicIp = this@toGeoInfo.publicIp
        // 國名不填
        countryName = null
    }
}

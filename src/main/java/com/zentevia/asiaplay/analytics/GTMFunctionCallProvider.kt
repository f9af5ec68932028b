package com.zentevia.asiaplay.analytics

import androidx.annotation.Keep
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.clevertap.android.sdk.CleverTapAPI
import unnamed.CleverTapNotificationManager
import unnamed.FunctionExecutor
import unnamed.ParamAction

/**
 * 作用是將 GTM 觸發的事件
 * 同步推送到 CleverTap（作為自訂事件）
 *
 * ParamAction	提供 getValue()，回傳事件參數 Map 的字串形式
 * FunctionExecutor	提供 execute()，觸發但不回傳值
 */
@Keep
class GTMFunctionCallProvider : ParamAction, FunctionExecutor {

    /**
     * KEY_EVENT_NAME 為事件名稱的參數鍵
     */
    companion object {
        private const val TAG = "GTMFunctionCallProvider"
        private const val KEY_EVENT_NAME = "event_name"
    }

    /**
     * 推送事件到 CleverTap，並回傳事件參數 Map 的字串形式
     */
    override fun getValue(map: Map<String, Any?>): String {
        //輸出事件內容
        CPLog.d(TAG, "GTMFunctionCallProvider getValue = $map")
        // The event is pushed as a side effect of reading the value, so every getValue call sends
        // it again.
        pushEventToCleverTap(map)
        //回傳事件內容的字串格式
        return map.toString()
    }


    /**
     * 推送事件到 CleverTap，不回傳值
     */
    override fun execute(map: Map<String, Any?>) {
        CPLog.d(TAG, "GTMFunctionCallProvider execute = $map")
        pushEventToCleverTap(map)
    }

    /**
     * 內部共用邏輯：把事件推給 CleverTap
     * 接收來自 GTM 的事件訊號
     */
    private fun pushEventToCleverTap(params: Map<String, Any?>) {
        // 依 key "event_name" 取得事件名稱，若不存在則忽略
        val eventName = params[KEY_EVENT_NAME] ?: return
        // 將 Map 過濾掉 null 值，確保送到 CT 的資料乾淨
        val eventParam = params.filterValues{ it != null }

        //輸出事件內容
        CPLog.d(TAG, "CallProviderEvent pushEventToCleverTap, $eventName: $eventParam")
        //事件名稱為 String 時，將事件內容發送給每個 CleverTap 實例
        if (eventName is String) {
            // Event names that are not Strings are dropped. The same event goes to every
            // registered CleverTap instance, and nothing is sent if none are registered.
            for (cleverTapAPI: CleverTapAPI in CleverTapNotificationManager.instances.values) {
                // eventParam still includes the event_name entry itself.
                cleverTapAPI.pushEvent(eventName, eventParam)
            }
        }
    }
}

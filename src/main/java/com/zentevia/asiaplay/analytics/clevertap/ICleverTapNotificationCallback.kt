/*
 * Receives CleverTap push payloads that CleverTapHelper forwards after a notification tap.
 */
package com.zentevia.asiaplay.analytics.clevertap

import java.util.HashMap

interface ICleverTapNotificationCallback {
    fun onNotification(payload: HashMap<String, Any>?)
}

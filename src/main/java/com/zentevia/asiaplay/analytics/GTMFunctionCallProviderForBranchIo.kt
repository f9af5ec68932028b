/*
 * Forwards Google Tag Manager custom tag and custom variable calls to Branch.io. Both execute and
 * getValue log the parameter map and pass it to pushEventToBranchIo. That method needs an
 * event_name entry, turns every non-null value into a string, and sends the event only when the
 * name is a String. getValue also returns the map's toString as the variable value.
 */
package com.zentevia.asiaplay.analytics

import androidx.annotation.Keep

import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.tool.BranchIoUtils
import com.google.android.gms.tagmanager.CustomTagProvider
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
class GTMFunctionCallProviderForBranchIo : CustomTagProvider, CustomVariableProvider {
    companion object {
        private val TAG = GTMFunctionCallProviderForBranchIo::class.java.simpleName
        private const val KEY_EVENT_NAME = "event_name"
    }

    private fun pushEventToBranchIo(map: Map<String, Any?>) {
        // A missing or null event_name returns before anything is logged or sent. When the event
        // is sent, event_name itself is also copied into data.
        val eventName = map[KEY_EVENT_NAME] ?: return
        val data = mutableMapOf<String, String>()
        for (entry in map.entries) {
            if (entry.value != null) {
                data[entry.key] = entry.value.toString()
            }
        }
        CPLog.debug(TAG, "sendEvent to Branch.io:" + eventName + ", data:" + data)
        if (eventName is String) {
            BranchIoUtils.sendEvent(CPApplication.appContext, eventName, data)
        }
    }

    override fun execute(map: Map<String, Any>) {
        CPLog.debug(TAG, "(CustomTagProvider for Branch.io): $map")
        pushEventToBranchIo(map as Map<String, Any?>)
    }

    override fun getValue(map: Map<String, Any>): String {
        CPLog.debug(TAG, "(CustomVariableProvider for Branch.io): $map")
        pushEventToBranchIo(map as Map<String, Any?>)
        return map.toString()
    }
}

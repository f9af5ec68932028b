/*
 * Builds a PushNotification either from a raw JSON string or from a flat map of string fields.
 * parse reads one JSON object that has nested action and alert objects, and throws JSONException
 * if the string is not a valid JSON object. parseMap reads top-level fields straight from the map
 * and parses the alert and action entries as separate JSON strings, silently skipping either one
 * that fails to parse. In both methods, a parsed action's value can replace the url, but the two
 * methods decide this differently.
 */
package com.zentevia.asiaplay.messaging

import com.zentevia.asiaplay.commonlib.extension.getArguments
import com.zentevia.asiaplay.commonlib.extension.toStringList
import org.json.JSONException
import org.json.JSONObject

class PushNotificationParser {
    @Throws(JSONException::class)
    fun parse(rawMessage: String): PushNotification {
        val pushNotification = PushNotification()

        val json = JSONObject(rawMessage)
        // optString gives an empty string, not null, for a missing key.
        val videoId = json.optString("videoId")
        pushNotification.videoId = videoId
        val jsonAction = json.optJSONObject("action")
        if (jsonAction != null) {
            val action = PushNotificationAction(
                jsonAction.optString("type"),
                jsonAction.optString("value"),
                jsonAction.optString("default"),
                jsonAction.getArguments()
            )
            pushNotification.action = action
            // Only a non-empty action value sets url. When an action object exists, the top-level
            // "url" key is never read, so url keeps its default.
            val url = action.value?.takeIf { it.isNotEmpty() }
            if (url != null) pushNotification.url = url
        } else {
            pushNotification.url = json.optString("url")
        }
        val alertJson = json.optJSONObject("alert")
        if (alertJson != null) {
            // Missing alert keys become empty strings rather than null.
            val titleLocKey = alertJson.optString("title-loc-key")
            val locKey = alertJson.optString("loc-key")
            val locArgsJSONArray = alertJson.optJSONArray("loc-args")
            pushNotification.locKey = locKey
            pushNotification.titleLocKey = titleLocKey
            if (locArgsJSONArray != null) {
                // If toStringList returns null, locArgs stays null.
                pushNotification.locArgs =
                    locArgsJSONArray.toStringList()?.toTypedArray()
            }
        }
        return pushNotification
    }

    fun parseMap(source: Map<String, String>): PushNotification {
        val pushNotification = PushNotification()
        var videoId: String? = null
        var url: String? = null
        var status: String? = null
        var jsonAction: String? = null
        var badge: Int = 0

        val alert = source["alert"]
        val messageId = source["messageId"]
        val messageType = source["messageType"]

        source.let {
            videoId = it["videoId"]
            status = it["status"]
            jsonAction = it["action"]
            url = it["url"]
            // A missing or non-numeric badge gives 0; for example, "3" becomes 3 and "x" becomes
            // 0.
            badge = it["badge"]?.toIntOrNull() ?: 0
        }

        pushNotification.messageId = messageId
        pushNotification.messageType = messageType
        pushNotification.videoId = videoId
        pushNotification.status = status
        pushNotification.url = url
        pushNotification.badge = badge

        if (alert != null) {
            // Malformed alert JSON is swallowed. The fields set above remain, and the alert fields
            // stay unset.
            try {
                val json = JSONObject(alert)
                val titleLocKey = json.optString("title-loc-key")

                val locKey = json.optString("loc-key")

                val locArgsJSONArray = json.optJSONArray("loc-args")

                val title = json.optString("title")

                val body = json.optString("body")

                pushNotification.locKey = locKey
                pushNotification.titleLocKey = titleLocKey
                if (locArgsJSONArray != null) {
                    pushNotification.locArgs =
                        locArgsJSONArray.toStringList()?.toTypedArray()
                }
                pushNotification.title = title
                pushNotification.body = body
            } catch (ignore: JSONException) {
            }
        }

        if (jsonAction != null) {
            try {
                // The !! is needed because jsonAction is a local var written inside the let
                // lambda, which blocks the smart cast.
                val json = JSONObject(jsonAction!!)
                val actionType =
                    json.optString("type")
                val actionDefault =
                    json.optString("default")
                val actionValue =
                    json.optString("value")
                val actionArguments =
                    json.getArguments()
                pushNotification.action =
                    PushNotificationAction(
                        actionType,
                        actionValue,
                        actionDefault,
                        actionArguments
                    )
                // Unlike parse, this assigns the action value even when it is empty, so the map's
                // "url" entry is overwritten with an empty string when the action has no value.
                pushNotification.url = actionValue
            } catch (ignore: JSONException) {
            }
        }
        return pushNotification
    }
}

/*
 * When the cloud bridge is switched on, builds a GET Graph request for the app's
 * cloudbridge_settings path and sends it asynchronously. GraphSettingsCallback handles the reply.
 * Before sending, the request goes to iy4.d.c with the APP_EVENTS behavior and a format string. A
 * JSONException goes there too instead of being thrown. The companion object adds two static
 * helpers for Java callers.
 */
package unnamed

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import org.json.JSONException

class CloudBridgeSettingsFetcher : CloudBridgeListener, ErrorConsumer {
    /**
     * Each call returns a new, empty, insertion-ordered map, so callers never share entries.
     */
    override fun createParams(): MutableMap<String?, Any?> {
        return LinkedHashMap<String?, Any?>()
    }

    override fun onCloudBridgeToggled(isCloudBridgeEnabled: Boolean) {
        // A false toggle does nothing, and no request is made.
        if (isCloudBridgeEnabled) {
            val tag = CloudBridgeManager.TAG
            try {
                val request = GraphRequest(
                    null,
                    FacebookSdk.getApplicationId() + "/cloudbridge_settings",
                    null,
                    HttpMethod.GET,
                    GraphSettingsCallback()
                )
                iy4.d.c(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                // The call returns at once, and the response reaches GraphSettingsCallback later.
                request.executeAsync()
            } catch (e: JSONException) {
                iy4.d.c(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    e.toLogString()
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun dispatchListener(result: androidx.media3.common.a.a, listener: MediaEventListener) {
            listener.onEvent(androidx.media3.common.a(result))
        }

        @JvmStatic
        fun concat(str: String?, str2: String?): StringBuilder {
            // StringBuilder.append writes "null" for a null String, so concat(null, "x") gives
            // "nullx".
            return StringBuilder().append(str).append(str2)
        }
    }
}

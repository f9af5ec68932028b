/*
 * Wraps a Graph API callback. On completion it logs each debug message under "__debug__" then
 * "messages" in the response JSON, and afterwards passes the same response to the wrapped callback
 * if there is one. A missing object at any level just skips the logging.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class DebugMessageCallback implements GraphRequest.Callback {
    /**
     * May be null, in which case only the logging happens.
     */
    public final GraphRequest.Callback callback;

    public DebugMessageCallback(GraphRequest.Callback callback) {
        this.callback = callback;
    }

    public final void onCompleted(GraphResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        JSONObject jSONObjectMessages = response.getJSONObject();

        JSONObject debugObject = jSONObjectMessages == null
                ? null
                : jSONObjectMessages.optJSONObject("__debug__");

        JSONArray messagesObject = debugObject == null
                ? null
                : debugObject.optJSONArray("messages");

        JSONArray jSONArrayMessages = messagesObject;
        if (jSONArrayMessages != null) {
            int length = jSONArrayMessages.length();
            // The do-while is guarded by length > 0 and visits indices 0 to length-1; i2 is the
            // next index.
            if (length > 0) {
                int i = 0;
                do {
                    int i2 = i + 1;
                    // optJSONObject gives null for entries that are not objects, and those are
                    // skipped. optString returns an empty string for a missing key, so message and
                    // type are null only when the entry itself is.
                    JSONObject jSONObject = jSONArrayMessages.optJSONObject(i);
                    String strMessage = jSONObject == null ? null : jSONObject.optString("message");
                    String strType = jSONObject == null ? null : jSONObject.optString("type");
                    String strLink = jSONObject == null ? null : jSONObject.optString("link");

                    if (strMessage != null && strType != null) {
                        LoggingBehavior logLevel = LoggingBehavior.GRAPH_API_DEBUG_INFO;
                        String behavior = "warning";
                        // Only the exact type "warning" raises the level; any other type,
                        // including empty, logs as info. Example:
                        // {"message":"m","type":"warning","link":"u"} logs "m Link: u" at
                        // GRAPH_API_DEBUG_WARNING.
                        if (strType.equals(behavior)) {
                            logLevel = LoggingBehavior.GRAPH_API_DEBUG_WARNING;
                        }
                        if (!ConnectionUtils.isNullOrEmpty(strLink)) {
                            strMessage = strMessage + " Link: " + strLink;
                        }
                        Logger3.Logger2 logger = Logger3.Companion;
                        String tag = GraphRequest.TAG;
                        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                        logger.log(logLevel, tag, strMessage);
                    }
                    if (i2 >= length) {
                        break;
                    }
                    i = i2;
                } while (true);
            }
        }
        // Forwarding happens only after every message has been logged.
        GraphRequest.Callback callback = this.callback;
        if (callback == null) {
            return;
        }
        callback.onCompleted(response);
    }
}

/*
 * Wraps android.util.Log so every tag gets a "TRuntime." prefix. Messages are emitted only when
 * Log.isLoggable allows that level for the prefixed tag, so logDebug's String.format runs only
 * when debug output is enabled.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class LogUtil {
    public static void logDebug(String tag, String message, Object value) {
        tag = makeTag(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(message, value));
        }
    }
    public static void logError(String tag, String msg, Exception ex) {
        tag = makeTag(tag);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, ex);
        }
    }

    // Tags longer than 23 characters are rejected before API 26.
    public static String makeTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            tag = "TRuntime." + tag;
            // Example: "PlayerControllerX" becomes "TRuntime.PlayerControllerX", 26 characters,
            // which is cut to its first 23.
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        } else {
            return "TRuntime." + tag;
        }
    }
}

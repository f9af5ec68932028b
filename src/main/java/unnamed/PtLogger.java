/*
 * Writes debug and verbose messages to the Android log under the tag PTLog, filtered by
 * LogSettings.logLevel.
 */
package unnamed;

import android.util.Log;

public final class PtLogger {
    public static void debug(String debugMessage) {
        // A message is logged only when logLevel is at least that level's priority, so raising
        // logLevel lets more levels through.
        if (LogSettings.logLevel >= LogSettings.Level.DEBUG.priority())
            Log.d("PTLog", debugMessage);
    }

    public static void verbose(String verboseMessage) {
        if (LogSettings.logLevel >= LogSettings.Level.VERBOSE.priority())
            Log.v("PTLog", verboseMessage);
    }

    public static void verboseWithThrowable(String verboseMessage, Throwable th) {
        if (LogSettings.logLevel >= LogSettings.Level.VERBOSE.priority())
            Log.v("PTLog", verboseMessage, th);
    }
}

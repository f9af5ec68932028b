/*
 * Sends an error to an external logger if one is set, otherwise to Android's error log when the
 * logger level is 3 or lower, and always also passes it to logger.logInfo.
 */
package unnamed;

import android.util.Log;

@Deprecated
public final class LegacyLogger {
    public static volatile Logger logger = new NoOpLogger();

    public static void logError(String error, String errorText) {
        ExternalLogger externalLogger = ExternalLoggerHolder.externalLogger;
        if (externalLogger != null) {
            externalLogger.logError(error, errorText);
        } else if (logger.getLevel() <= 3) {
            String message = errorText != null ? TextConcat.concat(error, ":", errorText) : error;
            Log.e((String) LogTagHolder.tag.get(), message);
        }
        logger.logInfo(error);
    }
}

/*
 * Reports whether a media metrics session id equals the platform's LOG_SESSION_ID_NONE constant.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionUtil {
   public static boolean isNone(LogSessionId sessionId) {
      return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
   }
}

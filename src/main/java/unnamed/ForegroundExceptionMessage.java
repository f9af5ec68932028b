/*
 * Returns the message of a ForegroundServiceStartNotAllowedException, an exception type that
 * exists only from Android API level 31.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundExceptionMessage {
    public static String messageOf(ForegroundServiceStartNotAllowedException foregroundServiceStartNotAllowedException) {
        return foregroundServiceStartNotAllowedException.getMessage();
    }
}

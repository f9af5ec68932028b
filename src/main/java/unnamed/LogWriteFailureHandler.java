/*
 * Logs a fixed error message for a reported write failure; the passed Throwable is not included in
 * the log.
 */
package unnamed;

import android.util.Log;

public final class LogWriteFailureHandler implements Consumer2 {
    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Log.e("FIAM.Headless", "Rate limiter client write failure");
    }
}

/*
 * Clock abstraction offering elapsed, uptime, wall-clock and nanosecond times plus Handler
 * creation for a Looper, with a shared SystemClockSource as the default.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public interface TimeSource {
    SystemClockSource DEFAULT_CLOCK = new SystemClockSource();

    long elapsedRealtime();

    LooperHandler createHandler(Looper looper, Handler.Callback callback);

    long uptimeMillis();

    long currentTimeMillis();

    long nanoTime();

}

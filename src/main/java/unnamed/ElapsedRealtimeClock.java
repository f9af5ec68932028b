/*
 * Timestamp source reading nanoseconds since boot, including deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends TimestampSource {
    @Override
    public final long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }
}

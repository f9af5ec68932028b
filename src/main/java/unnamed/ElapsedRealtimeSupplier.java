package unnamed;

import android.os.SystemClock;

/**
 * Supplies milliseconds since boot, including deep sleep, boxed as a Long.
 */
public final class ElapsedRealtimeSupplier implements e53 {
    @Override
    public final Object b() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}

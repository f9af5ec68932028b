/*
 * Each invoke returns the milliseconds since boot, sleep included, from
 * SystemClock.elapsedRealtime, boxed as a Long.
 */
package unnamed;

import android.os.SystemClock;
import kotlin.jvm.functions.Function0;

public final class ElapsedRealtimeSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}

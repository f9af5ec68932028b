/*
 * TimeSource on platform clocks: wall time, elapsedRealtime counting deep sleep, uptimeMillis
 * excluding it, nanoTime; handlers run on the given looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class SystemClockSource implements TimeSource {
    @Override // unnamed.TimeSource
    public final LoopHandler createHandler(Looper looper, Handler.Callback callback) {
        return new LoopHandler(new Handler(looper, callback));
    }

    @Override // unnamed.TimeSource
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override // unnamed.TimeSource
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override // unnamed.TimeSource
    public final long nanoTime() {
        return System.nanoTime();
    }

    @Override // unnamed.TimeSource
    public final long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}

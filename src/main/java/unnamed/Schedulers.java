/*
 * Exposes a scheduler bound to the main-thread Looper, built by the nested holder class when
 * Schedulers is initialized. A null scheduler raises NullPointerException, and any failure is
 * passed through ErrorPropagation.propagate. Class initialization therefore fails rather than
 * leaving MAIN_SCHEDULER null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class Schedulers {

    public static final LooperScheduler MAIN_SCHEDULER;

    static {
        LooperScheduler scheduler;
        try {
            scheduler = MainSchedulerHolder.SCHEDULER;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ErrorPropagation.propagate(e);
        }
        MAIN_SCHEDULER = scheduler;
    }

    public static final class MainSchedulerHolder {
        public static final LooperScheduler SCHEDULER = new LooperScheduler(new Handler(Looper.getMainLooper()));
    }
}

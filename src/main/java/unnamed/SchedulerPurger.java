/*
 * Runs one background thread that regularly visits every executor registered in POOLS, dropping
 * those already shut down and purging the rest. Static initialization reads two system properties
 * first. If purging is enabled, it then installs the thread through PURGE_THREAD with
 * compare-and-set, so only one executor survives concurrent attempts. Only executors added as keys
 * of POOLS are visited.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPurger {
    public static final boolean PURGE_ENABLED;
    public static final int PURGE_PERIOD_SECONDS;
    public static final AtomicReference<ScheduledExecutorService> PURGE_THREAD = new AtomicReference<>();
    /**
     * Keys must be ScheduledThreadPoolExecutor instances because PurgeTask casts each one, and
     * values are never read here.
     */
    public static final ConcurrentHashMap POOLS = new ConcurrentHashMap<>();

    static {
        int n;
        Properties properties = System.getProperties();
        // An absent property means enabled. A present one enables purging only for the text true
        // in any letter case, as Boolean.parseBoolean reads it.
        boolean bl2 = !properties.containsKey("rx2.purge-enabled") || Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        PURGE_ENABLED = bl2;
        if (!bl2) {
            n = 1;
        } else if (properties.containsKey("rx2.purge-period-seconds")) {
            try {
                // A value that is not an integer, such as abc, falls back to 1 second. The period
                // is also 1 when purging is disabled.
                n = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            }
            catch (NumberFormatException numberFormatException) {
                n = 1;
            }
        } else {
            n = 1;
        }
        PURGE_PERIOD_SECONDS = n;
        if (bl2) {
            AtomicReference<ScheduledExecutorService> atomicReference = PURGE_THREAD;
            // Installs a single purge thread; a losing racer shuts its own executor down.
            install:
            while (true) {
                ScheduledExecutorService scheduledExecutorService = atomicReference.get();
                // Another thread has already installed an executor, so this one is not created.
                if (scheduledExecutorService != null) {
                    break;
                }
                ScheduledExecutorService scheduledExecutorService2 = Executors.newScheduledThreadPool(1, new el7("RxSchedulerPurge"));
                do {
                    if (atomicReference.compareAndSet(scheduledExecutorService, scheduledExecutorService2)) {
                        long period = PURGE_PERIOD_SECONDS;
                        // The first run comes one period after installation and then repeats every
                        // period. scheduleAtFixedRate throws IllegalArgumentException for a period
                        // of zero or less.
                        scheduledExecutorService2.scheduleAtFixedRate(new PurgeTask(), period, period, TimeUnit.SECONDS);
                        break install;
                    }
                } while (atomicReference.get() == scheduledExecutorService);
                scheduledExecutorService2.shutdownNow();
            }
        }
    }

    public static final class PurgeTask
    implements Runnable {
        @Override
        public final void run() {
            // The keys are copied first so the loop walks a fixed list while other threads add or
            // remove pools.
            ArrayList arrayList = new ArrayList<>(((AbstractMap)POOLS).keySet());
            int n = arrayList.size();
            int n2 = 0;
            while (n2 < n) {
                Object object = arrayList.get(n2);
                ++n2;
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor)object;
                if (scheduledThreadPoolExecutor.isShutdown()) {
                    POOLS.remove(scheduledThreadPoolExecutor);
                    continue;
                }
                // purge removes cancelled tasks from the executor's work queue.
                scheduledThreadPoolExecutor.purge();
            }
        }
    }

}

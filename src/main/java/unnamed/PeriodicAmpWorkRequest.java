/*
 * Builds a periodic work request that runs CTPushAmpWorker. The builder converts the repeat
 * interval from minutes to milliseconds and stores the interval and flex duration on the shared
 * workSpec. build then turns the id, spec and tags into the request. The repeat interval is raised
 * to at least 15 minutes, and the flex window is fixed at 5 minutes and clamped to lie within the
 * interval.
 */
package unnamed;

import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpWorker;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class PeriodicAmpWorkRequest extends WorkRequestBase {
    public PeriodicAmpWorkRequest(UUID id, WorkSpecData workSpec, Set tags) {
        super(id, workSpec, tags);
    }

    public static final class Builder extends WorkRequestBase.Builder {
        public Builder(long intervalMinutes) {
            super(CTPushAmpWorker.class);
            TimeUnit repeatIntervalTimeUnit = TimeUnit.MINUTES;
            TimeUnit flexIntervalTimeUnit = TimeUnit.MINUTES;
            long repeatIntervalMillis = repeatIntervalTimeUnit.toMillis(intervalMinutes);
            long flexIntervalMillis = flexIntervalTimeUnit.toMillis(5);

            // Validate repeat interval (>= 15 minutes)
            if (repeatIntervalMillis < 900000) {
                WorkLogger.get().warning(WorkSpecData.TAG, "Interval duration lesser than minimum allowed value; Changed to 900000");
            }
            // Example: intervalMinutes 10 gives 600000 ms, which is below 900000, so the stored
            // interval becomes 900000; 20 minutes stays at 1200000.
            long workIntervalMillis = repeatIntervalMillis >= 900000L ? repeatIntervalMillis : 900000L;
            this.workSpec.intervalDuration = workIntervalMillis;

            // Validate flex interval (>= 5 minutes)
            if (flexIntervalMillis < 300000) {
                WorkLogger.get().warning(WorkSpecData.TAG, "Flex duration lesser than minimum allowed value; Changed to 300000");
            }
            if (flexIntervalMillis > this.workSpec.intervalDuration) {
                WorkLogger.get().warning(WorkSpecData.TAG,
                    "Flex duration greater than interval duration; Changed to " + repeatIntervalMillis);
            }
            // Clamping keeps the flex duration between 300000 and the stored interval; with the
            // 5-minute input it stays 300000.
            workSpec.flexDuration = MathUtils.coerceIn(flexIntervalMillis, 300000L, workSpec.intervalDuration);
        }

        /**
         * Builds the {@link PeriodicAmpWorkRequest}.
         */
        @Override
        public final WorkRequestBase build() {
            // An expedited flag set on the spec before build makes this throw instead of returning
            // a request.
            if (workSpec.expedited) {
                throw new IllegalArgumentException("PeriodicWorkRequests cannot be expedited");
            }
            return new PeriodicAmpWorkRequest(id, workSpec, tags);
        }
    }
}

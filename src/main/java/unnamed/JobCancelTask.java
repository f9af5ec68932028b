/*
 * Background task that cancels any job id recorded in preferences, then either reschedules the
 * push-amp worker or cancels it, depending on the account config.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.concurrent.Callable;

public final class JobCancelTask implements Callable {
    public final PushAmpWorkScheduler owner;

    public JobCancelTask(PushAmpWorkScheduler scheduler) {
        this.owner = scheduler;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        PushAmpWorkScheduler scheduler = this.owner;
        Context context = scheduler.context;
        CleverTapInstanceConfig config = scheduler.config;
        // A stored id of -1, the default when none is saved, means there is no job to cancel;
        // otherwise the job is cancelled and its preference entry removed.
        int jobId = PrefsStore.getInt(context, -1, "");
        if (jobId != -1) {
            ((JobScheduler) context.getSystemService("jobscheduler")).cancel(jobId);
            PrefsStore.remove(context, "");
        }
        // The worker is kept only when background sync is on and the config is not analytics-only.
        if (config.isBackgroundSync() && !config.isAnalyticsOnly()) {
            PushAmpWorkScheduler.scheduleWorker(scheduler, false);
        } else {
            config.getLogger().debug(config.getAccountId(), "Pushamp - Cancelling worker as background sync is disabled or config is analytics only");
            scheduler.cancelWorker();
        }
        return null;
    }
}

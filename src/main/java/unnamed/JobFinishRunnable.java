/*
 * Marks a measurement upload job as done: it logs a status line, then asks the helper's service to
 * finish the job with the stored parameters.
 */
package unnamed;

import android.app.job.JobParameters;

public final class JobFinishRunnable implements Runnable {
    public final MeasurementJobHelper helper;
    public final AnalyticsLogger logger;
    public final JobParameters params;

    public JobFinishRunnable(MeasurementJobHelper measurementJobHelper, AnalyticsLogger analyticsLogger, JobParameters jobParameters) {
        this.helper = measurementJobHelper;
        this.logger = analyticsLogger;
        this.params = jobParameters;
    }

    @Override
    public final void run() {
        // Logging comes first, so the message is written even if the next step's cast of the
        // service to JobCompletionCallback throws ClassCastException.
        this.logger.statusLog.log("AppMeasurementJobService processed last upload request.");
        ((JobCompletionCallback) this.helper.service).finishJob(this.params);
    }
}

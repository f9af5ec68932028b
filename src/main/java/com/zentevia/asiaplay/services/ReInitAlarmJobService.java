/*
 * Job service that ends each job as soon as it starts, with no retry requested.
 */
package com.zentevia.asiaplay.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class ReInitAlarmJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // The job is already reported finished before true is returned.
        jobFinished(params, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false; // false : don't reschedule this work
    }
}

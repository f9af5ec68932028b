/*
 * Runs as a scheduled job that reacts to SD card insertion or removal, chosen by the JOB_TYPE int
 * in the job's extras. It posts a matching event on the default EventBus, then hands the work to
 * the download manager, whose listener ends the job on success or error.
 */
package com.zentevia.asiaplay.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.event.DTWSDCardMountEvent;
import com.zentevia.asiaplay.event.DTWSDCardRemovedEvent;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import org.greenrobot.eventbus.EventBus;

public class DTWSDCardJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        PersistableBundle pb = params.getExtras();
        CPLog.log("DTWSDCardJobService", "onStartJob " + params);
        if (pb != null) {
            // A missing key reads as 0, which matches neither branch.
            int jobType = pb.getInt("JOB_TYPE");
            CPDownloadManager.OnSDCardProcessDoneListener listener = new CPDownloadManager.OnSDCardProcessDoneListener() {
                @Override
                public void onSuccess() {
                    // false asks the scheduler not to reschedule, on either outcome.
                    jobFinished(params, false);
                    CPLog.log("DTWSDCardJobService", "onDone JobFinish :");
                }

                @Override
                public void onError() {
                    jobFinished(params, false);
                    CPLog.log("DTWSDCardJobService", "onDone onFail :");

                }
            };
            // 1: SD card mounted, 2: SD card removed
            if (jobType == 1) {
                EventBus.getDefault().post(new DTWSDCardMountEvent());
                CPDownloadManager.onSDCardInserted(this, listener);
            }
            else if (jobType == 2) {
                EventBus.getDefault().post(new DTWSDCardRemovedEvent());
                CPDownloadManager.onSDCardRemoved(this, listener);
            }
        }
        // true tells the scheduler that work continues after this returns; the job ends when the
        // listener calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        CPLog.log("DTWSDCardJobService", "onStopJob :" + params);
        // false means an interrupted job is not rescheduled.
        return false;
    }
}

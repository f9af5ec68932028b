/*
 * Reacts to storage mount and removal broadcasts by telling the download layer that the SD card
 * appeared or went away. onReceive turns the action into a mounted flag. On API 26 and later, when
 * the process is not in the foreground, it hands the work to DTWSDCardJobService through
 * passTaskToJob. Otherwise it posts an EventBus event and calls CPDownloadManager directly.
 * CPDownloadManager is initialized with the application context on both paths.
 */
package com.zentevia.asiaplay.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.event.DTWSDCardMountEvent;
import com.zentevia.asiaplay.event.DTWSDCardRemovedEvent;
import com.zentevia.asiaplay.helper.ForegroundDetector;
import com.zentevia.asiaplay.services.DTWSDCardJobService;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import org.greenrobot.eventbus.EventBus;

public class SDCardReceiver extends BroadcastReceiver {
    public static final String CLASS_NAME = SDCardReceiver.class.getSimpleName();


    public SDCardReceiver() {
    }

    /**
     * Returns true when there is no ForegroundDetector instance, so a missing detector sends
     * onReceive down the direct, in-process path.
     */
    public boolean isProcessForeground(Context context) {
        ForegroundDetector foregroundDetector = ForegroundDetector.getInstance();
        boolean isForeground = true;
        if (foregroundDetector != null) isForeground = foregroundDetector.isForeground();
        return isForeground;
    }

    /**
     * Schedules DTWSDCardJobService with JOB_TYPE set to taskType, which onReceive passes as 1 for
     * mount and 2 for removal; the job also requires some network connection.
     */
    public void passTaskToJob(Context context, int taskType) {
        CPLog.d(CLASS_NAME, "passTaskToJob " + taskType);
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = new JobInfo.Builder(4096,
                new ComponentName(context, DTWSDCardJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("JOB_TYPE", taskType);
        builder.setExtras(bundle);
        // Cancelling the fixed id 4096 first leaves at most one pending SD-card job, so a removal
        // that quickly follows a mount keeps only task type 2.
        jobScheduler.cancel(4096);
        jobScheduler.schedule(builder.build());
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        CPLog.d(CLASS_NAME, "action: " + action);
        // Stays null for any other action, so the method only logs and returns.
        Boolean mounted = null;
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            mounted = true;
        } else if (Intent.ACTION_MEDIA_REMOVED.equals(action) ||
                Intent.ACTION_MEDIA_UNMOUNTED.equals(action) ||
                Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
            mounted = false;
        }

        if (mounted != null) {
            boolean isForeground = isProcessForeground(context);
            CPLog.d(CLASS_NAME, "isProcessForeground: " + isForeground);
            // Example: a card removed while the app is in the background on API 28 schedules job
            // type 2 and posts no event from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isForeground){
                CPDownloadManager.ensureInitialized(context.getApplicationContext());
                if (mounted) {
                    passTaskToJob(context, 1);
                } else {
                    passTaskToJob(context, 2);
                }
            } else {
                CPDownloadManager.ensureInitialized(context.getApplicationContext());
                if (mounted) {
                    // Subscribers get the event before CPDownloadManager handles the insertion.
                    EventBus.getDefault().post(new DTWSDCardMountEvent());
                    CPDownloadManager.onSDCardInserted(context, null);
                } else {
                    EventBus.getDefault().post(new DTWSDCardRemovedEvent());
                    CPDownloadManager.onSDCardRemoved(context, null);
                }
            }
        }
    }
}

/*
 * Runs downloads as an ExoPlayer foreground DownloadService; concrete subclasses supply the
 * notification icons and the listener that reports finished or failed downloads. The constructor
 * stores the channel id and an optional DownloadNotificationHelper, and onCreate fills in a
 * missing helper once the service has a context. The framework then calls getDownloadManager,
 * getForegroundNotification and getScheduler. getDownloadManager gets the manager from the
 * DownloadProcessor singleton and passes it a TerminalStateNotificationHelper built by the
 * subclass, with notification ids starting at 2. That nested helper acts only on download states 3
 * and 4, and numbers each notification it hands on from a counter of its own.
 */
package com.zentevia.asiaplayplayerkit.download;

import android.app.Notification;
import android.content.Context;

import com.zentevia.asiaplayplayerkit.R;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

import unnamed.DownloadListenerDefaults;

public abstract class ExoDownloadService extends DownloadService {

    private static final String CHANNEL_ID = "download_channel";
    private static final int JOB_ID = 1;
    private static final int FOREGROUND_NOTIFICATION_ID = 1;
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";

    /**
     * Becomes the job id of the PlatformScheduler built in getScheduler. The field is public, so
     * it can be changed after construction, before the framework asks for a scheduler.
     */
    public int jobId;
    private DownloadNotificationHelper notificationHelper;
    public DownloadNotificationHelper helper;
    private final String notificationChannelId;
    private static int nextNotificationId = 2;

    public ExoDownloadService(int foregroundNotificationId, String channelId, int channelName, int channelDescription, int jobId, DownloadNotificationHelper helper) {
        // The 1000 is the foreground notification update interval in milliseconds, so the progress
        // notification is refreshed about once a second. channelName and channelDescription are
        // string resource ids, not text.
        super(foregroundNotificationId, 1000, channelId, channelName, channelDescription);
        this.jobId = jobId;
        nextNotificationId = 2; //reset once created
        this.helper = helper;
        this.notificationChannelId = channelId;
        // A null helper is replaced in onCreate, once the service has a context, by one built on
        // channelId, so both helper fields end up non-null and point to the same object.
        this.notificationHelper = this.helper;
    }

    public abstract int getDownloadNotificationIconResId();

    /**
     * Its value is passed on as completeIconId, so returning 0 stops any notification for
     * completed downloads.
     */
    public abstract int getDownloadCompleteNotificationIconResId();

    /**
     * Its value is passed on as failIconId, so returning 0 stops any notification for failed
     * downloads.
     */
    public abstract int getDownloadFailNotificationIconResId();

    @Override
    public DownloadManager getDownloadManager() {
        // Each call builds a new helper through the subclass and passes it to b, with this service
        // as context, the shared notificationHelper and 2 as the first id.
        DownloadProcessor downloadProcessor = DownloadProcessor.getInstance(getApplication());
        DownloadManager downloadManager = downloadProcessor.getDownloadManager(getApplication());
        downloadManager.b(obtainTerminalStateNotificationHelper(this, notificationHelper,
                2, getDownloadCompleteNotificationIconResId(), getDownloadFailNotificationIconResId()));
        return downloadManager;
    }

    @Override
    public Notification getForegroundNotification(List<Download> downloads) {
        // notificationHelper is never null here, because onCreate sets it before super.onCreate
        // lets the framework run.
        return notificationHelper.e(getDownloadNotificationIconResId(), null, null, downloads);
    }

    @Override
    public Scheduler getScheduler() {
        // A new scheduler is built on each call, with jobId as the platform job id it uses.
        return new PlatformScheduler(getApplication(), jobId);
    }

    public int getChannelNameResId() {
        return R.string.exo_download_notification_channel_name;
    }

    /**
     * The returned listener receives the values listed in getDownloadManager. A zero icon id
     * switches off that kind of notification.
     */
    public abstract TerminalStateNotificationHelper obtainTerminalStateNotificationHelper(Context context, DownloadNotificationHelper notificationHelper, int nextNotificationId, int completeIconId, int failIconId);

    @Override
    public void onCreate() {
        // The helper can't be built in the constructor because the service has no context there.
        if (helper == null) {
            helper = new DownloadNotificationHelper(this, notificationChannelId);
        }
        // Must come before super.onCreate, which calls getDownloadManager, and that method reads
        // notificationHelper.
        notificationHelper = helper;
        super.onCreate();
    }

    /**
     * Turns changes to state 3 or 4 into at most one notification each, and hands it to
     * passNotification with an id from a per-instance counter.
     */
    public static abstract class TerminalStateNotificationHelper implements DownloadManager.Listener {

        private final Context context;
        private final DownloadNotificationHelper notificationHelper;

        private int nextNotificationId;

        public int completeIconeResId;
        public int failIconResId;

        public TerminalStateNotificationHelper(Context context, DownloadNotificationHelper notificationHelper, int firstNotificationId, int completeIconId, int failIconId) {
            // Holds the application context rather than the given one, so the listener does not
            // keep the service itself alive.
            this.context = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            nextNotificationId = firstNotificationId;
            this.completeIconeResId = completeIconId;
            this.failIconResId = failIconId; //set dynamically via constructor params
        }

        /**
         * Subclasses post or forward the notification. Within one listener the id never repeats,
         * because the counter only goes up.
         */
        public abstract void passNotification(Context context, int nextNotificationId, Notification notification);

        public Notification getCompleteNotification(Download download) {
            return notificationHelper.a(completeIconeResId, null,
                    Util.x(download.a.k));
        }

        public Notification getFailNotification(Download download) {
            return notificationHelper.b(failIconResId, null,
                    Util.x(download.a.k));
        }

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download) {
            Notification notification;
            // 3: completed, 4: failed
            if (download.b == 3) {
                // A zero icon id means no notification, and the counter then stays where it is.
                notification = completeIconeResId != 0 ? getCompleteNotification(download) : null;
            } else if (download.b == 4) {
                notification = failIconResId != 0 ? getFailNotification(download) : null;
            } else {
                return;
            }
            if (notification != null) {
                // The counter increments after use: with firstNotificationId 2, the first terminal
                // download gets id 2 and the next gets 3.
                passNotification(context, nextNotificationId++, notification);
            }
        }
        //for new DownloadManager.Listener methods
        @Override
        public void onDownloadRemoved(DownloadManager manager, Download download) {
            // Each remaining callback is passed on, together with this listener, to the method of
            // DownloadListenerDefaults that has the same name.
            DownloadListenerDefaults.onDownloadRemoved(this, manager, download);
        }
        @Override
        public void onDownloadsPausedChanged(DownloadManager manager, boolean downloadsPaused) {
            DownloadListenerDefaults.onDownloadsPausedChanged(this, manager, downloadsPaused);
        }
        @Override
        public void onIdle(DownloadManager manager) {
            DownloadListenerDefaults.onIdle(this, manager);
        }
        @Override
        public void onInitialized(DownloadManager manager) {
            DownloadListenerDefaults.onInitialized(this, manager);
        }
        @Override
        public void onRequirementsStateChanged(DownloadManager manager,
                                               Requirements requirements, int notMetRequirements) {
            DownloadListenerDefaults.onRequirementsStateChanged(this, manager, requirements, notMetRequirements);
        }
        @Override
        public void onWaitingForRequirementsChanged(DownloadManager manager,
                                                    boolean waitingForRequirements) {
            DownloadListenerDefaults.onWaitingForRequirementsChanged(this, manager, waitingForRequirements);
        }
    }
}

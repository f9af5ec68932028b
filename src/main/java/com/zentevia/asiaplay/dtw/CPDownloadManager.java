/*
 * Downloads a movie and its companion files (video, audio, subtitles, rating card and manifest)
 * with the FileDownloader library for offline playback. Realm tracks the work as one DownloadTask
 * row per movie and one DownloadItem row per file. A launch checks permission with the server,
 * fetches the file URLs, creates the task and its items in one transaction, and then starts a
 * FileDownloader queue. The shared static fileListener writes each file's bytes and status back to
 * its item and recomputes the task from all its items. Once every item is complete, a DRM license
 * is fetched, the task is marked done and the next pending task is launched. Other entry points
 * pause, restart and delete tasks, or reconcile them with SD-card changes, logout, device changes
 * and the server's list; init or ensureInitialized must run first because appContext, mainHandler
 * and instance are only set there.
 */
package com.zentevia.asiaplay.dtw;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.SupportFeature;
import com.zentevia.asiaplay.analytics.FirebaseAnalyticsSender;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.DownloadStatusUpdateParam;
import com.zentevia.asiaplay.cloud.apiparam.ForceBodyParam;
import com.zentevia.asiaplay.cloud.apiparam.ProcessDownloadedVideoListRequest;
import com.zentevia.asiaplay.cloud.apiservice.DTWService;
import com.zentevia.asiaplay.cloud.apiservice.VideoApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleVideoCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleVideoListCallback;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CheckDownloadingVideoPermissionResponse;
import com.zentevia.asiaplay.cloud.model.ContinueWatch;
import com.zentevia.asiaplay.cloud.model.DelDownloadedVideoResponse;
import com.zentevia.asiaplay.cloud.model.DownloadStatus;
import com.zentevia.asiaplay.cloud.model.DtwSubtitleInfo;
import com.zentevia.asiaplay.cloud.model.DtwVideo;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model.PurchasedOrder;
import com.zentevia.asiaplay.cloud.model.TvodOrder;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model.VideoDownloadInfo;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.VideoModelUtils;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.event.DTWAccountChangedDataClearEvent;
import com.zentevia.asiaplay.event.DTWPlayDoneEvent;
import com.zentevia.asiaplay.event.DTWSDCardDbUpdatedMountEvent;
import com.zentevia.asiaplay.event.DTWSDCardDbUpdatedRemovedEvent;
import com.zentevia.asiaplay.event.DeviceIdUpdatedEvent;
import com.zentevia.asiaplay.event.DownloadCompletedEvent;
import com.zentevia.asiaplay.image.builder.BaseImageLoader;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.NewThreadAsyncTask;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.utils.DateUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.orhanobut.hawk.Hawk;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Nearly all state and behaviour here is static. The single instance holds only the notification
 * manager and the download locker, and it is registered on EventBus so that its onMessageEvent
 * methods receive play-done, device-id and download-completed events.
 */
public class CPDownloadManager {
    public static final String TAG = "CPDownloadManager";

    /**
     * Created in init with new Handler(), so it is bound to the looper of the thread that called
     * init. It stays null until then, and postOnMainHandlerDelayed depends on it.
     */
    public static Handler mainHandler;

    /**
     * The Application passed to init. Static code that has no context of its own uses it, for
     * example the license step started from the completed callback, isWifiOnlyRequired and the
     * deletion of storage folders.
     */
    public static Context appContext;

    /**
     * The one manager created by init. isInitialized and ensureInitialized treat null as meaning
     * setup has not happened yet.
     */
    public static volatile CPDownloadManager instance;

    /**
     * One listener is attached to every BaseDownloadTask started in this class. Each callback
     * finds its DownloadItem through the FileDownloader id stored in baseDownloadTaskId and writes
     * in its own transaction. Every write ends by re-summing the whole movie's task, so callbacks
     * from different files of one movie each recompute the same task totals.
     */
    public static FileDownloadLargeFileListener fileListener = new FileDownloadLargeFileListener() {
        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // Pending only logs. The item keeps its status until progress, completed, paused or
            // error moves it.
            logVerbose("pending download id: " + task.getId() + " sofar: " + soFarBytes + " total: " + totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, final long soFarBytes, final long totalBytes) {
            // Only the download id is captured for the transaction. The item is looked up again
            // inside it, so the write always works on the current row.
            final int downloadId = task.getId();
            DTWRealmMgr.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // findDownloadItem skips items in status 4. A late callback for such a file
                    // therefore finds nothing and writes nothing.
                    DownloadItem downloadItem = findDownloadItem(realm, downloadId);
                    if (downloadItem == null) {
                        return;
                    }
                    downloadItem.setDownloadedBytes(soFarBytes);
                    // When the server sends no length, totalBytes arrives as zero or less. The
                    // earlier value is then kept, for example the one measured by
                    // getRemoteContentLength at launch.
                    if (totalBytes > 0) {
                        downloadItem.setTotalBytes(totalBytes);
                    }
                    // Only a pending (0) item becomes downloading (1) here. A paused or completed
                    // item keeps its status, even if a progress callback arrives after the pause.
                    if (isStatusTransitionAllowed(downloadItem.getStatus(), 1, false)) {
                        downloadItem.setStatus(1);
                    }
                    // With updateStatus true, the task's byte totals are re-summed and its status
                    // is decided again from the states of all its items.
                    syncTaskStatusFromItems(realm, downloadItem.getDownloadTaskId(), true);
                }
            });
        }

        @Override
        protected void paused(BaseDownloadTask task, final long soFarBytes, long totalBytes) {
            logVerbose("paused: download id " + task.getId() + ", downloaded bytes: " + soFarBytes);
            // Same lookup as in progress: an id whose item is gone or in status 4 is ignored.
            final int downloadId = task.getId();
            DTWRealmMgr.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DownloadItem downloadItem = findDownloadItem(realm, downloadId);
                    if (downloadItem == null) {
                        return;
                    }
                    // The bytes reached are stored so that the task total shows where this file
                    // stopped.
                    downloadItem.setDownloadedBytes(soFarBytes);
                    // Only a downloading (1) item becomes paused (2). A pending item stays 0 when
                    // FileDownloader pauses it before it ever started.
                    if (isStatusTransitionAllowed(downloadItem.getStatus(), 2, false)) {
                        downloadItem.setStatus(2);
                    }
                    syncTaskStatusFromItems(realm, downloadItem.getDownloadTaskId(), true);
                }
            });
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            logVerbose("completed downloadID: " + task.getId());
            final int downloadId = task.getId();
            // downloadTaskId, movieId and title of a task whose items are all downloaded
            final String[] completedTaskInfo = new String[3];
            // The license step runs in onSuccess, after the transaction has committed. It
            // therefore reads the item statuses this transaction wrote and never runs when the
            // write failed.
            DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DownloadItem downloadItem = findDownloadItem(realm, downloadId);
                    if (downloadItem == null) {
                        return;
                    }
                    // A file that arrives within one read gets no progress callback, so a pending
                    // item is marked downloading first.
                    if (isStatusTransitionAllowed(downloadItem.getStatus(), 1, false)) {
                        downloadItem.setStatus(1);
                    }
                    // After the step above, a downloading item is at 1 and so reaches 8. An item
                    // that was paused (2) keeps 2, and the task then does not count as complete.
                    if (isStatusTransitionAllowed(downloadItem.getStatus(), 8, false)) {
                        downloadItem.setStatus(8);
                    }
                    // updateStatus is false so that bytes are summed but the task status is left
                    // alone. triggerDownloadDRMLicense sets the task to 8 only after the license
                    // has been stored.
                    DownloadTask downloadTask = syncTaskStatusFromItems(realm, downloadItem.getDownloadTaskId(), false);
                    // True only when every item of the movie is at 8. While any file is still
                    // pending, downloading or paused, completedTaskInfo stays null and no license
                    // request is made.
                    if (isAllItemsCompleted(downloadTask)) {
                        completedTaskInfo[0] = downloadTask.getDownloadTaskId();
                        completedTaskInfo[1] = downloadTask.getMovieId();
                        completedTaskInfo[2] = downloadTask.getTitle();
                    }
                }
            }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
                @Override
                public void onSuccess() {
                    // The array is filled only inside the transaction, and only for a fully
                    // completed task, so a partial completion starts nothing here.
                    if (completedTaskInfo[0] != null) {
                        ensureAndStartDownloadDRMLicense(appContext, completedTaskInfo[0], completedTaskInfo[1],
                                completedTaskInfo[2]);
                    }
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            logError("error downloadID: " + task.getId(), e);
            final int downloadId = task.getId();
            DTWRealmMgr.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DownloadItem downloadItem = findDownloadItem(realm, downloadId);
                    if (downloadItem == null) {
                        return;
                    }
                    // An error is stored the same way as a pause, so the item can be restarted
                    // later. Only a downloading item changes; an error on a pending item leaves it
                    // at 0.
                    if (isStatusTransitionAllowed(downloadItem.getStatus(), 2, false)) {
                        downloadItem.setStatus(2);
                    }
                    syncTaskStatusFromItems(realm, downloadItem.getDownloadTaskId(), true);
                }
            });
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // warn only logs; the item's stored status stays as it is.
            logVerbose("warn downloadID: " + task.getId());
        }
    };

    /**
     * Set in initComponents. cleanAllDownloadTaskDbAndFiles and triggerDownloadDRMLicense reach it
     * through instance, so both need init to have run.
     */
    public DTWNotificationMgr notificationMgr;
    /**
     * Created in initComponents from appContext.
     */
    public DownloadLocker downloadLocker;

    /**
     * Chooses the task to run next. Without force only pending (0) tasks qualify; with force,
     * tasks at 1 qualify too, and excludePendingTask is left out when it is given. Returns that
     * task's downloadKey, or null when nothing qualifies.
     */
    public static String findNextDownloadTaskId(Context context, String deviceId, String excludePendingTask, boolean force) {
        Realm realm = DTWRealmMgr.getRealm();
        List<SimpleDownloadTask> simpleDownloadTaskList = new ArrayList<>();
        try {
            RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
            if (force) {
                query.in("movieDownloadStatus", new Integer[]{0, 1});
            } else {
                query.equalTo("movieDownloadStatus", 0);
            }
            if (!TextUtils.isEmpty(excludePendingTask)) {
                query.notEqualTo("downloadTaskId", excludePendingTask);
            }

            // Sorting by status in descending order puts a task at 1 ahead of any at 0. With
            // force, a task that was interrupted mid-download therefore resumes before waiting
            // ones; among equal statuses, Realm's result order decides.
            RealmResults<DownloadTask> tasks = query.findAll().sort("movieDownloadStatus", Sort.DESCENDING);

            if (tasks != null && tasks.isValid() && !tasks.isEmpty()) {
                for (DownloadTask task : tasks) {
                    // The results are copied into SimpleDownloadTask objects because the Realm
                    // instance is closed below, and managed objects cannot be read after that.
                    simpleDownloadTaskList.add(new SimpleDownloadTask(task));
                }
            }
        } finally {
            realm.close();
        }
        // Only the first candidate is used. An empty list yields null, which
        // launchNextDownloadTask and ensureAndTryLaunchDownloadTaskOnLaunch treat as nothing to
        // launch.
        SimpleDownloadTask nextDownloadTask = simpleDownloadTaskList.isEmpty() ? null : simpleDownloadTaskList.get(0);

        String nextDownloadRequestId = nextDownloadTask != null ? nextDownloadTask.downloadKey : null;
        logVerbose("findDownloadNextDownload next task is found: " + nextDownloadTask);
        return nextDownloadRequestId;
    }

    /**
     * Moves downloading tasks back to pending (0) in the database, without touching
     * FileDownloader. With a videoCode, the query selects the other tasks at 1 plus the given task
     * when it is not at 1. The loop then resets only rows at 1, so in effect every downloading
     * task except videoCode goes back to 0. Without a videoCode, every task at 1 is reset.
     */
    public static int resetPendingDownloadTasks(Realm realm, String videoCode) {
        int resetTaskCount = 0;
        RealmQuery<DownloadTask> query;

        // The given task is treated apart from the rest: while it is at 1 it matches neither
        // branch of the query, so restarting it never first sets it back to pending.
        if (!TextUtils.isEmpty(videoCode)) {
            query = realm.where(DownloadTask.class);
            query.equalTo("movieDownloadStatus", 1);

            query.notEqualTo("downloadTaskId", videoCode);
            query.or();
            query.beginGroup();
            query.equalTo("downloadTaskId", videoCode);

            query.notEqualTo("movieDownloadStatus", 1);
            query.endGroup();
        } else {
            query = realm.where(DownloadTask.class);
            query.equalTo("movieDownloadStatus", 1);
        }
        RealmResults<DownloadTask> taskResults = query.findAll();
        if (taskResults != null) {
            taskResults.size();
            for (DownloadTask task : taskResults) {
                // isStatusTransitionAllowed(status, 0, false) is true only for 1. Any task in the
                // results that is not downloading is skipped and not counted.
                if (!isStatusTransitionAllowed(task.getMovieDownloadStatus(), 0, false)) {
                    continue;
                }
                RealmList<DownloadItem> items = task.getDownloadItems();
                for (DownloadItem item : items) {
                    if (!isStatusTransitionAllowed(item.getStatus(), 0, false)) {
                        continue;
                    }
                    item.setStatus(0);
                }
                // The items follow the same rule above: only downloading items become 0, while
                // paused and completed items keep their status. The task itself is always set to
                // 0.
                task.setMovieDownloadStatus(0);
                resetTaskCount += 1;
            }
        }
        // The count of tasks moved from 1 to 0. reLaunchDownloadingFileByVideoCode does not read
        // it.
        return resetTaskCount;
    }

    /**
     * Maps a FileDownloader id back to its item, excluding items in status 4. If two live items
     * share an id, the first one Realm returns is used.
     */
    public static DownloadItem findDownloadItem(Realm realm, int downloadId) {
        RealmQuery<DownloadItem> query = realm.where(DownloadItem.class);
        query.equalTo("baseDownloadTaskId", downloadId);
        query.notEqualTo("status", 4);
        return query.findFirst();
    }

    /**
     * Marks every pending or downloading task as paused, in the database only. FileDownloader
     * itself is not stopped here, so processLogout calls pauseAll before this. The transaction
     * runs through DTWRealmMgr with an empty listener, so its outcome is not reported.
     */
    public static void pauseAllActiveTasks() {
        DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                query.in("movieDownloadStatus", new Integer[]{1, 0});
                RealmResults<DownloadTask> taskResults = query.findAll();
                if (taskResults != null && taskResults.isValid()) {
                    for (DownloadTask downloadTask : taskResults) {
                        RealmList<DownloadItem> downloadItems = downloadTask.getDownloadItems();
                        for (DownloadItem downloadItem : downloadItems) {
                            // With checkAll true, pending items (0) are paused as well as
                            // downloading ones. Completed items keep 8.
                            if (isStatusTransitionAllowed(downloadItem.getStatus(), 2, true)) {
                                downloadItem.setStatus(2);
                            }
                        }
                        // The task becomes 2 even if all its items were already complete, and any
                        // earlier error code is cleared at the same time.
                        downloadTask.setMovieDownloadStatus(2);
                        downloadTask.setErrorCode(0);
                    }
                }
            }
        }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Returns the first task for movieId whose status is not 4, or null. launchNewDownloadTask
     * relies on this lookup to avoid creating a second task for the same movie.
     */
    public static DownloadTask findTaskByMovieId(Realm realm, String movieId) {
        RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
        query.equalTo("movieId", movieId);
        query.notEqualTo("movieDownloadStatus", 4);
        return query.findFirst();
    }

    /**
     * Flags every completed (8) task whose completedNotified is still false. Running it a second
     * time finds no rows and changes nothing.
     */
    public static void markCompletedTasksNotified() {
        DTWRealmMgr.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                query.equalTo("movieDownloadStatus", 8);
                query.equalTo("completedNotified", false);
                RealmResults<DownloadTask> taskResults = query.findAll();
                if (taskResults != null && taskResults.isValid()) {
                    for (DownloadTask downloadTask : taskResults) {
                        downloadTask.setCompletedNotified(true);
                    }
                }
            }
        });
    }

    /**
     * The videoCode argument is matched against the downloadTaskId field, skipping status 4. The
     * restart, license and permission paths pass a task id here.
     */
    public static DownloadTask findDownloadTaskByVideoCode(Realm realm, String videoCode) {
        RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
        query.equalTo("downloadTaskId", videoCode);
        query.notEqualTo("movieDownloadStatus", 4);
        return query.findFirst();
    }

    /**
     * Reports a status string for videoId to the server under the device id from RecordTool. Only
     * the outcome is logged; nothing local changes, and a failed call is not retried.
     */
    public static void updateDownloadStatusAsync(Context context, final String videoId, final String videoTitle, final String status) {
        // currentThreadTimeMillis counts CPU time used by this thread, not wall-clock time. The
        // figure logged before enqueue is therefore the CPU cost of building the call, and
        // excludes any waiting.
        long start = SystemClock.currentThreadTimeMillis();
        logVerbose("updateDownloadStatusAsync : " + videoTitle + " " + status);
        DTWService service = ServiceGenerator.createService(DTWService.class);
        logVerbose("updateDownloadStatusAsync : check 1");
        String deviceId = RecordTool.getUserDeviceId();
        logVerbose("updateDownloadStatusAsync : check 2");
        DownloadStatusUpdateParam downloadStatusUpdateParam = new DownloadStatusUpdateParam();
        downloadStatusUpdateParam.status = status;
        logVerbose("updateDownloadStatusAsync : check 3");

        Call<ApiResponse<DownloadStatus>> apiResponseCall = service.updateDownloadStatusByDeviceIdAndVideoId(deviceId, videoId, downloadStatusUpdateParam);
        logVerbose("updateDownloadStatusAsync : enqueue " + videoTitle + " " + status + "  <> " + (SystemClock.currentThreadTimeMillis() - start));
        apiResponseCall.enqueue(new Callback<ApiResponse<DownloadStatus>>() {
            @Override
            public void onFailure(Call<ApiResponse<DownloadStatus>> call, Throwable t) {
                logError("updateDownloadStatusAsync : " + videoTitle + " onFailure: ", t);
            }

            @Override
            public void onResponse(Call<ApiResponse<DownloadStatus>> call, Response<ApiResponse<DownloadStatus>> response) {
                // Both success and a parsed server error are only logged, so a refusal leaves the
                // local task exactly as it was.
                if (response != null) {
                    if (response.isSuccessful()) {
                        logVerbose("updateDownloadStatusAsync : " + videoTitle + " update status success: " + status);
                    } else {
                        APIError error = APIErrorUtils.parseApiError(response.errorBody());
                        logVerbose("updateDownloadStatusAsync : " + videoTitle + " update status error: " + error);
                    }
                }
            }
        });
    }

    /**
     * Every task whose movieId is in the array, excluding status 4. Realm returns live results
     * tied to the passed instance.
     */
    public static RealmResults<DownloadTask> findTasksByMovieIds(Realm realm, String[] movieIds) {
        RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
        query.in("movieId", movieIds);
        query.notEqualTo("movieDownloadStatus", 4);
        return query.findAll();
    }

    /**
     * Copies order details from a permission response onto a managed task, so it must run inside a
     * write transaction, as both of its callers do. A task that is null, invalid or not loaded, or
     * a response without purchasedOrder, leaves the task untouched, including its unpublishedDate.
     */
    public static void updateDownloadTaskOrderInfo(DownloadTask task, CheckDownloadingVideoPermissionResponse response) {
        logVerbose("updateDownloadTaskOrderInfo ");
        if (task != null && task.isValid() && task.isLoaded()) {
            logVerbose("updateDownloadTaskOrderInfo task workable");
            String expiredDate = response.unpublishedDate;
            PurchasedOrder order = response.purchasedOrder;
            if (order != null) {
                String orderEndDate = order.orderEndDate;
                String orderId = order.orderId;

                // Any order type containing SVOD is stored as SVOD. Everything else, including
                // null, is stored as TVOD, the value that updateWatchEndDate and isPlaybackExpired
                // compare against.
                String orderType = order.orderType != null && order.orderType.contains("SVOD") ? "SVOD" : "TVOD";
                TvodOrder tvodOrder = response.purchasedOrder.tvodOrder;
                String watchEndDate = tvodOrder != null ? tvodOrder.watchEndDate : null;

                task.setOrderEndDate(orderEndDate);
                task.setWatchEndDate(watchEndDate);
                task.setOrderType(orderType);
                task.setUnpublishedDate(expiredDate);

                // A null order id keeps the id stored at launch instead of erasing it.
                if (orderId != null) {
                    task.setOrderId(orderId);
                }
            }
        }
    }

    /**
     * Asks FileDownloader for the live status of a download id and path, then names it with
     * getStatusName; a code it does not know gives an empty string.
     */
    public static String findFileDownloadStatus(int taskDownloadId, final String executePath) {
        return getStatusName(FileDownloader.getImpl().getStatus(taskDownloadId, executePath));
    }

    /**
     * Same as syncTaskStatusFromItems with updateStatus true, so both bytes and status are
     * recomputed. It must be called inside a write transaction.
     */
    public static DownloadTask updateTaskStatusFromItems(Realm realm, String downloadTaskId) {
        return syncTaskStatusFromItems(realm, downloadTaskId, true);
    }

    /**
     * Delegates to StorageMonitor. Launch and item building both use it so that a file's path is
     * derived from the same account, device, video, URL and storage choice.
     */
    public static String getStoragePath(Context context,
                                        String accountId, String deviceId, String videoId,
                                        String url, boolean isInsideSDCard) {
        return StorageMonitor.buildFilePath(context, accountId, deviceId, videoId, url,
                isInsideSDCard);
    }

    /**
     * Recomputes a task's totalBytes and downloadedBytes from all items carrying its id. When
     * updateStatus is set, it also recomputes the task's status. It must run inside a write
     * transaction. synchronized locks the class, so callbacks from different files of one movie
     * compute their sums one at a time. Returns the task, or null when none exists outside status
     * 4.
     */
    public static synchronized DownloadTask syncTaskStatusFromItems(Realm realm, String downloadTaskId, boolean updateStatus) {
        RealmQuery<DownloadItem> query = realm.where(DownloadItem.class);
        query.equalTo("downloadTaskId", downloadTaskId);
        RealmResults<DownloadItem> downloadItems = query.findAll();
        int size = downloadItems.size();
        long totalBytes = 0;
        int downloadedBytes = 0;
        boolean isCompleted = false;
        boolean hasPausedItem = false;
        boolean hasDownloadingItem = false;
        boolean hasPendingAndDownloading = false;
        if (size > 0) {
            boolean hasPendingItem = false;
            // isCompleted starts true and any item not at 8 clears it. With no items it stays
            // false, so a task without items is never marked complete.
            isCompleted = true;
            for (int i = 0; i < size; i++) {
                DownloadItem downloadItem = downloadItems.get(i);
                int itemStatus = downloadItem.getStatus();
                if (itemStatus != 8) {
                    isCompleted = false;
                }
                if (itemStatus == 2) {
                    hasPausedItem = true;
                }
                if (itemStatus == 1) {
                    hasDownloadingItem = true;
                    // One downloading item outweighs paused items seen before it. The check after
                    // the loop covers paused items seen after it.
                    hasPausedItem = false;
                }
                if (itemStatus == 0) {
                    hasPendingItem = true;
                }
                totalBytes += downloadItem.getTotalBytes();
                downloadedBytes = (int) (downloadedBytes + downloadItem.getDownloadedBytes());
            }
            hasPendingAndDownloading = hasPendingItem && hasDownloadingItem;
        }
        // Repeats the rule outside the loop, so the result does not depend on item order. For
        // example, items at 1 then 2 give the same outcome as 2 then 1.
        if (hasDownloadingItem) {
            hasPausedItem = false;
        }
        RealmQuery<DownloadTask> taskQuery = realm.where(DownloadTask.class);
        taskQuery.equalTo("downloadTaskId", downloadTaskId);
        taskQuery.notEqualTo("movieDownloadStatus", 4);
        DownloadTask task = taskQuery.findFirst();
        if (task != null && task.isValid()) {
            task.setTotalBytes(totalBytes);
            task.setDownloadedBytes(downloadedBytes);
            // Precedence: all items at 8 gives 8 and completedFlag 1; otherwise any downloading
            // item gives 1; otherwise any paused item gives 2. A task whose items are only
            // pending, or pending and completed, keeps its current status. Examples: items 8, 8, 2
            // give 2; items 2, 1 give 1; items 0, 8 leave the task unchanged.
            if (updateStatus) {
                if (isCompleted) {
                    task.setMovieDownloadStatus(8);
                    task.setCompletedFlag(1);
                } else if (hasPausedItem) {
                    task.setMovieDownloadStatus(2);
                } else if (hasDownloadingItem) {
                    task.setMovieDownloadStatus(1);
                } else if (hasPendingAndDownloading) {
                    task.setMovieDownloadStatus(0);
                }
            }
        }
        return task;
    }

    /**
     * A TVOD task that has an order end date but no watch end date gets a watch end date two days
     * from now. The transaction runs asynchronously on the Realm returned by getRealm.
     */
    public static void updateWatchEndDate(final String movieId) {
        logVerbose("updateWatchEndDateForMovieId: ");
        DTWRealmMgr.getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                DownloadTask task = findTaskByMovieId(realm, movieId);
                String watchEndDate = task.getWatchEndDate();

                if (TextUtils.equals(task.getOrderType(), "TVOD") && task.getOrderEndDate() != null && watchEndDate == null) {
                    long now = System.currentTimeMillis();

                    // 1000 × 60 × 60 × 24 × 2 = 172,800,000 ms, which is two days. The product
                    // stays below Integer.MAX_VALUE, so the int arithmetic does not overflow
                    // before it is added to the long.
                    long nextDayTimestamp = now + 1000 * 60 * 60 * 24 * 2;

                    Date nextDate = new Date(nextDayTimestamp);
                    String updatedWatchEndDate = ParseDateUtils.formatDate(nextDate);
                    task.setWatchEndDate(updatedWatchEndDate);
                    logVerbose("updateWatchEndDateForMovieId: update " + updatedWatchEndDate + " for " + task.getTitle());
                }
            }
        });
    }

    /**
     * Returns the last segment of the URL's path, with the query string left out. For a URL whose
     * path ends in /media/video.mp4?t=1 the result is video.mp4. A null or empty url gives null.
     */
    public static String getFileNameFromUrl(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            fileName = uri.getLastPathSegment();
        }
        return fileName;
    }

    /**
     * Blocking network call. It opens a connection with the default GET, reads Content-Length and
     * disconnects. Returns -1 when the header is missing or the URL is malformed, and when opening
     * the connection fails with an IOException. HttpURLConnection.getContentLength also returns -1
     * for lengths above Integer.MAX_VALUE.
     */
    public static int getRemoteContentLength(final String completeDownloadingUrl) {
        int contentLength = -1;

        try {
            URL url = new URL(completeDownloadingUrl);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            if (connection != null) {
                try {
                    // disconnect runs in finally, so the connection is released even when reading
                    // the length throws.
                    contentLength = connection.getContentLength();
                } finally {
                    connection.disconnect();
                }
            }
        } catch (IOException e) {
            // the length stays unknown
        }

        return contentLength;
    }

    /**
     * True when at least one task is completed (8). It opens and closes its own Realm, so nothing
     * managed escapes the call.
     */
    public static boolean hasCompletedTask() {
        Realm realm = DTWRealmMgr.getRealm();
        try {
            RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
            query.equalTo("movieDownloadStatus", 8);
            RealmResults<DownloadTask> tasks = query.findAll();
            return tasks != null && tasks.isValid() && !tasks.isEmpty();
        } finally {
            realm.close();
        }
    }

    /**
     * True when any task has one of the statuses getAllDownloadTasks queries: 8, 0, 1, 2 or 16.
     * The Realm is closed before the result is returned.
     */
    public static boolean hasAnyDownloadTask() {
        Realm realm = DTWRealmMgr.getRealm();
        boolean result = false;
        try {
            RealmResults<DownloadTask> tasks = getAllDownloadTasks(realm, false);
            if (tasks != null && tasks.isValid() && !tasks.isEmpty()) {
                result = true;
            }
        } finally {
            realm.close();
        }
        return result;
    }

    /**
     * Only the first call has any effect; later calls find instance already set. FileDownloader is
     * set up and then initialised with the custom maker, then instance is created and its
     * components are set up. mainHandler is created last, on the calling thread.
     */
    public static synchronized void init(Application application) {
        if (instance == null) {
            appContext = application;
            // The maker reads the download settings (assets/filedownloader.properties) through the
            // context FileDownloader holds, so it is handed the application first.
            FileDownloader.setup(application);
            DownloadMgrInitialParams.InitCustomMaker initCustomMaker = new DownloadMgrInitialParams.InitCustomMaker();
            // Every file connection is created by DTWFileDownloadOKHttpConnection, and writes go
            // through EnhancedFileDownloadBufferedOutputStream.
            initCustomMaker.connectionCreator(new DTWFileDownloadOKHttpConnection.Creator());
            initCustomMaker.outputStreamCreator(new EnhancedFileDownloadBufferedOutputStream.Creator());
            // One connection a file: the output stream only appends.
            initCustomMaker.connectionCountAdapter(new FileDownloadHelper.ConnectionCountAdapter() {
                @Override
                public int determineConnectionCount(int downloadId, String url, String path, long totalLength) {
                    return 1;
                }
            });
            FileDownloader.init(application, initCustomMaker);
            // FileDownloader posts callbacks to the UI thread at most once every 50 ms.
            FileDownloader.setGlobalPost2UIInterval(50);
            instance = new CPDownloadManager();
            instance.initComponents();
            mainHandler = new Handler();
        }
    }

    /**
     * Queue-wide settings: up to 22000 progress callbacks per file, at least 1000 ms apart, and 10
     * automatic retries before error fires. configureTask applies the same three values to single
     * tasks, so new and restarted files behave alike only while the two match.
     */
    public static FileDownloadQueueSet configureQueueSet(FileDownloadQueueSet queueSet) {
        queueSet.setCallbackProgressTimes(22000);
        queueSet.setCallbackProgressMinInterval(1000);
        queueSet.setAutoRetryTimes(10);
        return queueSet;
    }

    /**
     * Per-task form of configureQueueSet, used for tasks created one at a time. It returns the
     * same task so the call can be chained.
     */
    public static BaseDownloadTask configureTask(BaseDownloadTask baseDownloadTask) {
        baseDownloadTask.setCallbackProgressTimes(22000);
        baseDownloadTask.setCallbackProgressMinInterval(1000);
        baseDownloadTask.setAutoRetryTimes(10);
        return baseDownloadTask;
    }

    /**
     * Counts the items at 8 in the task's item list. A null, invalid or empty task gives false.
     * For example, 5 items with 4 at 8 gives false.
     */
    public static boolean isAllItemsCompleted(DownloadTask task) {
        int completedCount = 0;
        boolean isAllCompleted = false;

        if (task != null && task.isValid()) {
            RealmList<DownloadItem> items = task.getDownloadItems();
            if (items != null) {
                int size = items.size();

                if (size > 0) {
                    for (DownloadItem item : items) {
                        if (item.getStatus() == 8) {
                            completedCount += 1;
                        }
                    }

                    isAllCompleted = (completedCount == size);
                }
            }
        }
        return isAllCompleted;
    }

    /**
     * The same test as isAllItemsCompleted, but it queries items by downloadTaskId instead of
     * walking the task's list. Zero matching items gives false.
     */
    public static boolean isAllItemsCompletedInTask(Realm realm, String downloadTaskId) {
        boolean allItemsCompleted = false;

        RealmQuery<DownloadItem> itemQuery = realm.where(DownloadItem.class);
        itemQuery.equalTo("downloadTaskId", downloadTaskId);
        RealmResults<DownloadItem> items = itemQuery.findAll();

        int size = items.size();

        if (size > 0) {
            allItemsCompleted = true;
            for (int i = 0; i < size; i++) {
                if (items.get(i).getStatus() != 8) {
                    allItemsCompleted = false;
                }
            }
        }
        return allItemsCompleted;
    }

    /**
     * Checks only the first item's file. True only when that item has a path and no file exists
     * there; a task without items, or with a null first path, gives false.
     */
    public static boolean isLocalFileMissing(DownloadTask task) {
        RealmList<DownloadItem> itemList = task.getDownloadItems();
        boolean missingFile = false;

        if (itemList != null && itemList.isValid() && !itemList.isEmpty()) {
            String fileName = itemList.get(0).getPath();
            if (fileName != null) {
                missingFile = !(new File(fileName).exists());
            }
        }
        return missingFile;
    }

    /**
     * True when any task is at 1. startToDownloadFile uses this to decide whether a new movie
     * starts at once or waits at 0.
     */
    public static boolean hasDownloadingTask(Realm realm) {
        RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
        query.equalTo("movieDownloadStatus", 1);
        AbstractList<DownloadTask> tasks = query.findAll();
        return tasks != null && !tasks.isEmpty();
    }

    /**
     * Needs both the Realm manager and init. Either one missing gives false.
     */
    public static boolean isInitialized() {
        return DTWRealmMgr.isInitialized() && instance != null;
    }

    /**
     * True only when currentTime parses and lies in the future. A past time, or one that does not
     * parse, gives false.
     */
    public static boolean isExpired(String currentTime) {
        long now = System.currentTimeMillis();
        Date currentDate = DateUtils.parseDate(currentTime);
        return currentDate != null && now < currentDate.getTime();
    }

    /**
     * With the Wi-Fi-only rule on, only status 200 passes; with it off, any status other than 100
     * passes. For example, a mobile connection passes only when isWifiOnlyRequired is false.
     */
    public static boolean isNetworkAvailableToDownload(Context context) {
        int networkStatus = CommonUtils.getNetworkStatus(context);
        boolean result = false;
        // 100: no connection, 200: Wi-Fi
        if (networkStatus != 100 && (!isWifiOnlyRequired() || networkStatus == 200)) {
            result = true;
        }

        logVerbose("isNetworkAvailableToDownload: " + "status: " + networkStatus + " result: " + result);

        return result;
    }

    /**
     * A missing or unparseable order end date counts as expired.
     */
    public static boolean isPlaybackExpired(String orderType, String orderEndDate, String watchEndDate) {
        long now = System.currentTimeMillis();

        Date orderEndDateS = DateUtils.parseDate(orderEndDate);
        if (orderEndDateS == null) {
            return true;
        }

        Date watchEndDateS = watchEndDate != null ? DateUtils.parseDate(watchEndDate) : null;

        // For SVOD only the order end date matters. Any other type uses the watch end date when it
        // parses, and the order end date otherwise. Example: a TVOD order ending tomorrow with a
        // watch end date of yesterday is expired.
        if (TextUtils.equals("SVOD", orderType)) {
            return now > orderEndDateS.getTime() + 0L;
        }
        long checkMillis = watchEndDateS != null ? watchEndDateS.getTime() : orderEndDateS.getTime();
        return now > checkMillis;
    }

    /**
     * Needs strictly more free space than calculateRequiredBytes estimates, measured on whichever
     * storage external download currently selects. For example, a duration of 120 needs 20,971,520
     * bytes, so exactly that much free space fails.
     */
    public static boolean hasEnoughStorage(Context context, long movieDurationMins) {
        long availableBytes = StorageMonitor.getInstance(context).getAvailableSpace(StorageMonitor.isExternalDownloadEnabled(context));
        return calculateRequiredBytes(movieDurationMins) < availableBytes;
    }

    public static FileDownloadLargeFileListener getFileListener() {
        return fileListener;
    }

    /**
     * Wi-Fi is required when SupportFeature reports mobile download unsupported, whatever the user
     * chose, or when the user's setting asks for Wi-Fi only.
     */
    public static boolean isWifiOnlyRequired() {
        return !SupportFeature.isMobileDownloadSupported(appContext) || isWifiOnly();
    }

    /**
     * Fetches the server's continue-watch position for movieId and stores timeElapsed on its task.
     * Failures are ignored, so the task keeps the 0 it was given at creation.
     */
    public static void syncContinueWatchTime(final String movieId) {
        ServiceGenerator.createService(VideoApiService.class).getMyListWatchingByVideoId(movieId).enqueue(new CompatibleVideoListCallback() {
            @Override
            public void onSuccess(List<Video> videos) {
                // Only the first video left after filtering is used. An empty list or a missing
                // continueWatch writes nothing.
                List<Video> videoList = VideoModelUtils.filterVideos(videos);
                if (videoList != null && !videoList.isEmpty()) {
                    ContinueWatch continueWatch = videoList.get(0).continueWatch;
                    if (continueWatch != null) {
                        final int timeElapsed = continueWatch.timeElapsed;
                        DTWRealmMgr.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                DownloadTask task = findTaskByMovieId(realm, movieId);
                                if (task != null && task.isValid()) {
                                    task.setTimeElapsed(timeElapsed);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int i, JSONObject errorResponse, String errorCode, Throwable error) {
            }
        });
    }

    /**
     * Blocking: it opens a connection per file to learn its size, so it has to run off the main
     * thread; startToDownloadFileAsync calls it from runInBackground. A single transaction then
     * creates the task and its items, and the download queue starts only after that transaction
     * commits.
     */
    public static void launchNewDownloadTask(final Context context, final String movieId, final String title,
                                             final String posterUrl, final String orderEndDate, final String watchEndDate,
                                             final String unpublishedDate, final int duration, final String userId,
                                             final String deviceId, final String orderId, final String videoCode,
                                             final String orderType, final VideoDownloadInfo downloadVideoInfo) {
        // The storage choice is read once, so the file paths and the task's insideSDCard flag
        // agree even if the setting changes during the launch.
        final boolean isInsideSDCard = StorageMonitor.isExternalDownloadEnabled(context);
        final List<DownloadItem> downloadItems = buildDownloadItemsWithPaths(context, movieId, title, userId, deviceId, downloadVideoInfo, isInsideSDCard);

        // Sizes are learned up front so the task's totalBytes is known before any progress
        // arrives. A length of -1 leaves the item at 0, and progress fills it in later.
        for (DownloadItem item : downloadItems) {
            String token = item.getToken();
            int contentLength = getRemoteContentLength(buildUrlWithToken(item.getUrl(), token));
            logVerbose("launchNewDownloadTask " + title + " " + item.getType() + "  " + item.getUrl() + " bytes: " + contentLength);
            if (contentLength > 0) {
                item.setTotalBytes(contentLength);
            }
        }

        final List<BaseDownloadTask> batch = new ArrayList<>();

        DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    DownloadTask downloadTask = findTaskByMovieId(realm, movieId);
                    // An existing task for the same movie, outside status 4, stops here without
                    // creating or starting anything. onSuccess still runs and posts the add/remove
                    // event and loads the poster.
                    if (downloadTask != null && downloadTask.isValid()) {
                        downloadTask.getMovieDownloadStatus();
                        logVerbose("launchNewDownloadTask Task exist " + movieId + " status: " + downloadTask.getMovieDownloadStatus());
                        return;
                    }
                    // The task id is a new random UUID, not the movie id. The lookup above is what
                    // prevents duplicates.
                    String requestId = UUID.randomUUID().toString();
                    logVerbose("create download task and items");

                    long totalBytes = 0L;
                    // The task's initial total is the sum of the lengths measured above. Items
                    // whose length was unknown add 0.
                    for (DownloadItem item : downloadItems) {
                        totalBytes += item.getTotalBytes();
                    }
                    logVerbose("launchNewDownloadTask startToDownloadFile");

                    List<BaseDownloadTask> localBatch = startToDownloadFile(context, realm, requestId, posterUrl, title,
                            orderEndDate, watchEndDate, unpublishedDate, movieId, totalBytes, userId, deviceId, orderType,
                            orderId, videoCode, duration, downloadItems, isInsideSDCard, downloadVideoInfo);

                    // startToDownloadFile returns an empty list when another task is downloading.
                    // The new task then waits at 0 until launchNextDownloadTask picks it up.
                    if (localBatch != null) {
                        batch.addAll(localBatch);
                    }
                } catch (Exception e) {
                    // The exception is logged and swallowed, so the transaction still commits
                    // whatever was written before it, and onSuccess runs.
                    logError("launchNewDownloadTask", e);
                }
            }
        }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onSuccess() {
                // Starting the queue only in onSuccess means the listener finds the committed
                // items when their first callbacks arrive.
                if (!batch.isEmpty()) {
                    FileDownloadQueueSet queueSet = new FileDownloadQueueSet(getFileListener());
                    configureQueueSet(queueSet);

                    queueSet.downloadTogether(batch);
                    queueSet.setWifiRequired(isWifiOnlyRequired());
                    queueSet.start();
                }

                postTaskAddRemoveEvent();
                logVerbose("launchNewDownloadTask startToDownloadFile done");
                // Waits 100 ms on mainHandler, so init must have run, then loads the poster and
                // syncs the continue-watch time.
                postOnMainHandlerDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseImageLoader imageLoader = new PosterImageLoader();
                        imageLoader.setContext(context);
                        imageLoader.setUrl(posterUrl);
                        imageLoader.load();
                        syncContinueWatchTime(movieId);
                    }
                }, 100);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
        CPLog.verbose(CPDownloadManager.class.getSimpleName(), "create realm entry done");
    }

    /**
     * Appends the token as the whole query string. For example, url /m/v.mp4 with token t=1 gives
     * /m/v.mp4?t=1. With an empty url or an empty token, the url comes back unchanged.
     */
    public static String buildUrlWithToken(String videoUrl, String token) {
        StringBuffer fullUrlBuffer = new StringBuffer();
        String fullUrl = videoUrl;
        if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(token)) {
            fullUrlBuffer.append(videoUrl).append("?").append(token);
            fullUrl = fullUrlBuffer.toString();
        }
        return fullUrl;
    }

    /**
     * Launches only a pending (0) task other than excludeTask, never one already at 1. Returns
     * true as soon as one is found, even though the restart itself may still stop on the network
     * check or fail.
     */
    public static boolean launchNextDownloadTask(Context context, String excludeTask, boolean ignoreNetworkCheck) {
        logVerbose("launchNextDownloadTask: " + excludeTask);
        String deviceId = RecordTool.getUserDeviceId();
        boolean launched = false;
        String requestId = findNextDownloadTaskId(context, deviceId, excludeTask, false);
        if (requestId != null) {
            // fromPaused is true and forceLaunch false, so other tasks at 1 are reset to 0 before
            // this one restarts. ignoreNetworkCheck is inverted into shouldCheckNetwork.
            reLaunchDownloadingFileByVideoCode(context, requestId, true, !ignoreNetworkCheck, null, false);
            launched = true;
        }
        return launched;
    }

    /**
     * Asks the server to delete; once it accepts, DeleteDownloadCallback removes the local rows and
     * files. With a null context or an empty list, no listener method is called at all.

     */
    public static void cancelDownloadingFiles(Context context, final ArrayList<String> videoIds, final DeleteDownloadToWatchTaskListener listener) {
        logVerbose("cancelDownloadingFile videoId: " + videoIds);
        if (context != null && videoIds != null && videoIds.size() != 0) {
            if (listener != null) {
                listener.onStart();
            }
            // The request names the device id RecordTool currently holds. Local rows stay until
            // DeleteDownloadCallback handles the reply.
            String deviceId = RecordTool.getUserDeviceId();
            ServiceGenerator.createService(DTWService.class)
                    .deleteDownloadedVideoByDeviceId(deviceId, new ProcessDownloadedVideoListRequest(videoIds))
                    .enqueue(new DeleteDownloadCallback(listener, videoIds));

        }
    }

    /**
     * Re-checks every SD-card task outside status 4 against the files now on disk. A task with a
     * missing started or finished file gets error code 6; one that had 6 and now finds its files
     * has it cleared. Statuses are not changed, so paused tasks stay paused until relaunched.
     */
    public static void onSDCardInserted(Context context, final OnSDCardProcessDoneListener listener) {
        CPLog.verbose(TAG, "onSDCardInserted exec");
        DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                query.equalTo("insideSDCard", true);
                query.notEqualTo("movieDownloadStatus", 4);

                RealmResults<DownloadTask> tasks = query.findAll();
                if (tasks != null && tasks.isValid()) {
                    for (DownloadTask task : tasks) {
                        RealmList<DownloadItem> sdcardItems = task.getDownloadItems();
                        boolean localFileMissing = false;
                        if (sdcardItems != null && sdcardItems.isValid()) {
                            for (DownloadItem item : sdcardItems) {
                                long downloadedBytes = item.getDownloadedBytes();
                                int status = item.getStatus();
                                String localFile = item.getPath();
                                // Only files that should exist are checked: items at 8 or with
                                // some bytes written. An item with 0 bytes that is not at 8 is
                                // skipped.
                                if (!TextUtils.isEmpty(localFile) && (status == 8 || downloadedBytes > 0)) {
                                    localFileMissing = !(new File(localFile).exists());
                                    if (localFileMissing) {
                                        // Until a file completes, FileDownloader writes it to a
                                        // temp path. An unfinished file therefore counts as
                                        // present when its temp file exists.
                                        String alternative = FileDownloadUtils.getTempPath(localFile);
                                        localFileMissing = !(new File(alternative).exists());
                                    }
                                    if (localFileMissing) {
                                        // The first missing file decides the result, and the
                                        // remaining items of that task are not checked.
                                        break;
                                    }
                                }
                            }
                        }
                        // Only error code 6 is cleared. Any other code on the task is kept even
                        // when all files are found.
                        int currentErrorCode = task.getErrorCode();
                        if (localFileMissing) {
                            task.setErrorCode(6);
                        } else if (currentErrorCode == 6) {
                            task.setErrorCode(0);
                        }
                    }
                }
            }
        }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onError(Throwable error) {
                // On both outcomes StorageMonitor is refreshed and the mount event is posted
                // before the listener hears the result.
                notifySDCardDbUpdated(true);
                if (listener != null) {
                    listener.onError();
                }
                CPLog.verbose(TAG, "onSDCardInserted onError");
            }

            @Override
            public void onSuccess() {
                notifySDCardDbUpdated(true);
                if (listener != null) {
                    listener.onSuccess();
                }
                CPLog.verbose(TAG, "onSDCardInserted onSuccess");
            }
        });
    }

    /**
     * Fetches the server's download-to-watch list for the device (both paging arguments 0) and
     * passes it to processUnLockedList, which deletes local tasks missing from it. On failure
     * nothing is deleted, and the launch check runs instead.
     */
    public static void checkVideoValidateAndMarkInvalid(final Context context, final String userId, final String deviceId) {
        logVerbose("checkVideoValidateAndMarkInvalid");
        logVerbose("confirmCSUnlockedVideo");
        ServiceGenerator.createService(DTWService.class).retrieveDTWListByDeviceId(deviceId, 0, 0)
                .enqueue(new CompatibleApiResponseCallback<List<DtwVideo>>() {
                    @Override
                    public void onFailure(int i, JSONObject jo, String s, Throwable error) {
                        // A failed fetch still tries to resume pending work, so a network error
                        // never leaves downloads idle.
                        ensureAndTryLaunchOnLaunchAsync(context);
                    }

                    @Override
                    public void onSuccess(List<DtwVideo> dtwUnLockedVideos) {
                        ArrayList<DtwVideo> unLockedList = new ArrayList<DtwVideo>();
                        if (dtwUnLockedVideos != null) {
                            unLockedList.addAll(dtwUnLockedVideos);
                        }
                        logVerbose("processUnLockedList " + unLockedList.size());
                        processUnLockedList(context, unLockedList, userId, deviceId);
                    }
                });
    }

    /**
     * Runs in two phases. First the live downloads of unfinished SD-card tasks are paused
     * synchronously with a short-lived Realm. Then a transaction on the work thread marks every
     * SD-card task with error 6 and pauses the unfinished ones.
     */
    public static void onSDCardRemoved(Context context, final OnSDCardProcessDoneListener listener) {
        CPLog.verbose(TAG, "onSDCardRemoved exec");
        FileDownloader downloader = FileDownloader.getImpl();
        Realm realm = DTWRealmMgr.getRealm();
        try {
            RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
            query.equalTo("insideSDCard", true);
            query.notEqualTo("movieDownloadStatus", 4);
            query.notEqualTo("movieDownloadStatus", 8);
            RealmResults<DownloadTask> tasks = query.findAll();
            if (tasks != null && tasks.isValid()) {
                for (DownloadTask task : tasks) {
                    RealmList<DownloadItem> sdcardItems = task.getDownloadItems();
                    if (sdcardItems != null && sdcardItems.isValid()) {
                        // Pausing happens before the database is changed, and completed tasks (8)
                        // are skipped because they have nothing running.
                        for (DownloadItem item : sdcardItems) {
                            downloader.pause(item.getBaseDownloadTaskId());
                        }
                    }
                }
            }
        } finally {
            realm.close();
        }

        DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                query.equalTo("insideSDCard", true);
                query.notEqualTo("movieDownloadStatus", 4);

                RealmResults<DownloadTask> tasks = query.findAll();
                if (tasks != null && tasks.isValid()) {
                    for (DownloadTask task : tasks) {
                        RealmList<DownloadItem> sdcardItems = task.getDownloadItems();
                        int currentStatus = task.getMovieDownloadStatus();
                        // Every SD-card task gets error code 6, completed ones included, but only
                        // unfinished tasks are paused. onSDCardInserted clears 6 again once the
                        // files are found.
                        task.setErrorCode(6);
                        if (currentStatus == 8) {
                            continue;
                        }
                        if (sdcardItems != null && sdcardItems.isValid()) {
                            for (DownloadItem item : sdcardItems) {
                                // checkAll true moves both pending and downloading items to 2.
                                // Completed items keep 8.
                                if (isStatusTransitionAllowed(item.getStatus(), 2, true)) {
                                    item.setStatus(2);
                                }
                            }
                        }
                        task.setMovieDownloadStatus(2);
                    }
                }
            }
        }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onError(Throwable error) {
                notifySDCardDbUpdated(false);
                if (listener != null) {
                    listener.onError();
                }
                CPLog.verbose(TAG, "onSDCardRemoved onFail");
            }

            @Override
            public void onSuccess() {
                notifySDCardDbUpdated(false);
                if (listener != null) {
                    listener.onSuccess();
                }
                CPLog.verbose(TAG, "onSDCardRemoved onDone");
            }
        });
    }

    /**
     * Stops and forgets every FileDownloader task, clears notifications and deletes all item and
     * task rows. Only after the commit are the internal and SD-card download folders deleted. It
     * needs init because it dereferences instance; the add/remove event is posted on failure too.
     */
    public static void cleanAllDownloadTaskDbAndFiles() {
        FileDownloader.getImpl().pauseAll();
        // clearAllTaskData wipes FileDownloader's own task records, so old ids cannot resume
        // against the paths deleted below.
        FileDownloader.getImpl().clearAllTaskData();
        instance.notificationMgr.clearAll();
        DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                logVerbose("deleteAllFromRealm all DownloadItem: " + realm.where(DownloadItem.class).findAll().deleteAllFromRealm());
                logVerbose("deleteAllFromRealm all DownloadTask: " + realm.where(DownloadTask.class).findAll().deleteAllFromRealm());
            }
        }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onError(Throwable error) {
                postTaskAddRemoveEvent();
            }

            @Override
            public void onSuccess() {
                // Each folder is deleted in its own try, so a failure on one still lets the others
                // be removed.
                try {
                    String innerDirName = StorageMonitor.getRootPath(appContext, false);
                    File innerDirFile = new File(innerDirName);
                    CommonUtils.deleteFile(innerDirFile);
                } catch (Exception e) {
                    logException("cleanLocalAllDownloadTaskDbAndFiles", e);
                }

                try {
                    String sdcardDir = StorageMonitor.getRootPath(appContext, true);
                    File sdcardDirFile = new File(sdcardDir);
                    CommonUtils.deleteFile(sdcardDirFile);
                } catch (Exception e) {
                    logException("cleanLocalAllDownloadTaskDbAndFiles", e);
                }

                try {
                    String sdcardRootDir = StorageMonitor.getDtwDirectory(appContext);
                    File sdcardRootDirFile = new File(sdcardRootDir);
                    CommonUtils.deleteFile(sdcardRootDirFile);
                } catch (Exception e) {
                    logException("cleanLocalAllDownloadTaskDbAndFiles", e);
                }
                // Posted after the folders are gone, so listeners that re-read storage see the
                // final state.
                postTaskAddRemoveEvent();
            }
        });
    }

    /**
     * Pauses one task. Its items are marked paused in a transaction, then their FileDownloader ids
     * are paused, the listener is told, and the next pending task is started on a new thread.
     * fromPaused true lets pending items be paused too, not only downloading ones.
     */
    public static void pauseDownloadingFile(final Context context, final String taskId,
                                            final boolean fromPaused,
                                            final PauseDownloadToWatchListener listener,
                                            final RestartDownloadToWatchTaskListener relaunchDownloadListener) {
        logVerbose("pauseDownloadingFileByTaskId taskId: " + taskId);
        if (listener != null) {
            listener.onPausing();
        }
        DTWRealmMgr.executeRunnable("pauseDownloadingFileByTaskId", new Runnable() {
            @Override
            public void run() {
                // The items are collected as SimpleDownloadItem copies so their ids can be used
                // after the transaction, outside Realm.
                final ArrayList<SimpleDownloadItem> simpleDownloadItems = new ArrayList<>();
                Realm realm = DTWRealmMgr.getRealm();
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                            query.equalTo("downloadTaskId", taskId);
                            DownloadTask downloadTask = query.findFirst();

                            if (downloadTask != null) {
                                logVerbose("pauseDownloadingFileByTaskId cancel downloading for " + downloadTask.getTitle());
                                RealmList<DownloadItem> downloadItems = downloadTask.getDownloadItems();
                                if (downloadItems != null && downloadItems.size() > 0) {
                                    for (DownloadItem item : downloadItems) {
                                        // Only items whose status actually moved are collected, so
                                        // FileDownloader is asked to pause just those. Completed
                                        // items keep 8 and are not touched.
                                        if (isStatusTransitionAllowed(item.getStatus(), 2, fromPaused)) {
                                            item.setStatus(2);
                                            simpleDownloadItems.add(SimpleDownloadItem.fromItem(item));
                                        }
                                    }
                                }
                                // The task becomes 2 whenever it exists, even when none of its
                                // items changed.
                                downloadTask.setMovieDownloadStatus(2);
                            }
                        }
                    });
                    // The pause runs after the commit. FileDownloader's paused callback then finds
                    // the item already at 2 and leaves its status alone, only re-summing bytes.
                    for (SimpleDownloadItem simpleItem : simpleDownloadItems) {
                        logVerbose("pauseDownloadingFileByTaskId pause downloading for " + simpleItem.label);
                        logVerbose("pauseDownloadingFileByTaskId pause downloading for id: " + simpleItem.downloadId);
                        FileDownloader.getImpl().pause(simpleItem.downloadId);
                    }
                } finally {
                    realm.close();
                }
                // onPaused is called even when no task has taskId. It runs on the DTWRealmMgr work
                // thread.
                if (listener != null) {
                    listener.onPaused(taskId);
                }
                // Only pending (0) tasks other than taskId are candidates. The relaunch listener
                // hears about that next task, not about the paused one.
                new Thread() {
                    @Override
                    public void run() {
                        logVerbose("launchNextDownloadTask: " + taskId);
                        String deviceId = RecordTool.getUserDeviceId();
                        String nextTaskId = findNextDownloadTaskId(appContext, deviceId, taskId, false);
                        if (nextTaskId != null) {
                            reLaunchDownloadingFileByVideoCode(appContext, nextTaskId, true, true, relaunchDownloadListener, false);
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * Builds unmanaged items, one for each non-empty URL, in the fixed order video, audio,
     * subtitles, rating card, manifest. Each gets its storage path, URL and the shared token, with
     * totalBytes 0. startToDownloadFile later assigns their ids and copies them into Realm. A null
     * videoInfo gives an empty list.
     */
    public static List<DownloadItem> buildDownloadItemsWithPaths(Context context, String movieId, String title,
                                                                 String userId, String deviceId,
                                                                 VideoDownloadInfo videoInfo, boolean isInsideSDCard) {
        List<DownloadItem> downloadItems = new ArrayList<>();
        if (videoInfo == null) {
            return downloadItems;
        }
        String token = videoInfo.token;
        String videoFileName = getFileNameFromUrl(videoInfo.video_url);
        buildUrlWithToken(videoInfo.video_url, token);
        String audioFileName = getFileNameFromUrl(videoInfo.audio_url);
        buildUrlWithToken(videoInfo.audio_url, token);
        String ratingCardName = getFileNameFromUrl(videoInfo.ratingcard_url);
        buildUrlWithToken(videoInfo.ratingcard_url, token);
        String mpdFileName = getFileNameFromUrl(videoInfo.media_url);
        buildUrlWithToken(videoInfo.media_url, token);

        // The file name is the last path segment of the URL. getStoragePath receives the plain URL
        // without the token, so the path does not change when a fresh token is issued.
        if (!TextUtils.isEmpty(videoInfo.video_url)) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setFileName(videoFileName);
            downloadItem.setPath(getStoragePath(context, userId, deviceId, movieId, videoInfo.video_url, isInsideSDCard));
            downloadItem.setUrl(videoInfo.video_url);
            downloadItem.setToken(token);
            downloadItem.setTotalBytes(0L);
            downloadItem.setType("video");
            downloadItem.setTitle(title);
            downloadItem.setUserId(userId);
            downloadItems.add(downloadItem);
        }

        if (!TextUtils.isEmpty(videoInfo.audio_url)) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setFileName(audioFileName);
            downloadItem.setPath(getStoragePath(context, userId, deviceId, movieId, videoInfo.audio_url, isInsideSDCard));
            downloadItem.setUrl(videoInfo.audio_url);
            downloadItem.setToken(token);
            downloadItem.setTotalBytes(0L);
            downloadItem.setType("audio");
            downloadItem.setTitle(title);
            downloadItem.setUserId(userId);
            downloadItems.add(downloadItem);
        }

        List<DtwSubtitleInfo> subtitleInfos = videoInfo.subtitle_info;
        if (subtitleInfos != null && subtitleInfos.size() > 0) {
            for (DtwSubtitleInfo item : videoInfo.subtitle_info) {
                // Subtitles with an empty src are skipped. Each kept one records its language,
                // which becomes part of its id.
                if (!TextUtils.isEmpty(item.src)) {
                    String subtitleFileName = getFileNameFromUrl(item.src);
                    buildUrlWithToken(item.src, token);
                    DownloadItem downloadItem = new DownloadItem();
                    downloadItem.setFileName(subtitleFileName);
                    downloadItem.setLanguage(item.language);
                    downloadItem.setPath(getStoragePath(context, userId, deviceId, movieId, item.src, isInsideSDCard));
                    downloadItem.setType("subtitle");
                    downloadItem.setTitle(title);
                    downloadItem.setUserId(userId);
                    downloadItem.setUrl(item.src);
                    downloadItem.setToken(token);
                    downloadItem.setTotalBytes(0L);
                    downloadItems.add(downloadItem);
                }
            }
        }

        if (!TextUtils.isEmpty(videoInfo.ratingcard_url)) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setFileName(ratingCardName);
            downloadItem.setPath(getStoragePath(context, userId, deviceId, movieId, videoInfo.ratingcard_url, isInsideSDCard));
            downloadItem.setUrl(videoInfo.ratingcard_url);
            downloadItem.setToken(token);
            downloadItem.setTotalBytes(0L);
            downloadItem.setType("rating_card");
            downloadItem.setTitle(title);
            downloadItem.setUserId(userId);
            downloadItems.add(downloadItem);
        }

        if (!TextUtils.isEmpty(videoInfo.media_url)) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setFileName(mpdFileName);
            downloadItem.setPath(getStoragePath(context, userId, deviceId, movieId, videoInfo.media_url, isInsideSDCard));
            downloadItem.setUrl(videoInfo.media_url);
            downloadItem.setToken(token);
            downloadItem.setTotalBytes(0L);
            downloadItem.setType("mpd");
            downloadItem.setTitle(title);
            downloadItem.setUserId(userId);
            downloadItems.add(downloadItem);
        }
        return downloadItems;
    }

    /**
     * Builds path-less items from freshly fetched info, only so restartDownloadFile can learn each
     * slot's current URL and token. Each id comes from DownloadItem.buildId(task id, type,
     * language), the same form startToDownloadFile assigns, so old and new items can be matched.
     */
    public static List<DownloadItem> buildDownloadItems(Context context, String downloadTaskId, VideoDownloadInfo videoInfo) {
        List<DownloadItem> downloadItems = new ArrayList<DownloadItem>();

        if (videoInfo == null) {
            return downloadItems;
        }

        String token = videoInfo.token;

        // A null videoInfo returned an empty list above, which makes restartDownloadFile leave
        // every stored item as it is.
        if (!TextUtils.isEmpty(videoInfo.video_url)) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setUrl(videoInfo.video_url);
            downloadItem.setToken(token);
            downloadItem.setDownloadTaskId(downloadTaskId);
            downloadItem.setType("video");
            downloadItem.setId(DownloadItem.buildId(downloadTaskId, "video", null));
            downloadItems.add(downloadItem);
        }

        if (!TextUtils.isEmpty(videoInfo.audio_url)) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setUrl(videoInfo.audio_url);
            downloadItem.setToken(token);
            downloadItem.setType("audio");
            downloadItem.setId(DownloadItem.buildId(downloadTaskId, "audio", null));
            downloadItems.add(downloadItem);
        }

        List<DtwSubtitleInfo> subtitleInfos = videoInfo.subtitle_info;
        if (subtitleInfos != null && subtitleInfos.size() > 0) {
            for (DtwSubtitleInfo item : videoInfo.subtitle_info) {
                if (TextUtils.isEmpty(item.src)) {
                    continue;
                }
                DownloadItem downloadItem = new DownloadItem();
                downloadItem.setLanguage(item.language);
                downloadItem.setType("subtitle");
                downloadItem.setUrl(item.src);
                downloadItem.setToken(token);
                downloadItem.setDownloadTaskId(downloadTaskId);
                downloadItem.setId(DownloadItem.buildId(downloadTaskId, "subtitle", item.language));
                downloadItems.add(downloadItem);
            }
        }

        if (!TextUtils.isEmpty(videoInfo.ratingcard_url)) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setUrl(videoInfo.ratingcard_url);
            downloadItem.setToken(token);
            downloadItem.setType("rating_card");
            downloadItem.setId(DownloadItem.buildId(downloadTaskId, "rating_card", null));
            downloadItems.add(downloadItem);
        }

        if (!TextUtils.isEmpty(videoInfo.media_url)) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setUrl(videoInfo.media_url);
            downloadItem.setToken(token);
            downloadItem.setType("mpd");
            downloadItem.setId(DownloadItem.buildId(downloadTaskId, "mpd", null));
            downloadItems.add(downloadItem);
        }

        return downloadItems;
    }

    /**
     * Pauses the task (2) and stores an error code derived from the API error code: 930001,
     * 930032, 930002 and 930019 give 1, 930007 gives 5, and any other code gives 20. The
     * transaction runs synchronously on a Realm opened here, and the throwable is only logged.
     */
    public static void handleApiError(final String downloadTaskId, APIError error, Throwable throwable) {
        logError("processAPIError", throwable);
        final String errorCode = APIErrorUtils.getErrorCode(error);
        Realm realm = DTWRealmMgr.getRealm();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                    query.equalTo("downloadTaskId", downloadTaskId);
                    DownloadTask downloadTask = query.findFirst();
                    if (downloadTask != null && downloadTask.isValid()) {
                        downloadTask.setMovieDownloadStatus(2);

                        int realFailCode;

                        // Example: a server code of 930007 stores 5; 270001, 930030 and any
                        // unmatched code all store 20.
                        if (TextUtils.equals(errorCode, "930001")
                                || TextUtils.equals(errorCode, "930032")
                                || TextUtils.equals(errorCode, "930002")
                                || TextUtils.equals(errorCode, "930019")) {
                            realFailCode = 1;
                        } else if (TextUtils.equals(errorCode, "930007")) {
                            realFailCode = 5;
                        } else if (TextUtils.equals(errorCode, "270001")) {
                            realFailCode = 20;
                        } else if (TextUtils.equals(errorCode, "930030")) {
                            realFailCode = 20;
                        } else {
                            realFailCode = 20;
                        }
                        downloadTask.setErrorCode(realFailCode);
                    }
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Collects the movie ids of every task row, whatever its status, and asks the server to delete
     * them for deviceId. Local data is wiped when the server accepts or shouldClearFiles is set;
     * if the call fails outright, nothing local is removed.
     */
    public static void deleteAllDownloadTasks(final String accessToken, final String deviceId, final boolean shouldClearFiles) {
        logVerbose("deleteAllDownloadTasks " + deviceId);

        final ArrayList<String> videoIds = new ArrayList<>();

        Realm realm = DTWRealmMgr.getRealm();
        try {
            RealmResults<DownloadTask> tasks = realm.where(DownloadTask.class).findAll();
            if (tasks != null && tasks.isValid()) {
                for (DownloadTask task : tasks) {
                    videoIds.add(task.getMovieId());
                }
            }
        } finally {
            realm.close();
        }
        // With no rows there is nothing to report, so no request is made and local data is left as
        // it is.
        if (!videoIds.isEmpty()) {
            DTWService dtwService = ServiceGenerator.createService(DTWService.class);
            logVerbose("deleteAllDownloadTasks deleteDownloadedVideoByDeviceId ");
            // A null access token sends an empty authorization value instead of the one
            // ServiceGenerator builds.
            dtwService.deleteDownloadedVideoByDeviceId(accessToken != null ? ServiceGenerator.buildAuthorization(accessToken) : "", deviceId,
                    new ProcessDownloadedVideoListRequest(videoIds))
                    .enqueue(new Callback<ApiResponse<DelDownloadedVideoResponse>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<DelDownloadedVideoResponse>> call, Throwable t) {
                            logVerbose("deleteAllDownloadTasks deleteDownloadedVideoByDeviceId fail");
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<DelDownloadedVideoResponse>> call, Response<ApiResponse<DelDownloadedVideoResponse>> response) {
                            boolean isSuccess = response.isSuccessful();
                            logVerbose("deleteAllDownloadTasks deleteDownloadedVideoByDeviceId: onResponse: isSuccess: " + isSuccess);
                            // A refused request still wipes local data when shouldClearFiles is
                            // set, which is how processLogout's forceClean clears the device
                            // regardless of the server.
                            if (isSuccess || shouldClearFiles) {
                                FileDownloader.getImpl().pauseAll();
                                cleanAllDownloadTaskDbAndFiles();
                            }
                        }
                    });
        }
    }

    /**
     * Handles a device id change. All downloads are paused, and every local task recorded under
     * another device is deleted together with its FileDownloader records and the files of its
     * user. Afterwards the server is asked to drop those videos under their old device ids, and
     * the list for the current device is synced again. Does nothing when logged out.
     */
    public static void processDeviceIdUpdatedEvent(final String userId, final String deviceId) {
        logVerbose("processDeviceIdUpdatedEvent start");
        if (!LoginTool.isLogin()) {
            return;
        }

        // Pausing before the transaction stops callbacks from writing to items that are about to
        // be deleted.
        FileDownloader.getImpl().pauseAll();

        final ArrayList<DeleteRemoteDTWTaskData> toBeRemoved = new ArrayList<>();
        final Set<String> invalidDeviceIds = new HashSet<>();
        final Set<String> invalidUserIds = new HashSet<>();

        DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final List<BaseDownloadTaskDeletedItem> deletedItems = new ArrayList<>();

                FileDownloader fileDownloader = FileDownloader.getImpl();

                RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                // Only tasks recorded under a device id other than the new one are examined.
                query.notEqualTo("deviceId", deviceId);

                RealmResults<DownloadTask> results = query.findAll();
                List<DownloadTask> downloadTasks = new ArrayList<DownloadTask>();
                boolean taskRemoved = false;
                boolean accountChanged = false;
                if (results != null && results.isValid() && !results.isEmpty()) {
                    logVerbose(" processDeviceIdUpdatedEvent " + results.size());
                    for (DownloadTask task : results) {
                        String videoId = task.getMovieId();
                        boolean remoteClean = false;

                        // A task of a different user marks the account as changed. That flag
                        // decides whether DTWAccountChangedDataClearEvent is posted below.
                        if (!TextUtils.equals(task.getUserId(), userId)) {
                            invalidUserIds.add(task.getUserId());
                            accountChanged = true;
                            remoteClean = true;
                        }

                        // Rows reaching this point were selected for a different device id, so
                        // this test marks each of them for remote cleanup.
                        if (!TextUtils.equals(task.getDeviceId(), deviceId)) {
                            invalidUserIds.add(task.getUserId());
                            invalidDeviceIds.add(task.getDeviceId());
                            remoteClean = true;
                        }

                        // The old device id is kept because the server delete has to name the
                        // device the video was downloaded on.
                        if (remoteClean) {
                            toBeRemoved.add(new DeleteRemoteDTWTaskData(task.getDeviceId(), videoId));
                        }

                        logVerbose(" processDeviceIdUpdatedEvent DeviceIdUpdatedEvent remove invalid userId " + String.valueOf(invalidUserIds));

                        if (remoteClean) {
                            RealmList<DownloadItem> items = task.getDownloadItems();
                            if (items != null && items.isValid()) {
                                for (DownloadItem item : items) {
                                    deletedItems.add(new BaseDownloadTaskDeletedItem(item.getBaseDownloadTaskId(), item.getPath()));
                                }
                            }
                            items.deleteAllFromRealm();

                            // Tasks are collected here and deleted after the loop, not while the
                            // results are being iterated.
                            downloadTasks.add(task);

                            task.setMovieDownloadStatus(4);
                            taskRemoved = true;
                        }
                    }
                    if (!downloadTasks.isEmpty()) {
                        for (DownloadTask task : downloadTasks) {
                            if (task.isValid()) {
                                logVerbose(" remove item: " + task.getTitle());
                            }
                            task.deleteFromRealm();
                        }
                    }
                }

                // FileDownloader records and partial files are cleared with the download ids and
                // paths captured before the item rows were deleted.
                for (BaseDownloadTaskDeletedItem item : deletedItems) {
                    fileDownloader.clear(item.downloadId, item.path);
                }
                // Each invalid user's folder is cleared as a whole, so files without a row are
                // removed too.
                for (String invalidUserId : invalidUserIds) {
                    logVerbose(" onEventMainThread DeviceIdUpdatedEvent invalidUserId " + invalidUserId);
                    StorageMonitor.clearDownloadFilesForUser(appContext, invalidUserId);
                }

                // Posted only when a task of another user was actually removed, not when only the
                // device changed.
                if (taskRemoved && accountChanged) {
                    EventBus.getDefault().post(new DTWAccountChangedDataClearEvent());
                }
            }
        }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onError(Throwable error) {
                // On failure, nothing is reported to the server and the launch check runs
                // directly.
                if (LoginTool.isLogin()) {
                    ensureAndTryLaunchOnLaunchAsync(appContext);
                }
            }

            @Override
            public void onSuccess() {
                // Login is checked again because the transaction runs asynchronously and the user
                // may have logged out meanwhile.
                if (LoginTool.isLogin()) {
                    logDownload("deleteRemoteDeletedDTWItems: " + toBeRemoved.size());
                    if (!toBeRemoved.isEmpty()) {
                        deleteRemoteDeletedItems(toBeRemoved);
                    }
                    checkVideoValidateAndMarkInvalid(appContext, RecordTool.getUserAccountId(), RecordTool.getUserDeviceId());
                }
            }
        });
    }

    /**
     * Expects unmanaged tasks (processUnLockedList passes copyFromRealm results), so it can run
     * after their rows are deleted. For each task it clears every item's FileDownloader record and
     * file, then removes the task's album folder.
     */
    public static void deleteLocalTaskFiles(List<DownloadTask> localDeletedTasks) {
        FileDownloader fileDownloader = FileDownloader.getImpl();
        for (DownloadTask task : localDeletedTasks) {
            for (DownloadItem item : task.getDownloadItems()) {
                fileDownloader.clear(item.getBaseDownloadTaskId(), item.getPath());
            }
            // The album folder holds the movie's downloaded files, so deleting it also removes
            // anything FileDownloader did not track.
            File videoAdditionalFolder = new File(task.getAlbumFolderPath());
            CommonUtils.deleteFile(videoAdditionalFolder);
            if (!TextUtils.isEmpty(task.getDrmLicense())) {
                File drmLicenseFile = new File(task.getAlbumFolderPath());
                CommonUtils.deleteFile(drmLicenseFile);
            }
        }
    }

    /**
     * FileDownloader is always paused first. forceClean deletes server and local data even when
     * the server refuses, and cleanIfSuccess deletes local data only when it accepts; both may
     * run. pauseDownloads also marks active tasks as paused in the database. Returns true when a
     * deletion was requested, whatever its later outcome.
     */
    public static boolean processLogout(String accessToken, String deviceId, boolean forceClean, boolean cleanIfSuccess, boolean pauseDownloads) {
        logVerbose("processLogout: " + cleanIfSuccess + " " + pauseDownloads);
        FileDownloader.getImpl().pauseAll();
        boolean result = false;
        // deleteAllDownloadTasks is asynchronous, so result means a request was sent, not that
        // data is gone.
        if (forceClean) {
            deleteAllDownloadTasks(accessToken, deviceId, true);
            result = true;
        }

        if (cleanIfSuccess) {
            deleteAllDownloadTasks(accessToken, deviceId, false);
            result = true;
        }

        // pauseAll is repeated before the database is marked, so no callback moves an item back to
        // 1 after pauseAllActiveTasks sets it to 2.
        if (pauseDownloads) {
            FileDownloader.getImpl().pauseAll();
            pauseAllActiveTasks();
        }

        return result;
    }

    /**
     * Groups video ids by device id and sends one delete request per device, only logging the
     * results. For example, entries (d1, v1), (d2, v2) and (d1, v3) give two requests: d1 with
     * [v1, v3] and d2 with [v2]. A null list sends nothing.
     */
    public static void deleteRemoteDeletedItems(ArrayList<DeleteRemoteDTWTaskData> remoteDeletedTaskIds) {
        if (remoteDeletedTaskIds == null) {
            return;
        }
        logDownload("deleteRemoteDeletedDTWItems: " + remoteDeletedTaskIds.size());
        Map<String, ProcessDownloadedVideoListRequest> deviceIdToDownloadedVideoListRequest = new HashMap<>();
        // The map is keyed on the device id string, so duplicate pairs add the same video id to
        // the list twice.
        for (DeleteRemoteDTWTaskData data : remoteDeletedTaskIds) {
            ProcessDownloadedVideoListRequest request = deviceIdToDownloadedVideoListRequest.get(data.deviceId);
            if (request == null) {
                request = new ProcessDownloadedVideoListRequest();
                request.setVideoIds(new ArrayList<String>());
                deviceIdToDownloadedVideoListRequest.put(data.deviceId, request);
            }
            request.getVideoIds().add(data.videoId);
        }

        DTWService dtwService = ServiceGenerator.createService(DTWService.class);
        Set<Map.Entry<String, ProcessDownloadedVideoListRequest>> entrySet = deviceIdToDownloadedVideoListRequest.entrySet();
        // HashMap order is unspecified, so the requests may go out in any order.
        for (Map.Entry<String, ProcessDownloadedVideoListRequest> entry : entrySet) {
            final String deviceId = entry.getKey();
            dtwService.deleteDownloadedVideoByDeviceId(deviceId, entry.getValue())
                    .enqueue(new CompatibleApiResponseCallback<DelDownloadedVideoResponse>() {
                        @Override
                        public void onFailure(int i, JSONObject jo, String s, Throwable error) {
                            logDownload("deleteRemoteDeletedDTWItems clear " + deviceId + " fail" + jo);
                        }

                        @Override
                        public void onSuccess(DelDownloadedVideoResponse response) {
                            logDownload("deleteRemoteDeletedDTWItems clear " + deviceId + " done");
                        }
                    });
        }
    }

    /**
     * Deletes every local task outside status 4 whose movie id is not in the server's list. Its
     * downloads are paused first and its files deleted after the commit; then the next task is
     * tried. An empty server list deletes every such task, because the not-in filter is only
     * applied when ids exist.
     */
    public static void processUnLockedList(final Context context, ArrayList<DtwVideo> unLockedVideos, String userId, String deviceId) {
        int unlockedSize = unLockedVideos.size();
        final String[] videoIds = new String[unlockedSize];
        for (int i = 0; i < unlockedSize; i++) {
            videoIds[i] = unLockedVideos.get(i).getVideoId();
        }
        final FileDownloader fileDownloader = FileDownloader.getImpl();

        logVerbose("processUnLockedList");
        final List<DownloadTask> localDeletedTasks = new ArrayList<>();
        DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                query.notEqualTo("movieDownloadStatus", 4);
                // Example: a server list of [a, b] keeps the tasks for a and b and deletes one for
                // c; an empty list deletes a, b and c.
                if (videoIds.length > 0) {
                    query.not();
                    query.in("movieId", videoIds);
                }
                RealmResults<DownloadTask> tasks = query.findAll();
                if (tasks != null && tasks.isValid() && !tasks.isEmpty()) {
                    logVerbose("processUnLockedList has invalid Videos " + tasks.size());
                    for (DownloadTask task : tasks) {
                        RealmList<DownloadItem> items = task.getDownloadItems();
                        for (DownloadItem item : items) {
                            // Downloads are paused inside the transaction so no callback writes to
                            // an item while it is being deleted.
                            fileDownloader.pause(item.getBaseDownloadTaskId());
                        }
                        // An unmanaged copy is kept because the row is deleted below, but its
                        // paths are still needed after the commit.
                        localDeletedTasks.add(realm.copyFromRealm(task));
                        items.deleteAllFromRealm();
                    }
                    tasks.deleteAllFromRealm();
                } else {
                    logVerbose("processUnLockedList no invalid Video");
                }
            }
        }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onSuccess() {
                logVerbose("processUnLockedList execute ensureAndTryLaunchDownloadTaskOnLaunch onSuccess");
                // Files are deleted only after the commit. A failed transaction keeps both rows
                // and files and just tries a launch.
                deleteLocalTaskFiles(localDeletedTasks);
                postTaskAddRemoveEvent();
                ensureAndTryLaunchOnLaunchAsync(context);
            }

            @Override
            public void onError(Throwable error) {
                logError("processUnLockedList execute ensureAndTryLaunchDownloadTaskOnLaunch onError ", error);
                ensureAndTryLaunchOnLaunchAsync(context);
            }
        });
    }

    public static void logDownload(String msg) {
        CPLog.debug(TAG, msg);
    }

    /**
     * Restarts one task. With forceLaunch, a task whose files are all complete only refreshes its
     * order and license; otherwise its files restart, and a failure is stored on the task through
     * handleApiError. Without forceLaunch, other downloading tasks first go back to 0 in the
     * database, then this task's files restart.
     */
    public static void reLaunchDownloadingFileByVideoCode(final Context context, final String videoCode,
                                                          final boolean fromPaused,
                                                          boolean shouldCheckNetwork,
                                                          final RestartDownloadToWatchTaskListener listener,
                                                          boolean forceLaunch) {
        logVerbose("reLaunchDownloadingFileByTaskId taskId: " + videoCode);
        // A failed network check returns silently: the listener receives neither onStart nor any
        // result.
        if (shouldCheckNetwork && !isNetworkAvailableToDownload(context)) {
            return;
        }

        if (forceLaunch) {
            logVerbose("reLaunchDownloadingFileByTaskId onSuccess");
            if (listener != null) {
                listener.onStart();
            }
            // A plain new thread is used because the restart and license steps make blocking
            // network calls.
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    APIError error = null;
                    Realm realm = DTWRealmMgr.getRealm();
                    try {
                        // fromPaused is passed as launchNext, so after a successful license the
                        // next pending task starts.
                        boolean isAllItemsCompleted = isAllItemsCompleted(findDownloadTaskByVideoCode(realm, videoCode));
                        logVerbose("reLaunchDownloadingFileByTaskId all item isCompleted, try to recover license: " + isAllItemsCompleted);
                        if (isAllItemsCompleted) {
                            error = ensureAndUpdateDownloadTaskOrderAndLicense(context, videoCode, fromPaused);
                            if (error != null) {
                                handleApiError(videoCode, error, null);
                            }
                        } else if (!restartDownloadFile(appContext, videoCode)) {
                            // restartDownloadFile returns false only when the task is missing or
                            // the video info cannot be fetched. An empty APIError is then stored
                            // through handleApiError.
                            error = new APIError();
                            handleApiError(videoCode, error, null);
                        }
                    } finally {
                        realm.close();
                    }

                    if (listener != null) {
                        if (error == null) {
                            listener.onSuccess(videoCode);
                        } else {
                            listener.onApiError(error);
                        }
                    }
                }
            });
        } else {
            // Only the database is changed here. The FileDownloader tasks of the reset rows are
            // not paused.
            DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    resetPendingDownloadTasks(realm, videoCode);
                }
            }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
                @Override
                public void onSuccess() {
                    runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Runs even when the reset counted nothing. A missing task makes
                            // restartDownloadFile return false, and the listener then receives an
                            // empty APIError.
                            boolean isSuccess = restartDownloadFile(context, videoCode);
                            if (listener != null) {
                                if (isSuccess) {
                                    listener.onSuccess(videoCode);
                                } else {
                                    listener.onApiError(new APIError());
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(Throwable error) {
                    if (listener != null) {
                        listener.onApiError(new APIError());
                    }
                }
            });
        }
    }

    public static void logError(String msg, Throwable e) {
        CPLog.error(TAG, msg, e);
    }

    /**
     * Asks the server to confirm download permission for videoId and reports only to the listener;
     * nothing in Realm changes. onSuccess receives the permission data, onApiError covers an HTTP
     * error or a success without data, and onError covers a network failure.
     */
    public static void refreshDownloadPermission(String deviceId,
                                                 final String downloadTaskId,
                                                 final String videoId, final boolean shouldLaunch,
                                                 final RefreshDownloadToWatchTaskListener listener) {
        if (listener != null) {
            listener.onStart();
        }

        ServiceGenerator.createService(DTWService.class).postAndEnsureDownloadingVideoPermission(deviceId, videoId)
                .enqueue(new Callback<ApiResponse<CheckDownloadingVideoPermissionResponse>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CheckDownloadingVideoPermissionResponse>> call, Response<ApiResponse<CheckDownloadingVideoPermissionResponse>> response) {
                        // A successful HTTP status with a null body or null data still counts as
                        // failure and is reported as an empty APIError.
                        if (response.isSuccessful()) {
                            ApiResponse<CheckDownloadingVideoPermissionResponse> apiResponse = response.body();
                            if (apiResponse != null) {
                                CheckDownloadingVideoPermissionResponse checkDownloadingVideoPermissionResponse = apiResponse.data;
                                if (checkDownloadingVideoPermissionResponse != null) {
                                    if (listener != null) {
                                        listener.onSuccess(downloadTaskId, videoId, checkDownloadingVideoPermissionResponse);
                                    }
                                    return;
                                }
                            }

                            logError("refreshDownloadingVideoPermission download error", null);
                            APIError error = new APIError();
                            if (listener != null) {
                                listener.onApiError(error);
                            }
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            APIError error = APIErrorUtils.parseApiError(errorBody);
                            logError("refreshDownloadingVideoPermission onError " + error, null);
                            if (listener != null) {
                                listener.onApiError(error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CheckDownloadingVideoPermissionResponse>> call, Throwable t) {
                        logError("refreshDownloadingVideoPermission NetWorkError", t);
                        if (listener != null) {
                            listener.onError(t);
                        }
                    }
                });
    }

    public static void logVerbose(String msg) {
        CPLog.verbose(TAG, msg);
    }

    /**
     * Fetches the video and stores its unpublishedDate on the task through an asynchronous
     * transaction. The listener receives the new date at once, before that write commits, and null
     * on failure. A null video calls no listener.
     */
    public static void updateUnPublishedDate(Context context, final String downloadTaskId,
                                             String videoId,
                                             final OnUpdateUnPublishedDateListener listener) {
        ServiceGenerator.createService(VideoApiService.class).getVideoByVideoId(videoId).enqueue(new CompatibleVideoCallback() {
            @Override
            public void onFailure(int i, JSONObject jo, String s, Throwable error) {
                if (listener != null) {
                    listener.onUpdated(null);
                }
            }

            @Override
            public void onSuccess(Video video) {
                if (video != null) {
                    Realm realm = DTWRealmMgr.getRealm();
                    final String unpublishedDate = video.unpublishedDate;
                    // The write is queued with executeTransactionAsync on the Realm from getRealm.
                    // Only the date string is captured, not a managed object.
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            findDownloadTaskByVideoCode(realm, downloadTaskId).setUnpublishedDate(unpublishedDate);
                        }
                    });
                    if (listener != null) {
                        listener.onUpdated(unpublishedDate);
                    }
                }
            }
        });
    }

    public static void logException(String msg, Exception e) {
        CPLog.warning(TAG, msg, e);
    }

    /**
     * Blocking; run it off the main thread. It pauses every file of the task, fetches fresh video
     * info, then rebuilds the FileDownloader task for each stored item that has a match. The task
     * is reset to 0 with no error and the batch is started. Returns false only when the task or
     * the video info is missing.
     */
    public static boolean restartDownloadFile(final Context context, final String downloadTaskId) {
        CPLog.info("restartDownloadFile " + downloadTaskId);

        FileDownloader fileDownloader = FileDownloader.getImpl();
        DTWManager dtwManager = new DTWManager(context);
        Realm realm = DTWRealmMgr.getRealm();
        try {
            DownloadTask targetTask = findDownloadTaskByVideoCode(realm, downloadTaskId);
            if (targetTask != null && targetTask.isValid()) {
                logVerbose("restartDownloadFile E: " + targetTask.getTitle());

                List<Integer> idsToBeRemoved = new ArrayList<>();

                // Pausing first stops the old downloads before new FileDownloader tasks are
                // created for the same paths.
                for (DownloadItem downloadItem : targetTask.getDownloadItems()) {
                    idsToBeRemoved.add(downloadItem.getBaseDownloadTaskId());
                    fileDownloader.pause(downloadItem.getBaseDownloadTaskId());
                }

                String videoCode = targetTask.getVideoCode();
                VideoDownloadInfo videoDownloadInfo = null;
                // Fetch exceptions are printed and leave the info null, which makes the method
                // return false with the task untouched.
                try {
                    videoDownloadInfo = dtwManager.getDownloadVideoInfo(videoCode);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                }
                if (videoDownloadInfo == null) {
                    return false;
                }
                // Stored and fresh items are keyed by the same buildId form. If two fresh items
                // share an id, the later one replaces the earlier one in the map.
                List<DownloadItem> newDownloadItems = buildDownloadItems(context, downloadTaskId, videoDownloadInfo);

                final Map<String, DownloadItem> newDownloadItemMap = new HashMap<>();
                for (DownloadItem item : newDownloadItems) {
                    newDownloadItemMap.put(item.getId(), item);
                }

                logVerbose("restartDownloadFile task: newDownloadItemMap: ");
                final List<BaseDownloadTask> batch = new ArrayList<>();
                // Written in one transaction, so the new ids and statuses of all items commit
                // together before the queue starts.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                        query.equalTo("downloadTaskId", downloadTaskId);
                        DownloadTask downloadTask = query.findFirst();

                        if (downloadTask != null && downloadTask.isValid()) {
                            logVerbose("restartDownloadFile task: " + downloadTask.getTitle());

                            FileDownloader fileDownloader = FileDownloader.getImpl();
                            boolean isRequireWifi = isWifiOnlyRequired();

                            for (DownloadItem item : downloadTask.getDownloadItems()) {
                                String downloadItemId = item.getId();
                                logVerbose("restartDownloadFile task: newDownloadItemMap: id=> " + downloadItemId);

                                // A stored item whose slot is missing from the fresh info keeps
                                // its old id and status and is not queued.
                                DownloadItem newDownloadItem = newDownloadItemMap.get(downloadItemId);
                                if (newDownloadItem == null) {
                                    continue;
                                }
                                String newToken = newDownloadItem.getToken();
                                String newUrl = newDownloadItem.getUrl();
                                String newFullUrl = buildUrlWithToken(newUrl, newToken);

                                String localFilePath = item.getPath();

                                // Same URL: the item keeps its path and bytes and gets the new
                                // token. FileDownloader derives a task id from URL and path, and
                                // the URL now carries the new token, so the id is stored again.
                                if (TextUtils.equals(newUrl, item.getUrl())) {
                                    logVerbose("restartDownloadFile update newToken:" + newToken);
                                    item.setToken(newToken);
                                    BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(newFullUrl);
                                    baseDownloadTask.setPath(localFilePath);
                                    baseDownloadTask.setListener(getFileListener());
                                    baseDownloadTask.setWifiRequired(isRequireWifi);
                                    configureTask(baseDownloadTask);

                                    item.setBaseDownloadTaskId(baseDownloadTask.getId());
                                    // checkAll true moves items at 1 or 2 back to 0. A completed
                                    // item keeps 8 but is still queued.
                                    if (isStatusTransitionAllowed(item.getStatus(), 0, true)) {
                                        item.setStatus(0);
                                    }
                                    // Tags 2 to 6 carry an item copy, the task id, the
                                    // FileDownloader id, a task:type key and the type. The
                                    // listener in this class reads only getId.
                                    baseDownloadTask.setTag(3, SimpleDownloadItem.fromItem(item));
                                    baseDownloadTask.setTag(2, downloadTask.getDownloadTaskId());
                                    baseDownloadTask.setTag(4, baseDownloadTask.getId());
                                    baseDownloadTask.setTag(5, item.getDownloadTaskId() + ":" + item.getType());
                                    baseDownloadTask.setTag(6, item.getType());
                                    batch.add(baseDownloadTask);
                                } else {
                                    // Changed URL: the old partial file and its FileDownloader
                                    // record are cleared, and the item starts over from 0 bytes
                                    // with its total unknown.
                                    logVerbose("restartDownloadFile isChanged: old:" + item.getUrl() + " new: " + newDownloadItem.getUrl());
                                    fileDownloader.pause(item.getBaseDownloadTaskId());
                                    fileDownloader.clear(item.getBaseDownloadTaskId(), item.getPath());
                                    BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(newFullUrl);
                                    baseDownloadTask.setPath(localFilePath);
                                    baseDownloadTask.setListener(getFileListener());
                                    baseDownloadTask.setWifiRequired(isRequireWifi);
                                    configureTask(baseDownloadTask);
                                    item.setBaseDownloadTaskId(baseDownloadTask.getId());
                                    item.setTotalBytes(0L);
                                    item.setUrl(newUrl);
                                    item.setToken(newToken);
                                    item.setDownloadedBytes(0L);
                                    item.setStatus(0);
                                    baseDownloadTask.setTag(3, SimpleDownloadItem.fromItem(item));
                                    baseDownloadTask.setTag(2, downloadTask.getDownloadTaskId());
                                    baseDownloadTask.setTag(4, baseDownloadTask.getId());
                                    baseDownloadTask.setTag(5, item.getDownloadTaskId() + ":" + item.getType());
                                    baseDownloadTask.setTag(6, item.getType());
                                    batch.add(baseDownloadTask);
                                }
                            }
                            // The task is reset whenever it exists, even if no item matched, and
                            // that clears any earlier error code.
                            downloadTask.setErrorCode(0);
                            downloadTask.setMovieDownloadStatus(0);
                        }
                    }
                });

                RealmQuery<DownloadTask> taskQuery = realm.where(DownloadTask.class);
                taskQuery.equalTo("movieDownloadStatus", 1);
                taskQuery.findAll();

                FileDownloadQueueSet queueSet = new FileDownloadQueueSet(fileListener);
                configureQueueSet(queueSet);

                // Started after the transaction commits, so the listener finds the items under
                // their new baseDownloadTaskId.
                queueSet.downloadTogether(batch);
                queueSet.setWifiRequired(isWifiOnlyRequired());
                queueSet.start();

                // The poster is reloaded on the main handler after 100 ms; a task without a poster
                // URL skips this.
                final String posterUrl = targetTask.getPosterUrl();
                if (posterUrl != null) {
                    postOnMainHandlerDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BaseImageLoader imageLoader = new PosterImageLoader();
                            imageLoader.setContext(context);
                            imageLoader.setUrl(posterUrl);
                            imageLoader.load();
                        }
                    }, 100);
                }
            } else {
                // Returns false before any pause when the task is missing or in status 4.
                CPLog.info("restartDownloadFile targetTask invalid");
                return false;
            }
        } catch (Exception e) {
            // a failure after the queue was prepared still counts as restarted
        } finally {
            realm.close();
        }
        logVerbose("restartDownloadFile X");
        // Reached both after a normal start and after a swallowed exception, so true does not
        // prove the queue started.
        return true;
    }

    /**
     * Picks the next pending task on a new thread, with the network check on.
     */
    public static void launchNextDownload(String excludeTaskId) {
        ensureAndLaunchNextDownload(excludeTaskId, false);
    }

    /**
     * Completed (8) tasks sorted by sortTag ascending, read from a Realm instance opened here. The
     * results are live and tied to that instance's thread.
     */
    public static RealmResults<DownloadTask> getCompletedTasks() {
        RealmQuery<DownloadTask> taskQuery = DTWRealmMgr.getRealm().where(DownloadTask.class);
        taskQuery.in("movieDownloadStatus", new Integer[]{8});
        taskQuery.sort("sortTag", Sort.ASCENDING);
        return taskQuery.findAll();
    }

    /**
     * Runs launchNextDownloadTask on a new thread so that its Realm reads and the restart stay off
     * the caller's thread.
     */
    public static void ensureAndLaunchNextDownload(final String excludeTaskId, final boolean ignoreNetworkCheck) {
        logVerbose("ensureAndLaunchNextDownload: " + excludeTaskId);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                launchNextDownloadTask(appContext, excludeTaskId, ignoreNetworkCheck);
            }
        });
    }

    /**
     * Tasks in status 8, 0, 1, 2 or 16, sorted by sortTag ascending. Status 4 is left out.
     */
    public static RealmResults<DownloadTask> getAllDownloadTasks(Realm realm, boolean includeCompleted) {
        RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
        query.in("movieDownloadStatus", new Integer[]{8, 0, 1, 2, 16});
        query.sort("sortTag", Sort.ASCENDING);
        return query.findAll();
    }

    /**
     * Called once all files of a task have completed. On a new thread it confirms permission with
     * the server, stores the order details when present, then fetches the license and launches the
     * next pending task. A refusal or a network error instead pauses the task with an error code
     * through handleApiError.
     */
    public static void ensureAndStartDownloadDRMLicense(final Context context, final String downloadTaskId,
                                                        final String videoId, final String title) {
        final String deviceId = RecordTool.getUserDeviceId();
        logVerbose("ensureAndStartDownloadDRMLicense " + title);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                APIError apiError = null;
                SyncCallResponse<CheckDownloadingVideoPermissionResponse> response;
                IOException ex;
                try {
                    response = ensureTaskDownloadableSync(context, deviceId, videoId);
                    ex = null;
                } catch (IOException e) {
                    logVerbose("ensureAndStartDownloadDRMLicense  IOException: " + e);
                    ex = e;
                    response = null;
                }
                logVerbose("ensureAndStartDownloadDRMLicense  frame: " + response);
                // isSuccess needs both no error and the success flag, so a success without data
                // falls through to handleApiError.
                if (response != null && response.isSuccess()) {
                    final CheckDownloadingVideoPermissionResponse permissionResponse = response.result;
                    // Without a purchasedOrder, the task keeps the order details stored at launch,
                    // and the license is still fetched.
                    if (permissionResponse != null && permissionResponse.purchasedOrder != null) {
                        DTWRealmMgr.getRealm().executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                                query.equalTo("downloadTaskId", downloadTaskId);
                                DownloadTask task = query.findFirst();
                                if (task != null && task.isValid()) {
                                    updateDownloadTaskOrderInfo(task, permissionResponse);
                                }
                            }
                        });
                    }
                    // launchNext is true, so the next pending task starts once this license is
                    // stored.
                    triggerDownloadDRMLicense(context, downloadTaskId, title, true);
                } else {
                    // On a network failure, response is null and apiError is null, so
                    // handleApiError receives only the exception, which it logs.
                    handleApiError(downloadTaskId, response != null ? response.error : apiError, ex);
                }
            }
        });
    }

    /**
     * Posted after any task is added or removed, so subscribers can refresh their list.
     */
    public static void postTaskAddRemoveEvent() {
        EventBus.getDefault().post(new DTWTaskAddRemoveEvent());
    }

    /**
     * Resumes work after start-up. It pauses every FileDownloader task, then picks the next task
     * with force, so a task left at 1 earlier is preferred over pending ones, and restarts it.
     * Returns early without a usable network or when no task is pending or downloading.
     */
    public static void ensureAndTryLaunchDownloadTaskOnLaunch(Context context) {
        logVerbose("ensureAndTryLaunchDownloadTaskOnLaunch");

        if (!isNetworkAvailableToDownload(context)) {
            return;
        }

        boolean isRunning = false;

        logVerbose("ensureAndTryLaunchDownloadTaskOnLaunch fileDownloader is running? : " + isRunning);

        // Pausing everything first means only the chosen task's files are started again by
        // FileDownloader.
        FileDownloader.getImpl().pauseAll();
        // force true lets a task still marked 1 be chosen, since a previous run may have stopped
        // without pausing it in the database.
        String requestId = findNextDownloadTaskId(context, RecordTool.getUserDeviceId(), null, true);

        if (requestId == null) {
            logVerbose("ensureAndTryLaunchDownloadTask no available task to execute : ");
            return;
        }

        Realm realm = DTWRealmMgr.getRealm();
        try {
            RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
            query.equalTo("downloadTaskId", requestId);
            DownloadTask downloadTask = query.findFirst();
            if (downloadTask != null && downloadTask.isValid()) {
                logVerbose("ensureAndLaunchDownloadTaskGoing: there is downloading task " + downloadTask.getTitle());
                // forceLaunch is false, so any other task at 1 is reset to 0 before this one
                // restarts.
                reLaunchDownloadingFileByVideoCode(appContext, downloadTask.getDownloadTaskId(), true, true, null, false);
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Stored in Hawk under the same key that isWifiOnly reads. Already queued tasks keep the Wi-Fi
     * rule they were created with until they are restarted.
     */
    public static void setWifiOnly(boolean wifiOnly) {
        Hawk.put("KEY_DOWNLOAD_SETTINGS_WIFI_ONLY", wifiOnly);
    }

    /**
     * The user's setting as setWifiOnly stored it; downloads wait for Wi-Fi until the user turns it off.
     */
    public static boolean isWifiOnly() {
        return Hawk.get("KEY_DOWNLOAD_SETTINGS_WIFI_ONLY", true);
    }

    /**
     * Runs the launch check through DTWRealmMgr.executeRunnable, so its Realm reads and network
     * calls happen off the caller's thread.
     */
    public static void ensureAndTryLaunchOnLaunchAsync(final Context context) {
        DTWRealmMgr.executeRunnable("ensureAndTryLaunchDownloadTaskOnLaunch", new Runnable() {
            @Override
            public void run() {
                ensureAndTryLaunchDownloadTaskOnLaunch(context);
            }
        });
    }

    /**
     * Blocking. The listener is called on the calling thread with the fetched info, or with null
     * when the fetch throws, so it must handle null.
     */
    public static void fetchDownloadVideoInfo(Context context, String videoCode, DTWManager.OnDownloadVideoInfoListener listener) {
        logVerbose("startDownloadVideoFiles begin: " + videoCode);
        VideoDownloadInfo downloadVideoInfo = null;
        try {
            downloadVideoInfo = new DTWManager(context).getDownloadVideoInfo(videoCode);
            logVerbose("startDownloadVideoFiles getDownloadVideInfo=>" + downloadVideoInfo);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            logError("getDownloadVideoInfo", e);
        } catch (Exception e) {
            logError("< getDownloadVideoInfo", e);
        }
        // The listener is called exactly once, even after an error.
        if (listener != null) {
            listener.onDownloadVideoInfo(downloadVideoInfo);
        }
    }

    /**
     * Blocking, for a task whose files are all complete. It confirms permission again, stores the
     * order details and fetches the license. Returns null only when the license step succeeded. An
     * HTTP error returns that error after storing it through handleApiError; any other failure
     * returns a new empty APIError.
     */
    public static APIError ensureAndUpdateDownloadTaskOrderAndLicense(Context context, final String downloadTaskId, boolean launchNext) {
        Realm realm = DTWRealmMgr.getRealm();
        APIError error = null;
        boolean isLicenseTriggered = false;
        try {
            DownloadTask task = findDownloadTaskByVideoCode(realm, downloadTaskId);
            String deviceId = RecordTool.getUserDeviceId();
            String movieId = task.getMovieId();
            DTWService dtwService = ServiceGenerator.createService(DTWService.class);
            CheckDownloadingVideoPermissionResponse response = null;
            try {
                Response<ApiResponse<CheckDownloadingVideoPermissionResponse>> response1 = dtwService.postAndEnsureDownloadingVideoPermission(deviceId, movieId).execute();
                if (response1 != null) {
                    if (response1.isSuccessful()) {
                        ApiResponse<CheckDownloadingVideoPermissionResponse> apiResponse = response1.body();
                        if (apiResponse != null) {
                            response = apiResponse.data;
                        }
                    } else {
                        ResponseBody errorBody = response1.errorBody();
                        error = APIErrorUtils.parseApiError(errorBody);
                        logException("ensureAndUpdateDownloadTaskOrderAndLicense refreshDownloadingVideoPermission" + errorBody, null);
                    }
                }
            } catch (IOException e) {
                logException("ensureAndUpdateDownloadTaskOrderAndLicense refreshDownloadingVideoPermission", e);
            }
            // A network failure or empty data leaves error null, so the task is not marked and the
            // caller receives an empty APIError.
            if (response == null) {
                if (error != null) {
                    handleApiError(downloadTaskId, error, null);
                }
            } else {
                Iterator<DownloadItem> iterator = task.getDownloadItems().iterator();
                while (iterator.hasNext() && iterator.next().getStatus() == 8) {
                }
                final CheckDownloadingVideoPermissionResponse response2 = response;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        updateDownloadTaskOrderInfo(findDownloadTaskByVideoCode(realm, downloadTaskId), response2);
                    }
                });
                // launchNext decides whether the next pending task starts after the license is
                // stored.
                if (triggerDownloadDRMLicense(context, downloadTaskId, task.getTitle(), launchNext)) {
                    isLicenseTriggered = true;
                }
            }
        } finally {
            realm.close();
        }
        // Example: permission accepted but no license token gives an empty APIError; permission
        // refused gives the parsed error; both steps succeeding gives null.
        return !isLicenseTriggered && error == null ? new APIError() : error;
    }

    /**
     * Must be called inside a write transaction. It creates the task row with downloadTaskId as
     * primary key and copies in the items, each with a FileDownloader task created but not yet
     * started. Returns the tasks to start, or an empty list when another task is already at 1, so
     * a new movie does not start beside a running one.
     */
    public static List<BaseDownloadTask> startToDownloadFile(Context context, Realm realm, String downloadTaskId,
                                                             String posterUrl, String title, String orderEndDate,
                                                             String watchEndDate, String unpublishedDate, String movieId,
                                                             long totalBytes, String userId, String deviceId,
                                                             String orderType, String orderId, String videoCode,
                                                             int duration, List<DownloadItem> downloadItems,
                                                             boolean isInsideSDCard, VideoDownloadInfo downloadVideoInfo) {
        // Checked before the new row exists, so only other tasks are seen.
        boolean downloadingTaskExist = hasDownloadingTask(realm);
        logVerbose("startToDownloadFile downloadingTaskExist: " + downloadingTaskExist);

        // createObject throws when a row with this primary key already exists; the fresh UUID from
        // launchNewDownloadTask avoids that.
        DownloadTask task = realm.createObject(DownloadTask.class, downloadTaskId);
        RealmList<DownloadItem> realmDownloadItems = new RealmList<DownloadItem>();

        List<BaseDownloadTask> batch = new ArrayList<>();

        task.setPosterUrl(posterUrl);
        task.setTitle(title);
        task.setOrderEndDate(orderEndDate);
        task.setWatchEndDate(watchEndDate);
        task.setUnpublishedDate(unpublishedDate);
        task.setMovieId(movieId);
        task.setTotalBytes(totalBytes);
        task.setDownloadedBytes(0L);
        task.setTimeElapsed(0);
        task.setOrderType(orderType);
        task.setMovieDownloadStatus(0);
        task.setUserId(userId);
        // The folder that deleteLocalTaskFiles later removes. It uses the same account, device,
        // movie and storage choice as the item paths.
        task.setAlbumFolderPath(StorageMonitor.buildPath(context, userId, deviceId, movieId, isInsideSDCard));
        task.setOrderId(orderId);
        task.setVideoCode(videoCode);
        task.setDuration(duration);
        task.setDeviceId(deviceId);
        task.setErrorCode(0);
        task.setInsideSDCard(isInsideSDCard);
        // downloadVideoInfo is dereferenced here. startToDownloadFileAsync has already returned
        // when it was null.
        task.setLicenseProxyUrl(downloadVideoInfo.license_proxy_url);
        task.setDrmType(downloadVideoInfo.drm_type);
        task.setCompletedNotified(false);
        logVerbose("startToDownloadFile init downloadTask: " + task);

        // Read once, so every file of this movie gets the same Wi-Fi rule.
        boolean isRequireWifi = isWifiOnlyRequired();
        if (downloadItems != null && !downloadItems.isEmpty()) {
            for (DownloadItem item : downloadItems) {
                String downloadPath = getStoragePath(context, userId, deviceId, movieId, item.getUrl(), isInsideSDCard);
                String fullUrl = buildUrlWithToken(item.getUrl(), item.getToken());
                logVerbose("startToDownloadFile downloadPath: " + downloadPath);
                logVerbose("startToDownloadFile download url: " + fullUrl);
                item.setDownloadTaskId(downloadTaskId);
                // This id must match what buildDownloadItems builds for the same slot, or
                // restartDownloadFile will not find the item.
                item.setId(DownloadItem.buildId(downloadTaskId, item.getType(), item.getLanguage()));

                BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(fullUrl);
                baseDownloadTask.setPath(downloadPath);
                baseDownloadTask.setListener(fileListener);
                baseDownloadTask.setWifiRequired(isRequireWifi);
                // Forces FileDownloader to download again even when a file already exists at the
                // path, so leftovers from an earlier task are overwritten.
                baseDownloadTask.setForceReDownload(true);
                configureTask(baseDownloadTask);
                // The id is read after setPath, because FileDownloader derives it from both URL
                // and path; the listener later looks the item up by this id.
                item.setBaseDownloadTaskId(baseDownloadTask.getId());

                baseDownloadTask.setTag(3, SimpleDownloadItem.fromItem(item));
                baseDownloadTask.setTag(2, downloadTaskId);
                baseDownloadTask.setTag(4, baseDownloadTask.getId());
                baseDownloadTask.setTag(5, item.getDownloadTaskId() + ":" + item.getType());
                baseDownloadTask.setTag(6, item.getType());
                batch.add(baseDownloadTask);

                // Copied only after baseDownloadTaskId is set, so the stored row already carries
                // the id the listener searches for.
                realmDownloadItems.add(realm.copyToRealm(item));
            }
            task.setDownloadItems(realmDownloadItems);
        } else {
            // A task with no items is stored paused with error code 20, and nothing is started.
            task.setMovieDownloadStatus(2);
            task.setErrorCode(20);
        }

        if (!batch.isEmpty()) {
            // When another task is downloading, the batch is cleared; the task stays at 0 until a
            // later launch restarts it.
            if (!downloadingTaskExist) {
                logDownload("Start to download task, download movie is: " + title + ", download task id is: " + downloadTaskId + " isRequireWifi: " + isWifiOnlyRequired());
            } else {
                batch.clear();
                logDownload("enqueue task, download movie is: " + title + ", download task id is: " + downloadTaskId);
            }
        }
        return batch;
    }

    /**
     * May be called repeatedly. DTWRealmMgr.init runs every time, while init runs only when no
     * instance exists and the application context is an Application.
     */
    public static synchronized void ensureInitialized(Context context) {
        DTWRealmMgr.init(context.getApplicationContext());
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext instanceof Application) {
                init((Application) applicationContext);
            }
        }
    }

    /**
     * The user-facing start path, after permission is granted. It returns without a usable network
     * and otherwise starts the background fetch and launch.
     */
    public static void startToDownloadFileByVideoInfo(Context context, GenericProgramModel genericProgramModel, String userId,
                                                      String deviceId, String orderEndDate, String watchEndDate,
                                                      String unpublishedDate, String currentOrderType, String currentOrderId) {
        String movieId = genericProgramModel.id;
        String movieCode = genericProgramModel.playVideoCode;
        String movieName = genericProgramModel.title;
        String coverArtURL = genericProgramModel.posters.mediumUrl;
        // The duration is truncated to int for the storage estimate and the task, for example 95.7
        // becomes 95.
        double movieDurationInMins = genericProgramModel.playDuration;
        logVerbose("startToDownloadFileByVideoInfo");

        // Returns silently, so the caller's onSuccess, already called in onClickDownloadMovie,
        // does not mean a download began.
        if (!isNetworkAvailableToDownload(context)) {
            return;
        }

        startToDownloadFileAsync(context, movieId, movieCode, userId, deviceId, movieName, (int) movieDurationInMins, coverArtURL, orderEndDate, watchEndDate, unpublishedDate, currentOrderType, currentOrderId);
    }

    /**
     * Blocking call that throws IOException on a network failure. Success needs both an HTTP
     * success and non-null data. A success with empty data gives an empty APIError, and an HTTP
     * error gives the parsed one.
     */
    public static SyncCallResponse<CheckDownloadingVideoPermissionResponse> ensureTaskDownloadableSync(Context context, String deviceId, String videoId) throws IOException {
        logVerbose("ensureTaskDownloadableSync");
        Response<ApiResponse<CheckDownloadingVideoPermissionResponse>> response = ServiceGenerator.createService(DTWService.class).postAndEnsureDownloadingVideoPermission(deviceId, videoId).execute();
        CheckDownloadingVideoPermissionResponse data = null;
        APIError error;
        boolean isSuccess = false;
        // The isSuccess flag and a null error are set together, so SyncCallResponse.isSuccess
        // agrees with this branch.
        if (response.isSuccessful()) {
            CheckDownloadingVideoPermissionResponse responseData = response.body().data;
            if (responseData == null) {
                error = new APIError();
            } else {
                isSuccess = true;
                data = responseData;
                error = null;
            }
        } else {
            logVerbose("ensureTaskDownloadableSync fail " + response.errorBody());
            error = APIErrorUtils.parseApiError(response.errorBody());
            logVerbose("ensureTaskDownloadableSync fail " + error);
        }

        return new SyncCallResponse<CheckDownloadingVideoPermissionResponse>(data, error, isSuccess);
    }

    /**
     * Starts a new thread that fetches the file URLs and then creates and launches the task. Every
     * step runs on that thread, including the blocking size checks.
     */
    public static void startToDownloadFileAsync(final Context context, final String movieId, final String videoCode,
                                                final String userId, final String deviceId, final String title,
                                                final int duration, final String posterUrl, final String orderEndDate,
                                                final String watchEndDate, final String unpublishedDate,
                                                final String orderType, final String orderId) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                fetchDownloadVideoInfo(context, videoCode, new DTWManager.OnDownloadVideoInfoListener() {
                    @Override
                    public void onDownloadVideoInfo(VideoDownloadInfo downloadVideoInfo) {
                        // A null info or too little space ends silently; no listener or event
                        // reports it.
                        if (downloadVideoInfo == null || !hasEnoughStorage(context, duration)) {
                            return;
                        }
                        launchNewDownloadTask(context, movieId, title, posterUrl, orderEndDate, watchEndDate,
                                unpublishedDate, duration, userId, deviceId, orderId, videoCode, orderType,
                                downloadVideoInfo);
                    }
                });
            }
        });
    }

    /**
     * Starts a new unpooled thread on every call, so concurrent calls run in parallel.
     */
    public static void runInBackground(Runnable runnable) {
        Thread t = new Thread(runnable);
        t.start();
    }

    /**
     * Blocking. It reads paths and ids from the task with a short-lived Realm, then asks
     * DTWManager to fetch the license into the movie's download folder. Without a token the task
     * is paused with error 20 and false is returned. With a token the task becomes 8 with
     * completedFlag 1 and the license stored, the server is told, an event is posted and, if
     * launchNext, the next task starts; only this path returns true.
     */
    public static boolean triggerDownloadDRMLicense(Context context, final String downloadTaskId, String title, boolean launchNext) {
        logVerbose("triggerDownloadDRMLicense " + title);

        Realm realm = DTWRealmMgr.getRealm();
        String mpdFilePath = null;
        String videoFilePath = null;
        String userId = null;
        String deviceId = null;
        String albumFolderPath = null;
        String proxyUrl = null;
        String videoCode = null;
        String movieId = null;
        String drmType = null;
        try {
            RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
            query.equalTo("downloadTaskId", downloadTaskId);
            DownloadTask downloadTask = query.findFirst();
            if (downloadTask != null && downloadTask.isValid()) {
                RealmList<DownloadItem> downloadItems = downloadTask.getDownloadItems();
                if (downloadItems != null) {
                    for (DownloadItem downloadItem : downloadItems) {
                        if (TextUtils.equals("video", downloadItem.getType())) {
                            videoFilePath = downloadItem.getPath();
                        }
                        if (TextUtils.equals("mpd", downloadItem.getType())) {
                            mpdFilePath = downloadItem.getPath();
                        }
                    }
                }
                userId = downloadTask.getUserId();
                deviceId = downloadTask.getDeviceId();
                albumFolderPath = downloadTask.getAlbumFolderPath();
                proxyUrl = downloadTask.getLicenseProxyUrl();
                videoCode = downloadTask.getVideoCode();
                movieId = downloadTask.getMovieId();
                drmType = downloadTask.getDrmType();
            }
        } finally {
            realm.close();
        }

        logVerbose("triggerDownloadDRMLicense videoFilePath: " + videoFilePath);
        logVerbose("triggerDownloadDRMLicense proxyUrl: " + proxyUrl);
        logVerbose("triggerDownloadDRMLicense videoCode: " + videoCode);
        logVerbose("triggerDownloadDRMLicense drmType: " + drmType);
        logVerbose("triggerDownloadDRMLicense mpdFile: " + mpdFilePath);

        // Needs at least one of the video or manifest paths, plus an album folder, a user id and a
        // movie id; otherwise nothing is fetched and false is returned.
        if (!(TextUtils.isEmpty(videoFilePath) && TextUtils.isEmpty(mpdFilePath))
                && !TextUtils.isEmpty(albumFolderPath)
                && !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(movieId)) {

            try {
                DTWManager dtwManager = new DTWManager(context);
                String destFolder = StorageMonitor.buildDownloadPath(context, userId, deviceId, movieId);
                CommonUtils.createFolder(destFolder);
                String accessToken = RecordTool.getAccessToken();
                String drmToken = null;
                try {
                    drmToken = dtwManager.getDrmLicenseTokenToTargetFolder(mpdFilePath, videoFilePath, accessToken, videoCode, proxyUrl,
                            drmType, destFolder);
                } catch (Exception e) {
                    // a failed license request leaves the token null
                }
                logVerbose("triggerDownloadDRMLicense getDrmLicenseTokenToTargetFolder: " + drmToken);
                // A failed request leaves the task paused with error 20, which
                // reLaunchDownloadingFileByVideoCode's force path can retry later.
                if (drmToken == null) {
                    realm = DTWRealmMgr.getRealm();
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                                query.equalTo("downloadTaskId", downloadTaskId);
                                DownloadTask downloadTask = query.findFirst();
                                if (downloadTask != null && downloadTask.isValid()) {
                                    downloadTask.setErrorCode(20);
                                    downloadTask.setMovieDownloadStatus(2);
                                }
                            }
                        });
                    } finally {
                        realm.close();
                    }
                    return false;
                }
                // The first Realm was closed after reading, so a new one is opened for the final
                // write.
                realm = DTWRealmMgr.getRealm();
                try {
                    final String finalDrmToken = drmToken;
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmQuery<DownloadTask> query = realm.where(DownloadTask.class);
                            query.equalTo("downloadTaskId", downloadTaskId);
                            DownloadTask dbDownloadTask = query.findFirst();
                            if (dbDownloadTask != null && dbDownloadTask.isValid()) {
                                dbDownloadTask.setMovieDownloadStatus(8);
                                dbDownloadTask.setErrorCode(0);
                                dbDownloadTask.setCompletedFlag(1);
                                dbDownloadTask.setDrmLicense(finalDrmToken);
                            }
                            instance.notificationMgr.finishNotification(appContext, dbDownloadTask);
                        }
                    });

                    // The server is told downloaded only when the task is confirmed at 8 after the
                    // commit.
                    DownloadTask downloadTask = findDownloadTaskByVideoCode(realm, downloadTaskId);
                    if (downloadTask != null && downloadTask.isValid() && downloadTask.getMovieDownloadStatus() == 8) {
                        updateDownloadStatusAsync(appContext, downloadTask.getMovieId(), downloadTask.getTitle(), "downloaded");
                    }
                    DownloadCompletedEvent event = new DownloadCompletedEvent();
                    // The event carries an unmanaged copy so that subscribers can read it after
                    // this Realm closes.
                    event.task = realm.copyFromRealm(downloadTask);
                    EventBus.getDefault().post(event);
                    // The next task is launched only after the license is stored, so one movie
                    // finishes before the next one starts here.
                    if (launchNext) {
                        launchNextDownload(null);
                    }
                    return true;
                } finally {
                    realm.close();
                }
            } catch (Exception e) {
                // Any exception while fetching or storing is logged, and false is returned.
                logError("triggerDownloadDRMLicense: " + title, e);
            }
        }
        return false;
    }

    /**
     * Needs mainHandler from init. The runnable runs on the looper of the thread that called init.
     */
    public static void postOnMainHandlerDelayed(Runnable runnable, int delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    /**
     * Like ensureAndUpdateDownloadTaskOrderAndLicense, but it calls the refresh-and-play endpoint
     * and fetches the license only when the stored order has not expired. It never launches the
     * next task.
     */
    public static APIError refreshPermissionAndPlay(Context context, final String downloadTaskId) {
        Realm realm = DTWRealmMgr.getRealm();
        APIError error = null;
        boolean s = false;
        try {
            DownloadTask task = findDownloadTaskByVideoCode(realm, downloadTaskId);
            String deviceId = RecordTool.getUserDeviceId();
            String movieId = task.getMovieId();
            DTWService dtwService = ServiceGenerator.createService(DTWService.class);
            CheckDownloadingVideoPermissionResponse response = null;
            try {
                // refreshDownloadingVideoPermissionAndPlay is called synchronously with execute on
                // the calling thread.
                Response<ApiResponse<CheckDownloadingVideoPermissionResponse>> response1 = dtwService.refreshDownloadingVideoPermissionAndPlay(deviceId, movieId).execute();
                if (response1 != null) {
                    if (response1.isSuccessful()) {
                        ApiResponse<CheckDownloadingVideoPermissionResponse> checkDownloadingVideoPermissionResponseApiResponse = response1.body();
                        if (checkDownloadingVideoPermissionResponseApiResponse != null) {
                            response = checkDownloadingVideoPermissionResponseApiResponse.data;
                        }
                    } else {
                        ResponseBody errorBody = response1.errorBody();
                        error = APIErrorUtils.parseApiError(errorBody);
                        logException("ensureAndUpdateDownloadTaskOrderAndLicense refreshDownloadingVideoPermission" + errorBody, null);
                    }
                }
            } catch (IOException e) {
                logException("ensureAndUpdateDownloadTaskOrderAndLicense refreshDownloadingVideoPermission", e);
            }
            if (response == null) {
                if (error != null) {
                    handleApiError(downloadTaskId, error, null);
                }
            } else {
                Iterator<DownloadItem> iterator = task.getDownloadItems().iterator();
                while (iterator.hasNext() && iterator.next().getStatus() == 8) {
                }
                final CheckDownloadingVideoPermissionResponse response2 = response;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DownloadTask downloadTask = findDownloadTaskByVideoCode(realm, downloadTaskId);
                        updateDownloadTaskOrderInfo(downloadTask, response2);
                    }
                });
                // Reads the task after the transaction above, so the dates it compares are the
                // ones just stored.
                if (!isPlaybackExpired(task.getOrderType(), task.getOrderEndDate(), task.getWatchEndDate())) {
                    task.getDrmLicense();
                    triggerDownloadDRMLicense(context, downloadTaskId, task.getTitle(), false);
                    s = true;
                }
            }
        } finally {
            realm.close();
        }

        // Returns null once the license step has been started, even if that step itself fails. An
        // expired order with no HTTP error gives an empty APIError.
        return !s && error == null ? new APIError() : error;
    }

    /**
     * Refreshes StorageMonitor in the background, then posts the mount or the removal event from
     * onPostExecute.
     */
    public static void notifySDCardDbUpdated(boolean isMounted) {
        new NewThreadAsyncTask<Boolean, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Boolean... params) {
                boolean isMounted = params[0];
                StorageMonitor.getInstance(appContext).refresh();
                return isMounted;
            }

            @Override
            public void onPostExecute(Boolean isMounted) {
                super.onPostExecute(isMounted);
                if (isMounted) {
                    EventBus.getDefault().post(new DTWSDCardDbUpdatedMountEvent());
                } else {
                    EventBus.getDefault().post(new DTWSDCardDbUpdatedRemovedEvent());
                }
            }
        }.execute(new Boolean[]{isMounted});
    }

    /**
     * The user's download entry point. It asks the server for permission, with ignoreCondition
     * sent as the force flag, and on success starts the download under the current account id.
     * onComplete follows every response or failure, even when nothing else was called.
     */
    public static void onClickDownloadMovie(final Context context, final GenericProgramModel genericProgramModel,
                                            boolean ignoreCondition,
                                            final OnEnsureLaunchDownloadVideoListener outerListener) {
        String productId = genericProgramModel.id;
        final String productName = genericProgramModel.title;
        String unpublishedDate = genericProgramModel.unpublishedDate;
        try {
            final String deviceId = RecordTool.getUserDeviceId();
            logVerbose("DTW onClickDownloadMovie on deviceId " + deviceId);
            DTWService dtwService = ServiceGenerator.createService(DTWService.class);
            // Any exception thrown while building or enqueuing the call is only logged, and no
            // listener method runs.
            Call<ApiResponse<CheckDownloadingVideoPermissionResponse>> apiResponseCall = dtwService.postAndEnsureDownloadingVideoPermission(deviceId, productId, new ForceBodyParam(ignoreCondition));
            apiResponseCall.enqueue(new Callback<ApiResponse<CheckDownloadingVideoPermissionResponse>>() {
                @Override
                public void onFailure(Call<ApiResponse<CheckDownloadingVideoPermissionResponse>> call, Throwable t) {
                    CPLog.exception("DTW postAnEnsureDownloadingVideoPermission onFail: ", t);
                    try {
                        if (outerListener != null) {
                            outerListener.onError(t);
                        }
                    } finally {
                        if (outerListener != null) {
                            outerListener.onComplete();
                        }
                    }
                }

                @Override
                public void onResponse(Call<ApiResponse<CheckDownloadingVideoPermissionResponse>> call, Response<ApiResponse<CheckDownloadingVideoPermissionResponse>> response) {
                    try {
                        ApiResponse<CheckDownloadingVideoPermissionResponse> apiResponse = response.body();
                        if (response.isSuccessful()) {
                            if (apiResponse == null) {
                                return;
                            }

                            if (apiResponse.isSuccess()) {
                                logDownload("Ready to download the movie!");
                                CheckDownloadingVideoPermissionResponse checkDownloadingVideoPermissionResponse = apiResponse.data;
                                String orderId = checkDownloadingVideoPermissionResponse.orderId;
                                PurchasedOrder purchasedOrder = checkDownloadingVideoPermissionResponse.purchasedOrder;
                                // TVOD is the default. Only an order type containing SVOD changes
                                // it.
                                String orderType = "TVOD";
                                String orderEndDate = null;
                                String watchEndDate = null;
                                if (purchasedOrder != null) {
                                    if (purchasedOrder.orderType != null && purchasedOrder.orderType.contains("SVOD")) {
                                        orderType = "SVOD";
                                    }
                                    orderEndDate = checkDownloadingVideoPermissionResponse.purchasedOrder.orderEndDate;
                                    TvodOrder tvodOrder = checkDownloadingVideoPermissionResponse.purchasedOrder.tvodOrder;
                                    if (tvodOrder != null) {
                                        watchEndDate = tvodOrder.watchEndDate;
                                    }
                                }

                                Me me = MyProfileCacheStore.getInstance().getMe();
                                String accountId;
                                if (me != null) {
                                    accountId = me.accountId;
                                } else {
                                    accountId = null;
                                }
                                // Without a cached account id, nothing starts and neither
                                // onSuccess nor onApiError is called; only onComplete follows.
                                if (TextUtils.isEmpty(accountId)) {
                                    return;
                                }

                                // The unpublished date is read again from the program model, not
                                // from the server response.
                                startToDownloadFileByVideoInfo(context, genericProgramModel, accountId, deviceId, orderEndDate, watchEndDate, genericProgramModel.unpublishedDate, orderType, orderId);

                                // onSuccess means the download was handed on. The background fetch
                                // may still stop on the network check, on storage space or on
                                // missing info.
                                if (outerListener != null) {
                                    outerListener.onSuccess();
                                }
                            } else {
                                CPLog.debug(TAG, "Not ready to download the movie! error code is: " + apiResponse.code + ", message: " + apiResponse.message);
                            }
                        } else {
                            // An HTTP error whose body cannot be parsed into an APIError calls
                            // only onComplete.
                            APIError error = APIErrorUtils.parseApiError(response.errorBody());
                            if (error != null) {
                                CPLog.debug(TAG, "Not ready to download the movie! error code is: " + error);
                                if (outerListener != null) {
                                    ErrorProgramInfo errorProgramInfo = new ErrorProgramInfo();
                                    errorProgramInfo.title = productName;
                                    outerListener.onApiError(error, errorProgramInfo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CPLog.exception("DTW ", e);
                    } finally {
                        // In finally, so onComplete also follows an early return or an exception
                        // in the branches above.
                        if (outerListener != null) {
                            outerListener.onComplete();
                        }
                    }
                }
            });
        } catch (Exception e) {
            CPLog.exception("DTW", e);
        }
    }

    public void initComponents() {
        // EventBus throws if this object is registered twice, so this must run once; init makes
        // sure of that.
        EventBus.getDefault().register(this);
        notificationMgr = new DTWNotificationMgr();
        downloadLocker = new DownloadLocker(appContext);
    }

    /**
     * After offline playback, the watch log is sent when a connection is available; otherwise it
     * waits for a later event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DTWPlayDoneEvent event) {
        if (CommonUtils.isNetworkConnectionAvailable(appContext)) {
            new DTWManager(appContext).sendOfflineWatchlog();
        }
    }

    /**
     * Delivered on the main thread. The cleanup itself runs in a DTWRealmMgr transaction off it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceIdUpdatedEvent event) {
        String userId = event.getUserId();
        String deviceId = event.getDeviceId();
        logVerbose("onEventMainThread DeviceIdUpdatedEvent deviceId: " + event.getDeviceId());
        processDeviceIdUpdatedEvent(userId, deviceId);
        if (CommonUtils.isNetworkConnectionAvailable(appContext)) {
            new DTWManager(appContext).sendOfflineWatchlog();
        }
    }

    /**
     * Sends the DTWComplete analytics event. A null task sends empty id and name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadCompletedEvent event) {
        FirebaseAnalyticsSender.UserTrackEvent eventDownload = new FirebaseAnalyticsSender.UserTrackEvent();

        eventDownload.setItemId(event.task != null ? event.task.getMovieId() : "");
        eventDownload.setItemVariant("MOVIE");
        eventDownload.setItemName(event.task != null ? event.task.getTitle() : "");
        eventDownload.send(appContext, "DTWComplete");
    }

    // Rough size estimate: 10 MB for every 60 units of duration
    public static long calculateRequiredBytes(long movieDurationInMins) {
        // Example: 90 gives 1.5 × 10 × 1,048,576 = 15,728,640 bytes. The math is done in float and
        // then truncated toward zero.
        return (int) (movieDurationInMins / 60.0F * 10.0F * 1024.0F * 1024.0F);
    }

    /**
     * Allowed moves: to 0 from 1, or from 1 or 2 with checkAll; to 8 only from 1; to 1 from 0, or
     * from 0 or 2 with checkAll; to 2 from 1, or from 1 or 0 with checkAll; to 16 from anything
     * but 4; any other target is always allowed. A move to the current status is refused for 0, 1,
     * 2 and 8.
     */
    public static boolean isStatusTransitionAllowed(int currentStatus, int targetStatus, boolean checkAll) {
        if (targetStatus == 0) {
            if (checkAll) {
                return currentStatus == 1 || currentStatus == 2;
            }
            return currentStatus == 1;
        }
        if (targetStatus == 8) {
            return currentStatus == 1;
        }
        if (targetStatus == 1) {
            if (checkAll) {
                return currentStatus == 0 || currentStatus == 2;
            }
            return currentStatus == 0;
        }
        if (targetStatus == 2) {
            if (checkAll) {
                return currentStatus == 1 || currentStatus == 0;
            }
            return currentStatus == 1;
        }
        if (targetStatus == 16) {
            return currentStatus != 4;
        }
        return true;
    }

    /**
     * Maps FileDownloader status bytes to names for logs. An unknown code gives an empty string.
     */
    public static String getStatusName(byte statusCode) {
        String statusName;
        switch (statusCode) {
            case FileDownloadStatus.warn:
                statusName = "warn";
                break;
            case FileDownloadStatus.completed:
                statusName = "completed";
                break;
            case FileDownloadStatus.paused:
                statusName = "paused";
                break;
            case FileDownloadStatus.error:
                statusName = "error";
                break;
            case FileDownloadStatus.pending:
                statusName = "pending";
                break;
            case FileDownloadStatus.connected:
                statusName = "connected";
                break;
            case FileDownloadStatus.progress:
                statusName = "progress";
                break;
            case FileDownloadStatus.blockComplete:
                statusName = "blockComplete";
                break;
            case FileDownloadStatus.retry:
                statusName = "retry";
                break;
            case FileDownloadStatus.started:
                statusName = "started";
                break;
            case FileDownloadStatus.toLaunchPool:
                statusName = "toLaunchPool";
                break;
            case FileDownloadStatus.toFileDownloadService:
                statusName = "toFileDownloadService";
                break;
            default:
                statusName = "";
                break;
        }
        return statusName;
    }

    /**
     * Carries the title of the program whose permission check failed to onApiError.
     */
    public static class ErrorProgramInfo {
        public String title;
    }

    /**
     * Reports the end of an SD-card database update. It is called only after StorageMonitor has
     * started refreshing.
     */
    public interface OnSDCardProcessDoneListener {
        void onSuccess();

        void onError();
    }

    /**
     * A device id and video id pair for a server delete request. deleteRemoteDeletedItems groups
     * these pairs by device.
     */
    public static class DeleteRemoteDTWTaskData {
        public String deviceId;
        public String videoId;

        public DeleteRemoteDTWTaskData(String deviceId, String videoId) {
            this.deviceId = deviceId;
            this.videoId = videoId;
        }

        /**
         * Two instances are equal only when all four fields are non-empty and match. For example,
         * (d1, v1) equals (d1, v1), but (null, v1) is not equal to another (null, v1).
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof DeleteRemoteDTWTaskData)) {
                return false;
            }
            DeleteRemoteDTWTaskData data = (DeleteRemoteDTWTaskData) o;
            if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(data.deviceId) && !TextUtils.isEmpty(videoId)
                    && !TextUtils.isEmpty(data.videoId)) {
                return TextUtils.equals(videoId, data.videoId) && TextUtils.equals(deviceId, data.deviceId);
            }
            return false;
        }

        /**
         * Combines both fields as deviceId:videoId. A null field appears as the text null, and
         * equal pairs always get equal hashes.
         */
        @Override
        public int hashCode() {
            return (deviceId + ":" + videoId).hashCode();
        }
    }

    /**
     * The FileDownloader id and path of a deleted item, captured before its row is removed so the
     * file can be cleared afterwards.
     */
    public static class BaseDownloadTaskDeletedItem {
        public int downloadId;
        public String path;

        public BaseDownloadTaskDeletedItem(int downloadId, String path) {
            this.downloadId = downloadId;
            this.path = path;
        }
    }

    /**
     * The result of a blocking server call. result is set only on success.
     */
    public static class SyncCallResponse<T> {
        public T result;
        public APIError error;
        public boolean success;

        public SyncCallResponse(T result, APIError error, boolean success) {
            this.result = result;
            this.error = error;
            this.success = success;
        }

        /**
         * Needs both no error and the success flag; either one alone gives false.
         */
        public boolean isSuccess() {
            return this.error == null && this.success;
        }

        @Override
        public String toString() {
            return "[ " + " " + (this.success ? "success" : "fail") + (this.error != null ? " error: { " + this.error : "}") + " " + " ]";
        }
    }

    /**
     * onUpdated receives the new date, or null when the fetch failed.
     */
    public interface OnUpdateUnPublishedDateListener {
        void onUpdated(String unPublishedDate);
    }

    /**
     * onStart comes before the request. Then exactly one of onSuccess, onApiError or onError
     * follows.
     */
    public interface RefreshDownloadToWatchTaskListener {
        void onError(Throwable error);

        void onApiError(APIError error);

        void onStart();

        void onSuccess(String downloadTaskId, String videoId, CheckDownloadingVideoPermissionResponse result);
    }

    /**
     * onPausing is called before any work; onPaused follows on the DTWRealmMgr work thread.
     */
    public interface PauseDownloadToWatchListener {
        void onPaused(String taskId);

        void onPausing();
    }

    /**
     * onStart is called only on the force-launch path; the other path reports only success or an
     * API error.
     */
    public interface RestartDownloadToWatchTaskListener {
        void onStart();

        void onApiError(APIError error);

        void onSuccess(String taskId);
    }

    /**
     * cancelDownloadingFiles calls onStart. The other methods are left to the
     * DeleteDownloadCallback it enqueues.
     */
    public interface DeleteDownloadToWatchTaskListener {
        void onError(Throwable error);

        void onApiError(APIError error);

        void onSuccess(ArrayList<String> videoIdArrayList);

        void onStart();
    }

    /**
     * onComplete is always the last call for a request from onClickDownloadMovie.
     */
    public interface OnEnsureLaunchDownloadVideoListener {
        void onError(Throwable throwable);

        void onComplete();

        void onSuccess();

        void onApiError(APIError error, ErrorProgramInfo errorProgramInfo);
    }
}

/*
 * Mirrors FileDownloader large-file callbacks into the Realm DownloadItem and DownloadTask
 * records, using the tags set on each BaseDownloadTask to find the item. Each callback that
 * changes state writes inside a DTWRealmMgr transaction: it updates the item's status and byte
 * counts, recomputes the owning task's status from its items through CPDownloadManager, and then
 * refreshes the notification for that task. The download lock keyed by the downloader task id is
 * acquired in connected and released in completed, error and paused; the other callbacks leave it
 * alone. Each callback moves the status in its own way: connected and progress write 1, pending
 * writes 0, paused turns 1 into 0, network-policy and I/O or HTTP errors write 2, and completed
 * turns 1 or 2 into 8.
 */
package com.zentevia.asiaplay.dtw;

import com.zentevia.asiaplay.analytics.FirebaseAnalyticsSender;
import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.util.List;

// Tags set on each BaseDownloadTask: 3 = SimpleDownloadItem, 4 = item id, 5 = file name
public final class DownloadLargeFileListener extends FileDownloadLargeFileListener {

    /**
     * Only logs that a block completed; the stored item and task are left unchanged here.
     */
    @Override
    public void blockComplete(BaseDownloadTask task) throws Throwable {
        // A task without tag 4 carries no item id and is ignored. The same early return guards
        // every callback in this class, so such tasks never reach Realm.
        if (task.getTag(4) == null) {
            return;
        }

        final int itemId = (Integer) task.getTag(4);
        String taskId = (String)task.getTag(2);
        CPDownloadManager.logDownload("DownloadLargeFileListener : " + (String) task.getTag(5)
                + " is blockComplete... (" + itemId + ")");

    }

    /**
     * Commits the final byte counts and status 8 for the item. When every item of its download
     * task is then completed, it calls the DRM license step for that task.
     */
    @Override
    public void completed(final BaseDownloadTask task) {
        // The lock is released before the tag check, so every task that took the lock in connected
        // gives it back, whether it is tagged or not.
        CPDownloadManager.instance.downloadLocker.releaseLock(task.getId());
        if (task.getTag(4) == null) {
            return;
        }

        final int itemId = (Integer) task.getTag(4);
        String taskId = (String)task.getTag(2);
        final String fileName = (String) task.getTag(5);
        String url = task.getUrl();
        long soFarBytes = task.getLargeFileSoFarBytes();
        long totalBytes = task.getLargeFileTotalBytes();
        CPDownloadManager.logDownload("DownloadLargeFileListener : " + fileName + " is completed... (" + itemId + ") " + url + " size: " +soFarBytes + " of " +totalBytes);
        SimpleDownloadItem item = (SimpleDownloadItem)task.getTag(3);
        // Reads localPath from the SimpleDownloadItem kept in tag 3 in order to log
        // FileDownloader's own status for the file.
        CPDownloadManager.logVerbose("DownloadLargeFileListener completed CurrentFileDownloaderDisplayStatus: " + CPDownloadManager.findFileDownloadStatus(itemId, item.localPath));
        final long updateSoFar = task.getLargeFileSoFarBytes();
        final long updateTotal = task.getLargeFileTotalBytes();
        try {
            // Unlike the other callbacks, this update uses executeTransaction with no listener, so
            // nothing is logged or launched after it commits; any exception reaching this call is
            // caught below.
            DTWRealmMgr.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                        CPDownloadManager.logVerbose("DownloadLargeFileListener update completed for " + fileName);
                    // Only items at status 1 or 2 are moved to 8. Any other status value is
                    // left as it is, so a repeated completed callback changes nothing.
                    DownloadItem realmObject = CPDownloadManager.findDownloadItem(realm, itemId);
                    if (realmObject != null && realmObject.isValid()) {
                        int status = realmObject.getStatus();
                        if (status == 1 || status == 2) {
                            // A negative count is not written, and a total of 0 or less keeps the
                            // stored total, so an unknown size from the downloader does not
                            // overwrite a known one.
                            if (updateSoFar >=0) {
                                realmObject.setDownloadedBytes(updateSoFar);
                            }
                            if (updateTotal > 0) {
                                realmObject.setTotalBytes(updateTotal);
                            }
                            realmObject.setStatus(8);
                            String realmId = realmObject.getDownloadTaskId();
                            // Checked after the item was set to 8, so this item already counts as
                            // completed. For example, with three items of which two were already
                            // at 8, this call sees all three completed and isCompleted is true.
                            boolean isCompleted = CPDownloadManager.isAllItemsCompletedInTask(realm, realmId);
                            //update all
                            DownloadTask task = CPDownloadManager.syncTaskStatusFromItems(realm, realmId, false);
                            String vId = task.getDownloadTaskId();
                            String dTaskId = task.getMovieId();
                            CPDownloadManager.logVerbose("DownloadLargeFileListener update completed all item is completed " + isCompleted);
                            if (isCompleted) {
                                // Runs inside the transaction and only when the last item of the
                                // task completes, passing the task's download task id and movie
                                // id.
                                CPDownloadManager.ensureAndStartDownloadDRMLicense(CPDownloadManager.appContext, vId, dTaskId, task.getTitle());
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions from the transaction are only printed, so a failed update leaves the
            // stored item status unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Releases the lock, then handles the failure by exception type: network-policy and I/O or
     * HTTP failures mark the item 2 and set a task error code, and any other type is only logged.
     */
    @Override
    public void error(final BaseDownloadTask task, final Throwable e) {
        CPDownloadManager.instance.downloadLocker.releaseLock(task.getId());
        if (task.getTag(4) == null) {
            return;
        }
        // Here the item key is the downloader's own task id from getId(), where the other
        // callbacks read tag 4; the lookups below all use this value.
        final int itemId = task.getId();
        String taskId = (String) task.getTag(2);
        final String fileName = (String) task.getTag(5);

        CPDownloadManager.logDownload("DownloadLargeFileListener : " + fileName + " is error... (" + itemId + ")");
        CPDownloadManager.logVerbose("DownloadLargeFileListener onError task: " + task.getUrl());
        CPDownloadManager.logError("DownloadLargeFileListener  onError task result: ", e);
        // A network policy error sets the item to 2 and the task error code to 3, then starts the
        // next queued download. The other error branch does not start another download.
        if (e instanceof FileDownloadNetworkPolicyException) {
            CPDownloadManager.logDownload("DownloadLargeFileListener  onError violate policy "  + e.toString());

            // The item goes to 2 whatever its current status, unlike the I/O branch below, which
            // moves only status 1.
            DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    CPDownloadManager.logVerbose("DownloadLargeFileListener update paused for " + fileName);
                    DownloadItem downloadItem = CPDownloadManager.findDownloadItem(realm, itemId);
                    if (downloadItem != null && downloadItem.isValid()) {
                        downloadItem.setStatus(2);

                        // The recomputed task returned here is the one that receives error code 3.
                        DownloadTask task = CPDownloadManager.updateTaskStatusFromItems(realm, downloadItem.getDownloadTaskId());
                        if (task != null && task.isValid()) {
                            task.setErrorCode(3);
                        }
                        // The pause notification is shown only when the recomputed movie download
                        // status is 2.
                        if (task != null && task.isValid() && task.getMovieDownloadStatus() == 2) {
                            CPDownloadManager.instance.notificationMgr.pauseNotification(CPDownloadManager.appContext, task);
                        }
                    }
                }
            }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
                @Override
                public void onSuccess() {
                    // The next download is launched only after the update commits, so the queue
                    // already sees this item at 2.
                    CPDownloadManager.ensureAndLaunchNextDownload(null, true);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        } else if (e instanceof IOException || e instanceof FileDownloadHttpException) {
            // I/O and HTTP failures record error code 4. Any other Throwable skips both branches
            // and reaches only the logging above and below.
            CPDownloadManager.logVerbose("DownloadLargeFileListener update error for " +fileName);
            CPDownloadManager.logError("DownloadLargeFileListener update error due to ", e);

            DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    CPDownloadManager.logVerbose("DownloadLargeFileListener updateing error  for " + fileName);
                    final DownloadItem downloadItem = CPDownloadManager.findDownloadItem(realm, itemId);
                    if (downloadItem != null && downloadItem.isValid()) {
                        // Only an item still at status 1 is moved. An item at any other status
                        // keeps its value, and its task gets no error code and no notification.
                        if (downloadItem.getStatus() == 1) {
                            downloadItem.setStatus(2);
                            CPDownloadManager.updateTaskStatusFromItems(realm, downloadItem.getDownloadTaskId());
                            // The task is looked up again by the item's download task id, rather
                            // than taken from the value updateTaskStatusFromItems returned.
                            DownloadTask dTask = CPDownloadManager.findDownloadTaskByVideoCode(realm, downloadItem.getDownloadTaskId());
                            if (dTask != null && dTask.isValid()) {
                                dTask.setErrorCode(4);
                            }
                            if (dTask != null && dTask.isValid() && dTask.getMovieDownloadStatus() == 2) {
                                CPDownloadManager.instance.notificationMgr.pauseNotification(CPDownloadManager.appContext, dTask);
                            }
                        }
                    }
                }
            }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
                @Override
                public void onSuccess() {
                    CPDownloadManager.logVerbose("DownloadLargeFileListener updating error done for " + fileName);
                }

                @Override
                public void onError(Throwable e) {
                    CPDownloadManager.logVerbose("DownloadLargeFileListener updateing error fail for " + fileName);
                }
            });


            // Sent for every I/O or HTTP error, whether or not the item was at status 1.
            new FirebaseAnalyticsSender.UserTrackEvent().send(CPDownloadManager.appContext, "DTWDownload Error");
        }
        // Runs for every error type, including those that made no Realm change.
        SimpleDownloadItem item = (SimpleDownloadItem)task.getTag(3);
        CPDownloadManager.logVerbose("DownloadLargeFileListener onError CurrentFileDownloaderDisplayStatus: " + CPDownloadManager.findFileDownloadStatus(itemId, item.localPath));
    }

    /**
     * Only logs; the lock, status and notifications are left unchanged.
     */
    @Override
    public void warn(BaseDownloadTask task) {
        if (task.getTag(4) == null) {
            return;
        }

        final int itemId = (Integer) task.getTag(4);
        CPDownloadManager.logDownload("DownloadLargeFileListener : " + (String) task.getTag(5) + " is waring... (" + itemId + ")");
        CPDownloadManager.logException("DownloadLargeFileListener  Download task: " + task.getPath() + " got warning message!", null);
        SimpleDownloadItem item = (SimpleDownloadItem)task.getTag(3);
        CPDownloadManager.logVerbose("DownloadLargeFileListener warn CurrentFileDownloaderDisplayStatus: " + CPDownloadManager.findFileDownloadStatus(itemId, item.localPath));

    }

    /**
     * Tasks without an item id in tag 4 take the lock and then return without any update.
     */
    @Override
    public void connected(final BaseDownloadTask task, String etag, boolean isContinue, final long soFarBytes, final long totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        // The lock is keyed by task.getId() and is paired with the releases in completed, error
        // and paused.
        CPDownloadManager.instance.downloadLocker.acquireLock(task.getId());
        if (task.getTag(4) == null) {
            return;
        }

        final int itemId = (Integer) task.getTag(4);
        String taskId = (String) task.getTag(2);
        final String fileName = (String) task.getTag(5);
        CPDownloadManager.logDownload("DownloadLargeFileListener : " + fileName + " is connected..." + soFarBytes + " of " +totalBytes + " (" + itemId + ")");

        CPDownloadManager.logVerbose("DownloadLargeFileListener start update connected for " + fileName + " url: "  + task.getUrl());
        DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CPDownloadManager.logVerbose("DownloadLargeFileListener updating connected for " + fileName);
                DownloadItem downloadItem = CPDownloadManager.findDownloadItem(realm, itemId);

                // Items at status 4 are skipped. Only status 0, 1 or 2 is moved to 1.
                if (downloadItem != null && downloadItem.isValid() &&
                        downloadItem.getStatus() != 4) {

                    int status = downloadItem.getStatus();
                    if (status == 0 || status == 2 || status == 1) {
                        if (soFarBytes >= 0) {
                            downloadItem.setDownloadedBytes(soFarBytes);
                        }
                        if (totalBytes > 0) {
                            downloadItem.setTotalBytes(totalBytes);
                        } else if (totalBytes < 0){
                            long fileSize = task.getSmallFileTotalBytes();
                            CPLog.log(CPDownloadManager.TAG, "DownloadLargeFileListener update connected but total size is not correct " +fileName + " smallSize: " + fileSize);
                        }
                        downloadItem.setStatus(1);

                        DownloadTask fetchTask = CPDownloadManager.updateTaskStatusFromItems(realm, downloadItem.getDownloadTaskId());

                        // The status is reported as downloading and the preparing notification is
                        // shown only when the recomputed movie download status is 1; other task
                        // states leave both alone.
                        if (fetchTask != null && fetchTask.isValid() && fetchTask.getMovieDownloadStatus() == 1) {
                            CPDownloadManager.updateDownloadStatusAsync(CPDownloadManager.appContext, fetchTask.getMovieId(), fetchTask.getTitle(), "downloading");
                            CPDownloadManager.instance.notificationMgr.showPreparingNotification(CPDownloadManager.appContext, fetchTask);
                        }

                    }
                }
                // Logged whether or not an item was updated.
                CPLog.log(CPDownloadManager.TAG, "DownloadLargeFileListener update connected End!!");
            }
        }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onSuccess() {
                CPDownloadManager.logVerbose("DownloadLargeFileListener updating connected done for " + fileName);
            }

            @Override
            public void onError(Throwable e) {
                CPDownloadManager.logError("DownloadLargeFileListener updating connected error for " + fileName, e);
            }
        });
    }

    /**
     * Releases the lock and moves the item from 1 back to 0. After that commits, it pauses every
     * downloader task that belongs to the same download task.
     */
    @Override
    public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        CPDownloadManager.instance.downloadLocker.releaseLock(task.getId());
        if (task.getTag(4) == null) {
            return;
        }

        final int itemId = (Integer) task.getTag(4);
        String taskId = (String)task.getTag(2);
        final String fileName = (String) task.getTag(5);
        CPDownloadManager.logDownload("DownloadLargeFileListener : " + fileName + " is paused..." + soFarBytes + " of " +totalBytes + " (" + itemId + ")");

        try {
            DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    CPDownloadManager.logVerbose("DownloadLargeFileListener update paused for " + fileName);
                    DownloadItem downloadItem = CPDownloadManager.findDownloadItem(realm, itemId);
                    // Only items at status 1 go back to 0. A paused event for an item in any
                    // other state leaves it unchanged.
                    if (downloadItem != null && downloadItem.isValid() && downloadItem.getStatus() == 1) {
                        downloadItem.setStatus(0);

                        CPDownloadManager.updateTaskStatusFromItems(realm, downloadItem.getDownloadTaskId());
                    }
                    // This lookup runs even when the item was not updated. It finds the task whose
                    // items include a baseDownloadTaskId equal to the tag 4 value and uses it for
                    // the pause notification.
                    RealmQuery<DownloadTask> query =  realm.where(DownloadTask.class);
                    query.equalTo("downloadItems.baseDownloadTaskId", itemId);
                    DownloadTask fetchTask = query.findFirst();
                    if (fetchTask != null && fetchTask.isValid() && fetchTask.getMovieDownloadStatus() == 2) {
                        CPDownloadManager.instance.notificationMgr.pauseNotification(CPDownloadManager.appContext, fetchTask);
                    }
                }
            }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
                @Override
                public void onSuccess() {
                    // Runs after the commit as a separate DTWRealmMgr runnable with its own Realm
                    // instance. It pauses each item of the matched task by its baseDownloadTaskId,
                    // so pausing one file pauses the rest of its task, and the file that raised
                    // this callback is included in the loop.
                    DTWRealmMgr.executeRunnable("DownloadLargeFileListener paused", new Runnable() {
                        @Override
                        public void run() {
                            Realm realm = DTWRealmMgr.getRealm();
                            try {
                                RealmQuery<DownloadTask> query =  realm.where(DownloadTask.class);
                                query.equalTo("downloadItems.baseDownloadTaskId", itemId);
                                DownloadTask fetchTask = query.findFirst();
                                FileDownloader fdInstance = FileDownloader.getImpl();
                                if ( fetchTask != null && fetchTask.isValid()) {
                                    List<DownloadItem> items = fetchTask.getDownloadItems();
                                    for (DownloadItem item : items) {
                                        fdInstance.pause(item.getBaseDownloadTaskId());
                                    }
                                }
                            } finally {
                                // Closed in finally, so the instance from getRealm is released
                                // even when the query or a pause call throws.
                                realm.close();
                            }
                        }
                    });

                }

                // A failed update is dropped without logging, and the sibling downloads are not
                // paused.
                @Override
                public void onError(Throwable e) {

                }
            });
        } catch (Exception e) {
            CPDownloadManager.logError("", e);
        }
    }

    /**
     * Called when the downloader queues the task. No lock is taken or released here, so the lock
     * stays tied to connected and the release callbacks.
     */
    @Override
    public void pending(BaseDownloadTask task, final long soFarBytes, final long totalBytes) {
        if (task.getTag(4) == null) {
            return;
        }

        final int itemId = (Integer) task.getTag(4);
        String taskId = (String)task.getTag(2);
        final String fileName = (String) task.getTag(5);
        CPDownloadManager.logDownload("DownloadLargeFileListener : " + fileName + " is pending..." + soFarBytes + " of " +totalBytes + " (" + itemId + ")");
        try {
            CPDownloadManager.logVerbose("DownloadLargeFileListener start update pending for " + fileName);
            DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    CPDownloadManager.logVerbose("DownloadLargeFileListener updating pending for " + fileName);
                    DownloadItem downloadItem = CPDownloadManager.findDownloadItem(realm, itemId);

                    // The status condition holds for every value, so any valid item found is
                    // reset to 0 and its byte counts are refreshed.
                    if (downloadItem != null && downloadItem.isValid() && (downloadItem.getStatus() == 2
                            || downloadItem.getStatus() != 2  ) ) {
                        downloadItem.setStatus(0);
                        if (soFarBytes >=0) {
                            downloadItem.setDownloadedBytes(soFarBytes);
                        }
                        if (totalBytes > 0) {
                            downloadItem.setTotalBytes(totalBytes);
                        }

                        // The task status is recomputed after the item change, so the task
                        // reflects this item at 0.
                        CPDownloadManager.updateTaskStatusFromItems(realm, downloadItem.getDownloadTaskId());
                    }
                }
            }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
                @Override
                public void onSuccess() {
                    CPDownloadManager.logVerbose("DownloadLargeFileListener update pending done for " + fileName);
                }

                @Override
                public void onError(Throwable e) {
                    CPDownloadManager.logError("DownloadLargeFileListener update pending error for " + fileName, e);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every progress event runs a Realm write transaction and a notification update, so the
     * downloader's callback rate sets how often both happen.
     */
    @Override
    public void progress(BaseDownloadTask task, final long soFarBytes, final long totalBytes) {
        if (task.getTag(4) == null) {
            return;
        }

        final int itemId = (Integer)task.getTag(4);
        final String fileName = (String)task.getTag(5);
        CPDownloadManager.logDownload("DownloadLargeFileListener : " + fileName + " is downloading..." + soFarBytes + " of " +totalBytes + " (" + itemId + ")");
        CPDownloadManager.logVerbose("DownloadLargeFileListener update progress for " +fileName + " soFarBytes: "  +soFarBytes);
        DTWRealmMgr.executeTransactionWithListener(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                DownloadItem downloadItem = CPDownloadManager.findDownloadItem(realm, itemId);

                if (downloadItem != null && downloadItem.isValid()) {
                    int status = downloadItem.getStatus();

                   CPDownloadManager.logVerbose("DownloadLargeFileListener update progress for " +fileName + " item status: " +status + " soFarBytes: "  +soFarBytes);
                    // Status is set to 1 whatever its previous value, unlike connected, which
                    // skips status 4.
                    downloadItem.setStatus(1);
                    if (soFarBytes >=0) {
                        downloadItem.setDownloadedBytes(soFarBytes);
                    }
                    if (totalBytes > 0) {
                        downloadItem.setTotalBytes(totalBytes);
                    }
                    // The task returned by the recompute is passed straight to the progress
                    // notification on every event.
                    DownloadTask fetchTask = CPDownloadManager.updateTaskStatusFromItems(realm, downloadItem.getDownloadTaskId());
                    CPDownloadManager.instance.notificationMgr.updateProgress(CPDownloadManager.appContext, fetchTask);
                }
            }
        }, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onSuccess() {
                CPDownloadManager.logVerbose("DownloadLargeFileListener update progress done for " +fileName + " soFarBytes: "  +soFarBytes);
            }

            @Override
            public void onError(Throwable e) {
                CPDownloadManager.logError("DownloadLargeFileListener update progress error for " +fileName + " soFarBytes: "  +soFarBytes, e);
            }
        });
    }

    @Override
    public void retry(BaseDownloadTask task, Throwable ex, int retryTimes, long soFarBytes) {
        // Retries are only logged. Tasks without tag 4 are not logged.
        super.retry(task, ex, retryTimes, soFarBytes);
        if (task.getTag(4) == null) {
            return;
        }
        final int itemId = (Integer)task.getTag(4);
        final String fileName = (String)task.getTag(5);
        String taskId = (String)task.getTag(2);
        CPDownloadManager.logError("DownloadLargeFileListener : " + fileName + " is retrying... (" + itemId + ")", ex);
    }
}

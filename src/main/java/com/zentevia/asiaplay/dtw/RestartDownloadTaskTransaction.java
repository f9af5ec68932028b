/*
 * Runs after a work-thread Realm transaction that prepares a task restart, and carries out the
 * restart once that transaction commits. On success it pauses all FileDownloader tasks, tells the
 * listener the restart has begun, and then works in the background from the stored task. If every
 * item is completed, it renews the order and license data; otherwise it restarts the file
 * download. Either path ends with onSuccess when no APIError was produced, or with onApiError
 * after handleApiError has processed the error.
 */
package com.zentevia.asiaplay.dtw;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import io.realm.Realm;

public final class RestartDownloadTaskTransaction implements DTWRealmMgr.TransactionOnWorkThreadListener {
    private final CPDownloadManager.RestartDownloadToWatchTaskListener listener;
    private final String taskId;
    private final Context context;
    private final boolean recoverLicense;

    public RestartDownloadTaskTransaction(CPDownloadManager.RestartDownloadToWatchTaskListener listener, String taskId, Context context, boolean recoverLicense) {
        super();
        this.listener = listener;
        this.taskId = taskId;
        this.context = context;
        this.recoverLicense = recoverLicense;
    }

    @Override
    public void onError(Throwable error) {
        CPDownloadManager.logError("executeTransactionOnWorkThread onError", error);
    }

    @Override
    public void onSuccess() {
        // All downloader tasks are paused before onStart is called and before the background work
        // reads the task.
        FileDownloader.getImpl().pauseAll();

        CPDownloadManager.logVerbose("reLaunchDownloadingFileByTaskId onSuccess");
        if (listener != null) {
            listener.onStart();
        }
        CPDownloadManager.runInBackground(new Runnable() {
            @Override
            public void run() {
                // This Realm is closed in finally before the listener is called, so listener code
                // does not run against it.
                final Realm realm = DTWRealmMgr.getRealm();
                APIError error = null;
                try {
                    DownloadTask task = CPDownloadManager.findDownloadTaskByVideoCode(realm, taskId);
                    boolean isCompleted = CPDownloadManager.isAllItemsCompleted(task);
                    CPDownloadManager.logVerbose("reLaunchDownloadingFileByTaskId all item isCompleted, try to recover license: " + isCompleted);
                    if (isCompleted) {
                        // recoverLicense is passed through unchanged. A non-null APIError is sent
                        // to handleApiError here and later to onApiError.
                        error = CPDownloadManager.ensureAndUpdateDownloadTaskOrderAndLicense(context, taskId, recoverLicense);
                        if (error != null) {
                            CPDownloadManager.handleApiError(taskId, error, null);
                        }
                    } else {
                        boolean result = CPDownloadManager.restartDownloadFile(CPDownloadManager.appContext, taskId);
                        // restartDownloadFile reports failure only as false, so an empty APIError
                        // is built; this lets handleApiError and onApiError still run.
                        if (!result) {
                            error = new APIError();
                            CPDownloadManager.handleApiError(taskId, error, null);
                        }
                    }
                } finally {
                    realm.close();
                }

                if (listener != null) {
                    if (error == null) {
                        listener.onSuccess(taskId);
                    } else {
                        listener.onApiError(error);
                    }
                }
            }
        });
    }
}

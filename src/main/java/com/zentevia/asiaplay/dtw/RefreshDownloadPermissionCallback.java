/*
 * Handles the response of the download permission check and passes it to a
 * RefreshDownloadToWatchTaskListener, together with the task and group ids given at construction.
 * When updateDb is set, onSuccess first writes the response's order info into the DownloadTask
 * found by taskId in an async Realm transaction, and tells the listener only after that commit;
 * otherwise it tells the listener at once. A null response reaches no listener method.
 */
package com.zentevia.asiaplay.dtw;

import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.CheckDownloadingVideoPermissionResponse;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;

import io.realm.Realm;

import org.json.JSONObject;

public final class RefreshDownloadPermissionCallback extends CompatibleApiResponseCallback<CheckDownloadingVideoPermissionResponse> {
    private final boolean updateDb;
    private final CPDownloadManager.RefreshDownloadToWatchTaskListener listener;
    private final String taskId;
    private final String groupId;

    public RefreshDownloadPermissionCallback(boolean updateDb, String taskId, CPDownloadManager.RefreshDownloadToWatchTaskListener listener, String groupId) {
        this.updateDb = updateDb;
        this.taskId = taskId;
        this.listener = listener;
        this.groupId = groupId;
    }

    /**
     * A failure can reach both onError and onApiError when a throwable and an error body are both
     * present, and neither method when both are null.
     */
    @Override
    public void onFailure(int errorCode, JSONObject errorResponse, String errorMessage, Throwable throwable) {
        if (throwable != null) {
            listener.onError(throwable);
        }
        if (errorResponse != null) {
            APIError error = APIErrorUtils.parseApiErrorJson(errorResponse);
            listener.onApiError(error);
        }
    }

    @Override
    public void onSuccess(final CheckDownloadingVideoPermissionResponse response) {
        if (response != null) {
            Realm realm = DTWRealmMgr.getRealm();
            if (updateDb) {
                // onSuccess is called only after the async update commits. No error
                // callback is passed, so a failed update notifies nobody.
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // If no valid task matches taskId, the transaction writes nothing but
                        // still commits, so the listener is still told of success.
                        DownloadTask task = CPDownloadManager.findDownloadTaskByVideoCode(realm, taskId);
                        if (task != null && task.isValid()) {
                            CPDownloadManager.updateDownloadTaskOrderInfo(task, response);
                        }
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        listener.onSuccess(taskId, groupId, response);
                    }
                }, null);
            } else {
                listener.onSuccess(taskId, groupId, response);
            }
        }
    }
}

/*
 * Callbacks from HandlerTask, which calls onComplete before onSuccess or onError, and onCancel
 * alone.
 */
package com.zentevia.asiaplay.utils;

import com.zentevia.asiaplay.cloud.model.APIError;

public interface HandlerTaskListener<TaskResult> {

    void onSuccess(TaskResult result);

    void onError(APIError cloudError, Throwable throwable);

    void onCancel();

    void onComplete();
}

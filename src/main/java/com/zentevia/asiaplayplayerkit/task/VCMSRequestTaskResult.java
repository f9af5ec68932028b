package com.zentevia.asiaplayplayerkit.task;

/**
 * Receives the outcome of a VCMSConnectionTask on the main thread: the response body (null when
 * there was none), the HTTP status code and message, and the tag the task was built with.
 */
public interface VCMSRequestTaskResult {
    void taskFinish(String responseBody, int statusCode, String message, String tag);
}

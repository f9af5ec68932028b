/*
 * Event class built from a task id and a local path; it declares no fields.
 */
package com.zentevia.asiaplay.event;

public class DTWPlayDoneEvent {
    public DTWPlayDoneEvent(String taskId, String localPath) {

    }
}

/*
 * Event holder with one public task field; it starts null and must be assigned by whoever creates
 * the event.
 */
package com.zentevia.asiaplay.event;

import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;

public class DownloadCompletedEvent {
    public DownloadTask task;
}

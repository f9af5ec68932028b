package com.zentevia.asiaplay.cloud.apiparam;

/**
 * The download status of one video on this device.
 */
public class DownloadStatusUpdateParam {
    public String status;
}

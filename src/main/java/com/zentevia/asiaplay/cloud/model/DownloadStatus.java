package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The download status the server recorded for a video on a device.
 */
public class DownloadStatus {
    @SerializedName("videoId")
    public String videoId;
    @SerializedName("status")
    public String status;
}

package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The downloads the server removed from a device.
 */
public class DelDownloadedVideoResponse {
    @SerializedName("videoIds")
    public List<String> videoIds;
}

package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * A video the server still lets this device keep downloaded.
 */
public class DtwVideo {
    @SerializedName("videoId")
    public String videoId;

    public String getVideoId() {
        return videoId;
    }
}

package com.zentevia.asiaplay.cloud.apiparam;

import java.util.List;

/**
 * The downloaded videos of one device to process (delete) on the server.
 */
public class ProcessDownloadedVideoListRequest {
    public List<String> videoIds;

    public ProcessDownloadedVideoListRequest() {
    }

    public ProcessDownloadedVideoListRequest(List<String> videoIds) {
        this.videoIds = videoIds;
    }

    public List<String> getVideoIds() {
        return videoIds;
    }

    public void setVideoIds(List<String> videoIds) {
        this.videoIds = videoIds;
    }
}

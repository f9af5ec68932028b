package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * Body for a watch log entry. Every value is a String, including times and second counts, so
 * callers format numbers before passing them.
 */
public class CMSWatchLogBodyParams {

    @JsonName("launchTime")
    public String launchTime;
    @JsonName("deviceId")
    public String deviceId;
    @JsonName("videoId")
    public String videoId;
    @JsonName("orderId")
    public String orderId;
    @JsonName("firstFrameTime")
    public String firstFrameTime;
    @JsonName("currentSecond")
    public String currentSecond;
    @JsonName("submitTime")
    public String submitTime;
    @JsonName("watchType")
    public String watchType;
    @JsonName("maxSecond")
    public String maxSecond;
    @JsonName("duration")
    public String duration;

    /**
     * Takes ten Strings by position, so swapping two arguments compiles without error. Order:
     * launchTime, deviceId, videoId, orderId, firstFrameTime, currentSecond, submitTime,
     * watchType, maxSecond, duration.
     */
    public CMSWatchLogBodyParams(String launchTime,
                                 String deviceId,
                                 String videoId,
                                 String orderId,
                                 String firstFrameTime,
                                 String currentSecond,
                                 String submitTime,
                                 String watchType,
                                 String maxSecond,
                                 String duration) {
        this.launchTime = launchTime;
        this.deviceId = deviceId;
        this.videoId = videoId;
        this.orderId = orderId;
        this.firstFrameTime = firstFrameTime;
        this.currentSecond = currentSecond;
        this.submitTime = submitTime;
        this.watchType = watchType;
        this.maxSecond = maxSecond;
        this.duration = duration;


    }

    /**
     * Prints every field in single quotes; a null field shows as 'null'.
     */
    @Override
    public String toString() {

        return "CMSWatchLogBodyParams{" +
                "launchTime='" + launchTime + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", firstFrameTime='" + firstFrameTime + '\'' +
                ", currentSecond='" + currentSecond + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", watchType='" + watchType + '\'' +
                ", maxSecond='" + maxSecond + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }
}

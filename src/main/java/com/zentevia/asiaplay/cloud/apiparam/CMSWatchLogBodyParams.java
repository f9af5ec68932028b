/*
 * Holds one playback watch-log record as ten string values, written by Gson under the JSON key in
 * each annotation. The constructor sets every field at once, the public fields can also be
 * assigned directly, and toString prints every field in declaration order.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class CMSWatchLogBodyParams {

    @SerializedName("launchTime")
    public String launchTime;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("videoId")
    public String videoId;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("firstFrameTime")
    public String firstFrameTime;
    @SerializedName("currentSecond")
    public String currentSecond;
    @SerializedName("submitTime")
    public String submitTime;
    @SerializedName("watchType")
    public String watchType;
    @SerializedName("maxSecond")
    public String maxSecond;
    @SerializedName("duration")
    public String duration;

    /**
     * Arguments map to fields by position, in field order. All ten are Strings, so swapping two of
     * them, such as currentSecond and maxSecond, still compiles and sends the wrong values.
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

    @Override
    public String toString() {

        // A null field prints as the text null inside its quotes, e.g. videoId='null', because
        // string concatenation turns null into that word.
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

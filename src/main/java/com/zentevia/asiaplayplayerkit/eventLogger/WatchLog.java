/*
 * Gathers ten string values about a viewing and serializes them with getWatchLog into a JSON
 * object with camelCase keys. The values run from launch and first-frame times and ids to current,
 * maximum and total seconds and a watch type. They are set through setters and stored as text with
 * no parsing, so number and time formats are whatever the caller supplies. The only transformation
 * is on the watch type, which getWatchLog rewrites from master to movie.
 */
package com.zentevia.asiaplayplayerkit.eventLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchLog {
    private String launchTime;
    private String firstFrameTime;
    private String deviceId;
    private String videoId;
    private String orderId;
    private String currentSecond;
    private String duration;
    private String submitTime;
    private String maxSecond;
    private String watchType;

    public String getCurrentSecond() {
        return currentSecond;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDuration() {
        return duration;
    }

    public String getFirstFrameTime() {
        return firstFrameTime;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public String getMaxSecond() {
        return maxSecond;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public JSONObject getWatchLog() throws JSONException {
        JSONObject watchLogJson = new JSONObject();
        // Keys here are camelCase, unlike the snake_case keys that ReportLog and StatusLog
        // produce.
        watchLogJson.put("launchTime", getLaunchTime());
        watchLogJson.put("firstFrameTime", getFirstFrameTime());
        watchLogJson.put("deviceId", getDeviceId());
        watchLogJson.put("videoId", getVideoId());
        watchLogJson.put("orderId", getOrderId());
        watchLogJson.put("currentSecond", getCurrentSecond());
        watchLogJson.put("duration", getDuration());
        watchLogJson.put("submitTime", getSubmitTime());
        watchLogJson.put("maxSecond", getMaxSecond());
        // setWatchType must be called before getWatchLog, because a null watchType makes this
        // equals call throw NullPointerException. The match is exact and case-sensitive, so
        // "master" is sent as "movie" while "Master" or "movie" go out unchanged. The stored field
        // itself is never rewritten, so getWatchType still returns "master".
        if (getWatchType().equals("master")) {
            watchLogJson.put("watchType", "movie");
        } else {
            watchLogJson.put("watchType", getWatchType());
        }
        return watchLogJson;
    }

    public String getWatchType() {
        return watchType;
    }

    public void setCurrentSecond(String currentSecond) {
        this.currentSecond = currentSecond;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFirstFrameTime(String firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public void setMaxSecond(String maxSecond) {
        this.maxSecond = maxSecond;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setWatchType(String watchType) {
        this.watchType = watchType;
    }
}

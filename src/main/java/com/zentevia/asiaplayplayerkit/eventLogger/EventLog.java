/*
 * Holds the playback metrics and the list of action entries for one event report, and builds the
 * JSON object that is sent. setAction adds one entry per call to the action array, getEventLog
 * maps every metric to a snake_case key next to both arrays, and releaseEventLog replaces the
 * action array with a fresh one. playToken, accessToken and apiEnvironmentTerritory can be set and
 * read but are not put into getEventLog.
 */
package com.zentevia.asiaplayplayerkit.eventLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventLog {
    private String accessToken;
    private String apiEnvironmentTerritory;
    private String bandwidth;
    private String bitrate;
    private String bufferCounts;
    private String cdnEdgeIp;
    private String delayTime;
    private String frameRate;
    private String insertedAt;
    private String logType;
    private String ping;
    private String playTime;
    private String playToken;
    private String realTime;
    private String reportId;
    private String resolution;
    private String score;
    private String startTime;
    private JSONArray previousAction = new JSONArray();
    /**
     * Starts as an empty array, so getEventLog always has an action key even when nothing has been
     * recorded.
     */
    private JSONArray action = new JSONArray();

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApiEnvironmentTerritory(String apiEnvironmentTerritory) {
        this.apiEnvironmentTerritory = apiEnvironmentTerritory;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setBufferCounts(String bufferCounts) {
        this.bufferCounts = bufferCounts;
    }

    public void setCdnEdgeIp(String cdnEdgeIp) {
        this.cdnEdgeIp = cdnEdgeIp;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }

    public void setInsertedAt(String insertedAt) {
        this.insertedAt = insertedAt;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    /**
     * Stores the given array without copying it, so changes the caller makes later are seen by
     * getEventLog.
     */
    public void setPreviousAction(JSONArray previousAction) {
        this.previousAction = previousAction;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApiEnvironmentTerritory() {
        return apiEnvironmentTerritory;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getBufferCounts() {
        return bufferCounts;
    }

    public String getCdnEdgeIp() {
        return cdnEdgeIp;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public String getFrameRate() {
        return frameRate;
    }

    public String getInsertedAt() {
        return insertedAt;
    }

    public String getLogType() {
        return logType;
    }

    public String getReportId() {
        return reportId;
    }

    public String getPing() {
        return ping;
    }

    public JSONArray getPreviousAction() {
        return previousAction;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getPlayToken() {
        return playToken;
    }

    public String getRealTime() {
        return realTime;
    }

    public String getResolution() {
        return resolution;
    }

    public String getScore() {
        return score;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Assigns a new array instead of emptying the existing one, so a reference obtained earlier
     * from getAction still holds the old entries.
     */
    public void releaseEventLog() {
        action = null;
        action = new JSONArray();
    }

    /**
     * Entries build up in call order: three calls give three objects in action. With org.json, any
     * null argument leaves that key out of its entry.
     */
    public void setAction(String actionName, String timestamp, String realTime, String playTime, String info) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("action", actionName);
        object.put("timestamp", timestamp);
        object.put("real_time", realTime);
        object.put("play_time", playTime);
        object.put("info", info);
        action.put(object);
    }

    /**
     * Returns the array this object adds to, not a copy, so the caller sees entries added later.
     */
    public JSONArray getAction() {
        return action;
    }

    /**
     * Metrics that were never set are null, and org.json removes a key put with a null value, so
     * they do not appear in the object.
     */
    public JSONObject getEventLog() throws JSONException {
        JSONObject eventLog = new JSONObject();
        eventLog.put("report_id", getReportId());
        eventLog.put("resolution", getResolution());
        eventLog.put("score", getScore());
        eventLog.put("bitrate", getBitrate());
        eventLog.put("bandwidth", getBandwidth());
        eventLog.put("cdn_edge_ip", getCdnEdgeIp());
        eventLog.put("ping", getPing());
        eventLog.put("frame_rate", getFrameRate());
        eventLog.put("start_time", getStartTime());
        eventLog.put("play_time", getPlayTime());
        eventLog.put("real_time", getRealTime());
        eventLog.put("buffer_counts", getBufferCounts());
        eventLog.put("delay_time", getDelayTime());
        eventLog.put("log_type", getLogType());
        eventLog.put("inserted_at", getInsertedAt());
        eventLog.put("previous_action", getPreviousAction());
        eventLog.put("action", getAction());
        return eventLog;
    }

}

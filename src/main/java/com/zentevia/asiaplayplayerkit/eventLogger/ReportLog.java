/*
 * Collects thirteen string values about a playback context, such as content ids, account, CDN,
 * device, OS, SDK, player, order, DRM and network, and turns them into one flat JSON object.
 * Callers fill fields through the setters in any order and then call getReportLog, which reads
 * every field through its getter and maps it to a snake_case key. Nothing is validated, converted
 * or computed, so each field is sent exactly as it was last set.
 */
package com.zentevia.asiaplayplayerkit.eventLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportLog {
    /**
     * All fields are strings that stay null until their setter runs, so numbers or flags such as
     * drmSupport have to be passed in as text.
     */
    private String cppId;
    private String movieId;
    private String accountId;
    private String cdn;
    private String watchType;
    private String deviceType;
    private String deviceModel;
    private String osVersion;
    private String sdkVersion;
    private String playerType;
    private String orderId;
    private String drmSupport;
    private String networkType;

    public String getAccountId() {
        return accountId;
    }

    public String getCdn() {
        return cdn;
    }

    public String getCppId() {
        return cppId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDrmSupport() {
        return drmSupport;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlayerType() {
        return playerType;
    }

    /**
     * Builds a new JSONObject on each call from the current field values, so later setter calls do
     * not change an object already returned. With org.json, putting a null value removes the key,
     * so an unset field is left out of the JSON instead of appearing as null; for example, if only
     * cppId has been set, the result holds just the cpp_id key.
     */
    public JSONObject getReportLog() throws JSONException {
        JSONObject reportLogJson = new JSONObject();
        reportLogJson.put("cpp_id", getCppId());
        reportLogJson.put("movie_id", getMovieId());
        reportLogJson.put("account_id", getAccountId());
        reportLogJson.put("cdn", getCdn());
        reportLogJson.put("watch_type", getWatchType());
        reportLogJson.put("device_type", getDeviceType());
        reportLogJson.put("device_model", getDeviceModel());
        reportLogJson.put("os_version", getOsVersion());
        reportLogJson.put("sdk_version", getSdkVersion());
        reportLogJson.put("player_type", getPlayerType());
        reportLogJson.put("order_id", getOrderId());
        reportLogJson.put("drm_support", getDrmSupport());
        reportLogJson.put("network_type", getNetworkType());
        return reportLogJson;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getWatchType() {
        return watchType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setCppId(String cppId) {
        this.cppId = cppId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDrmSupport(String drmSupport) {
        this.drmSupport = drmSupport;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setWatchType(String watchType) {
        this.watchType = watchType;
    }
}

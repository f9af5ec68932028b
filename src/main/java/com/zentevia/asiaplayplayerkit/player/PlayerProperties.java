/*
 * Holds the settings a player is set up with: three free-form maps for user, video and device
 * properties, plus the player view, its Context and environment info. Every field is a plain
 * get/set with no validation. The maps are stored by reference, so later changes made through the
 * caller's map show up here as well.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;

import com.zentevia.asiaplayplayerkit.model.EnvironmentInfo;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

import java.util.Map;

public class PlayerProperties {

    //user properties
    private Map<String, Object> userProperties;
    //video properties
    private Map<String, Object> videoProperties;
    //device properties
    private Map<String, Object> deviceProperties;

    private CPPlayerView playerView;

    private Context playerContext;

    private EnvironmentInfo environmentInfo;

    /**
     * All fields start null.
     */
    public PlayerProperties() {
    }

    /**
     * Leaves the view, context and environment info null until their setters are called.
     */
    public PlayerProperties(Map<String, Object> userProperties, Map<String, Object> videoProperties, Map<String, Object> deviceProperties) {
        this.userProperties = userProperties;
        this.videoProperties = videoProperties;
        this.deviceProperties = deviceProperties;
    }

    public Map<String, Object> getDeviceProperties() {
        return deviceProperties;
    }

    public EnvironmentInfo getEnvironmentInfo() {
        return environmentInfo;
    }

    public Context getPlayerContext() {
        return playerContext;
    }

    public CPPlayerView getPlayerView() {
        return playerView;
    }

    public Map<String, Object> getUserProperties() {
        return userProperties;
    }

    public Map<String, Object> getVideoProperties() {
        return videoProperties;
    }

    public void setDeviceProperties(Map<String, Object> deviceProperties) {
        this.deviceProperties = deviceProperties;
    }

    public void setEnvironmentInfo(EnvironmentInfo environmentInfo) {
        this.environmentInfo = environmentInfo;
    }

    public void setPlayerContext(Context playerContext) {
        this.playerContext = playerContext;
    }

    public void setPlayerView(CPPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setUserProperties(Map<String, Object> userProperties) {
        this.userProperties = userProperties;
    }

    public void setVideoProperties(Map<String, Object> videoProperties) {
        this.videoProperties = videoProperties;
    }
}

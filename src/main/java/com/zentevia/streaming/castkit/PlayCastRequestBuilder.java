/*
 * Collects cast playback request fields through chainable setters, then build copies them into a
 * new PlayCastRequest. The forPremium and forTrailer factories preset the resource watch type, and
 * forTrailer also sets videoId and videoType, so setters called afterwards can override those
 * presets; setSessionInfo in particular overwrites videoType. build can be called repeatedly, and
 * each call makes a fresh request from the current field values.
 */
package com.zentevia.streaming.castkit;

import com.zentevia.asiaplayplayerkit.type.PlayWatchVideoType;

public class PlayCastRequestBuilder {
    public String contentId;
    public String mediaUrl;
    public String userId;
    public String deviceId;
    public String sessionId;
    public String videoId;
    public String videoType;
    public String language;
    public String resourceWatchType;
    public String deviceName;
    public String deviceModel;
    public String deviceType;
    /**
     * Defaults to 0, so build passes 0 unless setPosition is called.
     */
    public int position = 0;

    public PlayCastRequestBuilder() {
    }

    public static PlayCastRequestBuilder forPremium() {
        PlayCastRequestBuilder castRequestBuilder = new PlayCastRequestBuilder();
        castRequestBuilder.resourceWatchType = CastResourceWatchType.PREMIUM.getValue();
        return castRequestBuilder;
    }

    /**
     * The contentId argument goes into videoId, not the contentId field, which stays null unless
     * setContentId is called.
     */
    public static PlayCastRequestBuilder forTrailer(String contentId) {
        PlayCastRequestBuilder castRequestBuilder = new PlayCastRequestBuilder();
        castRequestBuilder.videoId = contentId;
        castRequestBuilder.videoType = PlayWatchVideoType.TRAILER.getValue();
        castRequestBuilder.resourceWatchType = CastResourceWatchType.TRAILER.getValue();
        return castRequestBuilder;
    }

    public PlayCastRequest build() {
        PlayCastRequest castRequest = new PlayCastRequest();
        castRequest.position = position;
        castRequest.contentId = contentId;
        castRequest.mediaUrl = mediaUrl;
        castRequest.userId = userId;
        castRequest.deviceId = deviceId;
        castRequest.sessionId = sessionId;
        castRequest.videoId = videoId;
        castRequest.videoType = videoType;
        castRequest.language = language;
        castRequest.resourceWatchType = resourceWatchType;
        castRequest.deviceType = deviceType;
        castRequest.deviceModel = deviceModel;
        castRequest.deviceName = deviceName;
        return castRequest;
    }


    public PlayCastRequestBuilder setPosition(int position) {
        this.position = position;
        return this;
    }


    /**
     * Parameter order is name, model, type; each lands in the matching deviceName, deviceModel and
     * deviceType field.
     */
    public PlayCastRequestBuilder setDeviceInfo(String name, String deviceModel, String deviceType) {
        this.deviceType = deviceType;
        this.deviceName = name;
        this.deviceModel = deviceModel;
        return this;
    }


    public PlayCastRequestBuilder setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public PlayCastRequestBuilder setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    /**
     * anonymousId becomes sessionId and contentIdLang becomes language; videoType here replaces
     * any value set by forTrailer.
     */
    public PlayCastRequestBuilder setSessionInfo(String userId, String deviceId
            , String anonymousId, String videoType
            , String contentIdLang) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.sessionId = anonymousId;
        this.videoType = videoType;
        this.language = contentIdLang;
        return this;
    }
}

/*
 * Holds one mutable snapshot of player state and metrics for analytics reporting. Fields are
 * public and also reachable through plain getters and setters, so callers may write either way.
 * copy() and the copy constructor produce a field-by-field shallow copy. This lets a caller hand
 * out a snapshot whose values no longer follow later writes to the original's fields.
 */
package com.zentevia.asiaplayplayerkit.analytic;

import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.type.MediaContentType;
import com.zentevia.vcms.base.VideoType;

import com.google.ads.interactivemedia.v3.api.Ad;

public class PlayerAnalytics {

    /**
     * Null until setMediaFormat or a direct write.
     */
    public MediaContentType mediaFormat;
    /**
     * Stored as given by setVideoDuration with no unit conversion; getDurationSecond reads it
     * back.
     */
    public long videoDuration;
    /**
     * Written together only through setResolution; the deprecated getters read them back
     * separately.
     */
    @Deprecated
    public int resolutionWidth, resolutionHeight;
    @Deprecated
    public float videoFrameRate;

    /**
     * These are whole seconds held as int, unlike the long bandwidth and liveOffsetMillSecond, so
     * callers round or truncate before setting them.
     */
    public int bufferedPositionSecond, totalBufferedDurationSecond;
    //Content Delivery Network
    public String cdn;
    @Deprecated
    public String schemeType;
    @Deprecated
    public String codec;

    public long liveOffsetMillSecond;
    public VideoType mediaInfoVideoType;

    public boolean isLive;
    public int currentPlayPositionSecond;
    public long bandwidth;
    public String networkType;
    @Deprecated
    public long videoBitrate, audioBitrate;
    public float speedRate;

    //Language
    public String subtitleLanguage;
    public String audioLanguage;

    /**
     * Set through setAdInfo, which wraps a raw Ad. The copy constructor shares this object rather
     * than cloning it.
     */
    public AdInfo adInfo;

    /**
     * Formats of the selected text, audio and video tracks; copies share these same objects.
     */
    public TrackFormatInfo textTrack;
    public TrackFormatInfo audioTrack;
    public TrackFormatInfo videoTrack;

    public PlayBackAndPlayState playBackAndPlayState;
    public boolean playWhenReady;
    public boolean inAdPlaying;

    /**
     * Leaves every field at its Java default: null references, zero numbers and false flags.
     */
    public PlayerAnalytics() {
    }

    /**
     * Copies each field by plain assignment, so object fields such as adInfo, the three
     * TrackFormatInfo, strings and enums refer to the same instances as target. A null target
     * throws NullPointerException at the first read.
     */
    public PlayerAnalytics(PlayerAnalytics target) {
        this.mediaFormat = target.mediaFormat;
        this.videoDuration = target.videoDuration;
        this.resolutionWidth = target.resolutionWidth;
        this.resolutionHeight = target.resolutionHeight;
        this.videoFrameRate = target.videoFrameRate;
        this.bufferedPositionSecond = target.bufferedPositionSecond;
        this.totalBufferedDurationSecond = target.totalBufferedDurationSecond;
        this.cdn = target.cdn;
        this.schemeType = target.schemeType;
        this.codec = target.codec;
        this.liveOffsetMillSecond = target.liveOffsetMillSecond;
        this.mediaInfoVideoType = target.mediaInfoVideoType;
        this.isLive = target.isLive;
        this.currentPlayPositionSecond = target.currentPlayPositionSecond;
        this.bandwidth = target.bandwidth;
        this.networkType = target.networkType;
        this.videoBitrate = target.videoBitrate;
        this.audioBitrate = target.audioBitrate;
        this.speedRate = target.speedRate;
        this.subtitleLanguage = target.subtitleLanguage;
        this.audioLanguage = target.audioLanguage;
        this.adInfo = target.adInfo;
        this.textTrack = target.textTrack;
        this.audioTrack = target.audioTrack;
        this.videoTrack = target.videoTrack;
        this.playBackAndPlayState = target.playBackAndPlayState;
        this.playWhenReady = target.playWhenReady;
        this.inAdPlaying = target.inAdPlaying;
    }

    /**
     * Mutating a shared TrackFormatInfo or AdInfo through either object shows in both, while
     * reassigning a field on one leaves the other untouched.
     */
    public PlayerAnalytics copy() {
        return new PlayerAnalytics(this);
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Deprecated
    public long getAudioBitrate() {
        return audioBitrate;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public TrackFormatInfo getAudioTrack() {
        return audioTrack;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public int getBufferedPositionSecond() {
        return bufferedPositionSecond;
    }

    public String getCdn() {
        return cdn;
    }

    @Deprecated
    public String getCodec() {
        return codec;
    }

    public int getCurrentPlayPositionSecond() {
        return currentPlayPositionSecond;
    }

    /**
     * Narrows videoDuration to int without any division. For example, 7200 stays 7200, while a
     * value above Integer.MAX_VALUE wraps to a negative number.
     */
    public int getDurationSecond() {
        return (int) (this.videoDuration);
    }

    public long getLiveOffsetMillSecond() {
        return liveOffsetMillSecond;
    }

    public MediaContentType getMediaFormat() {
        return mediaFormat;
    }

    public VideoType getMediaInfoVideoType() {
        return mediaInfoVideoType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public PlayBackAndPlayState getPlayBackAndPlayState() {
        return playBackAndPlayState;
    }

    @Deprecated
    public int getResolutionHeight() {
        return resolutionHeight;
    }

    @Deprecated
    public int getResolutionWidth() {
        return resolutionWidth;
    }

    @Deprecated
    public String getSchemeType() {
        return schemeType;
    }

    public float getSpeedRate() {
        return speedRate;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public TrackFormatInfo getTextTrack() {
        return textTrack;
    }

    public int getTotalBufferedDurationSecond() {
        return totalBufferedDurationSecond;
    }

    @Deprecated
    public long getVideoBitrate() {
        return videoBitrate;
    }

    @Deprecated
    public float getVideoFrameRate() {
        return videoFrameRate;
    }

    public TrackFormatInfo getVideoTrack() {
        return videoTrack;
    }

    public boolean isInAdPlaying() {
        return inAdPlaying;
    }

    public boolean isIsLive() {
        return isLive;
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Always creates a new AdInfo, even for a null Ad, so after any call getAdInfo returns a
     * non-null wrapper whose ad may be null.
     */
    public void setAdInfo(Ad adInfo) {
        this.adInfo = new AdInfo(adInfo);
    }

    @Deprecated
    public void setAudioBitrate(long audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public void setAudioTrack(TrackFormatInfo audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setBufferedPositionSecond(int bufferedPositionSecond) {
        this.bufferedPositionSecond = bufferedPositionSecond;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    @Deprecated
    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setCurrentPlayPositionSecond(int currentPlayPositionSecond) {
        this.currentPlayPositionSecond = currentPlayPositionSecond;
    }

    public void setInAdPlaying(boolean inAdPlaying) {
        this.inAdPlaying = inAdPlaying;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setLiveOffsetMillSecond(long liveOffsetMillSecond) {
        this.liveOffsetMillSecond = liveOffsetMillSecond;
    }

    public void setMediaFormat(MediaContentType mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    public void setMediaInfoVideoType(VideoType mediaInfoVideoType) {
        this.mediaInfoVideoType = mediaInfoVideoType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * Stores the reference as given, including null.
     */
    public void setPlayBackAndPlayState(PlayBackAndPlayState playBackAndPlayWhenReady) {
        this.playBackAndPlayState = playBackAndPlayWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Sets width and height in one call; neither has a setter of its own.
     */
    @Deprecated
    public void setResolution(int width, int height) {
        this.resolutionWidth = width;
        this.resolutionHeight = height;
    }

    @Deprecated
    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
    }

    public void setSpeedRate(float speedRate) {
        this.speedRate = speedRate;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    public void setTextTrack(TrackFormatInfo trackFormatInfo) {
        this.textTrack = trackFormatInfo;
    }

    public void setTotalBufferedDurationSecond(int totalBufferedDurationSecond) {
        this.totalBufferedDurationSecond = totalBufferedDurationSecond;
    }

    @Deprecated
    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    /**
     * Stored as given; read back through the int cast in getDurationSecond.
     */
    public void setVideoDuration(long duration) {
        this.videoDuration = duration;
    }

    @Deprecated
    public void setVideoFrameRate(float videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setVideoTrack(TrackFormatInfo videoTrack) {
        this.videoTrack = videoTrack;
    }
}

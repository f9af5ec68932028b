/*
 * Mutable description of one playable item keyed by an immutable mediaId, bundling the stream URL,
 * signed cookie and headers, license server settings, offline key-set data and subtitle resources.
 * Every field is public and also exposed through plain getters and setters, which store and return
 * references without copying, so lists, maps and the byte array are shared with callers. Nothing
 * checks consistency between fields, such as subtitleCount against the size of the subtitle list.
 */
package com.zentevia.asiaplayplayerkit.model;

import java.util.List;
import java.util.Map;

/**
 * Description: media properties
 */
public class MediaProperties {
    /**
     * Set only in the constructor; all other fields can be filled in any order afterwards.
     */
    public final String mediaId;
    public String videoUrl;
    public String signedCookie;
    public Map<String, String> signedHeaders;
    public boolean channelLiveStreaming;
    public String licenseServerUrl;

    public int duration;
    /**
     * Defaults to 4 until setContentType changes it; duration, subtitleCount and the other ints
     * start at 0.
     */
    public int contentType = 4;

    /**
     * offline and offlineLicenseKeySetId are independent fields; setting one does not set or clear
     * the other.
     */
    public boolean offline = false;
    public byte[] offlineLicenseKeySetId;
    public String downLoadLicenseProxyUrl;

    public Map<String, String> extraLicenseProxyProperties;

    public List<SubtitleResource> listSubtitleResource;
    /**
     * Stored separately from listSubtitleResource and never derived from it.
     */
    public int subtitleCount;

    public MediaProperties(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getDownLoadLicenseProxyUrl() {
        return downLoadLicenseProxyUrl;
    }

    public int getDuration() {
        return duration;
    }

    public Map<String, String> getExtraLicenseProxyProperties() {
        return extraLicenseProxyProperties;
    }

    public String getLicenseServerUrl() {
        return licenseServerUrl;
    }

    public List<SubtitleResource> getListSubtitleResource() {
        return listSubtitleResource;
    }

    public byte[] getOfflineLicenseKeySetId() {
        return offlineLicenseKeySetId;
    }

    public String getSignedCookie() {
        return signedCookie;
    }

    public Map<String, String> getSignedHeaders() {
        return signedHeaders;
    }

    public int getSubtitleCount() {
        return subtitleCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isChannelLiveStreaming() {
        return channelLiveStreaming;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setChannelLiveStreaming(boolean channelLiveStreaming) {
        this.channelLiveStreaming = channelLiveStreaming;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDownLoadLicenseProxyUrl(String downLoadLicenseProxyUrl) {
        this.downLoadLicenseProxyUrl = downLoadLicenseProxyUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExtraLicenseProxyProperties(Map<String, String> extraLicenseProxyProperties) {
        this.extraLicenseProxyProperties = extraLicenseProxyProperties;
    }

    public void setLicenseServerUrl(String licenseServerUrl) {
        this.licenseServerUrl = licenseServerUrl;
    }

    public void setListSubtitleResource(List<SubtitleResource> listSubtitleResource) {
        this.listSubtitleResource = listSubtitleResource;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * The array is stored by reference, so later changes the caller makes to it are visible
     * through the getter.
     */
    public void setOfflineLicenseKeySetId(byte[] offlineLicenseKeySetId) {
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    public void setSignedCookie(String signedCookie) {
        this.signedCookie = signedCookie;
    }

    public void setSignedHeaders(Map<String, String> signedHeaders) {
        this.signedHeaders = signedHeaders;
    }

    public void setSubtitleCount(int subtitleCount) {
        this.subtitleCount = subtitleCount;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

/*
 * Mutable description of a playback request. Static factories fill in the source: a plain URL, a
 * premium video id with an OAuth token, a media info object, or an offline file with a local key
 * path and subtitles. Chainable setters then add track-language, ad and pause preferences. Every
 * factory, and clone, copies the metadata Bundle into a new one, so later changes to the caller's
 * bundle do not reach the request; all other references are shared. A value of -1 marks a field a
 * factory or setter has not set.
 */
package com.zentevia.asiaplayplayerkit;

import android.os.Bundle;

import com.zentevia.vcms.base.WatchType;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.zentevia.vcms.model3.SubtitleInfo;

import java.util.List;

public class PlayRequest {
    public String videoUrl;
    public String playOAuth;
    /**
     * Stays -1 unless a factory sets it; createVideoRequest leaves it at -1.
     */
    public long elapseSecond = -1;
    public Bundle metaData;
    public String videoId;
    /**
     * Set only by createOfflineRequest or copied by clone.
     */
    public boolean isOffline;
    public byte[] keyId;
    public String keyFilePath;
    public List<SubtitleInfo> subtitleInfo;
    public String ratingCardPath;
    public WatchType watchType;
    public CPMediaInfo mediaInfo;
    public String preferSubtitleLanguage;
    public String preferAudioLanguage;
    /**
     * True only after preferDisableTextSubtitle; both preferredTextLanguage and clearPreferred
     * reset it to false.
     */
    public boolean preferredSubtitleDisabled;
    public String adTagUrl;
    public String adResponse;
    /**
     * Stays -1 until playAdsAfterTimeSecond is called.
     */
    public long playAdsAfterTimeSecond = -1;
    /**
     * Never null, because the setter ignores null arguments.
     */
    public PreferredTextLanguageRollbackSetting preferredTextLanguageRollbackSetting = PreferredTextLanguageRollbackSetting.DEFAULT;
    public boolean prepareThenWait;

    public boolean preferredAudioMuted = false;

    public enum PreferredTextLanguageRollbackSetting {
        DEFAULT,
        OFF
    }

    /**
     * Leaves watchType null and elapseSecond at -1, unlike the other factories, which set PREMIUM.
     */
    public static PlayRequest createVideoRequest(String videoUrl, Bundle metaData) {
        PlayRequest request = new PlayRequest();
        request.videoUrl = videoUrl;
        if (metaData != null) {
            // A null bundle leaves metaData null rather than empty.
            request.metaData = new Bundle(metaData);
        }
        return request;
    }

    /**
     * The int elapseSecond widens to long, and mediaInfo stays null.
     */
    public static PlayRequest createPremiumRequest(String videoId, String playOAuth, int elapseSecond, Bundle metaData) {
        PlayRequest request = new PlayRequest();
        request.playOAuth = playOAuth;
        request.elapseSecond = elapseSecond;
        if (metaData != null) {
            request.metaData = new Bundle(metaData);
        }
        request.videoId = videoId;
        request.watchType = WatchType.PREMIUM;
        return request;
    }

    public static PlayRequest createPremiumRequestWithMediaInfo(String videoId, String playOAuth, int elapseSecond, Bundle metaData, CPMediaInfo mediaInfo) {
        PlayRequest request = new PlayRequest();
        request.playOAuth = playOAuth;
        request.elapseSecond = elapseSecond;
        if (metaData != null) {
            request.metaData = new Bundle(metaData);
        }
        request.videoId = videoId;
        request.watchType = WatchType.PREMIUM;
        request.mediaInfo = mediaInfo;
        return request;
    }

    /**
     * mediaInfo must be non-null because its videoId is read; playOAuth is set to null explicitly.
     */
    public static PlayRequest createRequestByMediaInfo(CPMediaInfo mediaInfo, int elapseSecond, Bundle metaData) {
        PlayRequest request = new PlayRequest();
        request.playOAuth = null;
        request.elapseSecond = elapseSecond;
        if (metaData != null) {
            request.metaData = new Bundle(metaData);
        }
        request.videoId = mediaInfo.videoId;
        request.watchType = WatchType.PREMIUM;
        request.mediaInfo = mediaInfo;
        return request;
    }

    /**
     * Marks the request offline; only keyFilePath is set, keyId is left null.
     */
    public static PlayRequest createOfflineRequest(String videoUrl, List<SubtitleInfo> subtitleInfoList, String ratingCardPath, String keyFilePath, int elapseSecond, Bundle metaData) {
        PlayRequest request = new PlayRequest();
        request.videoUrl = videoUrl;
        request.isOffline = true;
        request.elapseSecond = elapseSecond;
        request.keyFilePath = keyFilePath;
        request.subtitleInfo = subtitleInfoList;
        request.ratingCardPath = ratingCardPath;
        request.watchType = WatchType.PREMIUM;
        if (metaData != null) {
            request.metaData = new Bundle(metaData);
        }
        return request;
    }

    /**
     * @param subtitleLanguage language code of the preferred subtitle
     * @return this PlayRequest object for method chaining
     */
    public PlayRequest preferredTextLanguage(String subtitleLanguage) {
        // Clearing the disabled flag keeps a chosen language and disabled subtitles from
        // coexisting through these setters.
        this.preferSubtitleLanguage = subtitleLanguage;
        this.preferredSubtitleDisabled = false;
        return this;
    }

    public PlayRequest preferDisableTextSubtitle() {
        this.preferSubtitleLanguage = null;
        this.preferredSubtitleDisabled = true;
        return this;
    }

    /**
     * Leaves preferredAudioMuted untouched, so the mute flag is independent of the chosen
     * language.
     */
    public PlayRequest preferredAudioLanguage(String audioLanguage) {
        this.preferAudioLanguage = audioLanguage;
        return this;
    }

    public PlayRequest withAdTagUrl(String adTagUrl) {
        // Clears adResponse, so the last of withAdTagUrl and withAdResponse to be called decides
        // which one is set.
        this.adTagUrl = adTagUrl;
        this.adResponse = null;
        return this;
    }

    public PlayRequest withAdResponse(String adResponse) {
        this.adResponse = adResponse;
        this.adTagUrl = null;
        return this;
    }

    public PlayRequest playAdsAfterTimeSecond(long second) {
        playAdsAfterTimeSecond = second;
        return this;
    }

    public PlayRequest preferredTextLanguageRollbackSetting(PreferredTextLanguageRollbackSetting setting) {
        if (setting != null) {
            preferredTextLanguageRollbackSetting = setting;
        }
        return this;
    }

    /**
     * Sets prepareThenWait; nothing here resets it, not even clearPreferred.
     */
    public PlayRequest readyToPause() {
        prepareThenWait = true;
        return this;
    }

    public PlayRequest preferAudioMute() {
        this.preferredAudioMuted = true;
        return this;
    }

    /**
     * Resets only the four audio and subtitle preferences; the rollback setting, the ad fields and
     * prepareThenWait are kept.
     */
    public PlayRequest clearPreferred() {
        preferAudioLanguage = null;
        preferSubtitleLanguage = null;
        preferredSubtitleDisabled = false;
        preferredAudioMuted = false;
        return this;
    }

    /**
     * Field-by-field copy: metaData gets a new Bundle, but keyId, subtitleInfo and mediaInfo are
     * shared with this instance, so changing their contents affects both objects.
     */
    @Override
    public PlayRequest clone() {
        PlayRequest rhs = new PlayRequest();
        rhs.videoUrl = this.videoUrl;
        rhs.playOAuth = this.playOAuth;
        rhs.elapseSecond = this.elapseSecond;
        if (this.metaData != null) {
            rhs.metaData = new Bundle(this.metaData);
        }

        rhs.videoId = this.videoId;
        rhs.isOffline = this.isOffline;
        rhs.keyId = this.keyId;
        rhs.keyFilePath = this.keyFilePath;
        rhs.subtitleInfo = this.subtitleInfo;
        rhs.ratingCardPath = this.ratingCardPath;
        rhs.watchType = this.watchType;
        rhs.mediaInfo = this.mediaInfo;
        rhs.preferSubtitleLanguage = this.preferSubtitleLanguage;
        rhs.preferAudioLanguage = this.preferAudioLanguage;
        rhs.preferredSubtitleDisabled = this.preferredSubtitleDisabled;
        rhs.adTagUrl = this.adTagUrl;
        rhs.adResponse = this.adResponse;
        rhs.playAdsAfterTimeSecond = this.playAdsAfterTimeSecond;
        rhs.preferredTextLanguageRollbackSetting = this.preferredTextLanguageRollbackSetting;
        rhs.prepareThenWait = this.prepareThenWait;
        rhs.preferredAudioMuted = this.preferredAudioMuted;
        return rhs;
    }
}

/*
 * Declares what a playback engine offers the app. This covers loading a stream with its DRM, ad
 * and session details, and controls such as play, pause, seek, speed, mute and repeat. It also
 * covers choosing audio, subtitle and quality tracks, and queries for position, duration, live
 * state and analytics. The interface states no call order or threading rule, so each
 * implementation sets its own.
 */
package com.zentevia.asiaplay.player;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.core.util.Pair;

import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.ima.CPIMATrackListener;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ImageLoader;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable;

import java.util.List;

public interface PlayerKitInterface {
    void start();
    void stop();
    void reset();
    boolean isInitialized();
    void setVideoQuality(String videoQualityType);
    void setSurfaceView(SurfaceView surfaceView, ImageLoader imageLoader);
    void addWatchable(PlayerWatchable watchable);
    List<String> getAudioLanguageList();
    String getCurrentAudioLanguage();
    String getCurrentSubtitleLanguage();
    MediaStreamingInfo getMediaStreamingInfo();
    PlayerAnalytics getPlayerAnalytics();
    List<String> getSubtitleLanguageList();
    String getVideoQualityType();
    Pair<Integer, Integer> getVideoResolution();
    int getVideoQualityIndex();
    boolean isLiveStreaming();
    boolean isPlaying();
    long getDuration();
    void seekTo(long positionMs);
    void setMuted(boolean muted);
    long getCurrentPosition();
    void setImaTrackListener(CPIMATrackListener imaTrackListener);
    void setAutoPlay(boolean autoPlay);
    List<String> obtainPlayListDescriptions();
    boolean isPaused();
    void pause();
    void play();
    void prepare();
    void setDataSource(String streamingUrl);
    void release();
    int getRepeatMode();
    /**
     * Takes an int count of whole seconds, while seekTo takes a long position, and the contract
     * does not say how the two relate.
     */
    void seekToCurrentSecond(int floorSecond);
    void setSpeedRate(float pitchRate);
    void addPlayerListener(CPPlayerStateBasePlayerListener listener);
    void finishPlayback();
    void clearPlayList();
    void setRepeatMode(int repeatMode);
    void setAudioLanguage(String language);
    /**
     * Takes every playback setting in one call: a primary and a fallback URL, DRM and identity
     * strings, an ad URL and an ads Bundle, the start position, the buffer size and the preferred
     * audio and subtitle languages. The contract sets no rule for null or zero arguments.
     */
    void loadPlayback(String playbackUrl, String fallbackPlaybackUrl,
                      int startBy, String drmMethod,
                      String accessToken, String userId,
                      String deviceId, String displayedResolution,
                      String metaData, String adUrl,
                      String originator, String sessionId,
                      String contentType, int startPosition, int bufferSize,
                      String audioLanguage, String subtitleLanguage, Bundle adsData);
    void setBufferSize(int maxVideoBufferSize);
}

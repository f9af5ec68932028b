/*
 * Declares the player-facing contract on top of PlayerControl: listener registration, seeking by
 * seconds, position and duration queries, listing and choosing audio, video and subtitle tracks by
 * id or language, speed, resize and zoom, and the prepare, stop and release lifecycle. It holds no
 * state or logic itself; behaviour and units are defined by the classes that implement it.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;

import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.exoplayer.TrackType;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.model.UserInfo;

import java.util.List;

public interface CPPlayerable extends PlayerControl {
    void addListener(CPPlayerStateBasePlayerListener playerStateChangedListener);

    void backwardBySecond(int second);

    void forwardBySecond(int second);

    List<String> getAudioLanguageList();

    List<TrackFormatInfo> getAudioTrackList();

    /**
     * Each deprecated timing getter here has a non-deprecated counterpart whose name ends in
     * Second.
     */
    @Deprecated
    long getBufferedPosition();

    long getBufferedPositionSecond();

    long getContentDurationSecond();

    long getContentPositionSecond();

    String getCurrentAudioLanguage();

    TrackFormatInfo getCurrentAudioTrack();

    @Deprecated
    long getCurrentPosition();

    long getCurrentPositionSecond();

    String getCurrentSubtitleLanguage();

    TrackFormatInfo getCurrentSubtitleTrack();

    TrackFormatInfo getCurrentVideoTrack();

    @Deprecated
    long getDuration();

    long getDurationSecond();

    MediaStreamingInfo getMediaStreamingInfo();

    PlayBackAndPlayState getPlayBackAndPlayState();

    boolean getPlayWhenReady();

    PlayerAnalytics getPlayerAnalytics();

    float getSpeedRate();

    List<String> getSubtitleLanguageList();

    List<TrackFormatInfo> getSubtitleTrackList();

    @Deprecated
    long getTotalBufferedDuration();

    long getTotalBufferedDurationSecond();

    String getVideoQualityType();

    List<TrackFormatInfo> getVideoTrackList();

    boolean hasSubtitles();

    boolean isLiveStreaming();

    boolean isMediaAvailable();

    boolean isPlaying();

    boolean isZoomInEnabled();

    List<String> obtainPlayListDescriptions();

    /**
     * Paired with preparePlayerInfoAndPlay, which takes the same context, request and user info.
     */
    void preparePlayerInfo(Context context, PlayRequest playRequest, UserInfo userInfo);

    void preparePlayerInfoAndPlay(Context context, PlayRequest playRequest, UserInfo userInfo);

    void release();

    /**
     * Overloaded: this form takes no argument, while the other removes one given listener.
     */
    void removeListener();

    void removeListener(CPPlayerStateBasePlayerListener listener);

    void resetAudioTrack();

    void resetSubtitleTrack();

    void resetVideoTrack();

    void setAudioTrack(String trackId);

    void setAudioTrackByLanguage(String language);

    void setResizeToFit();

    void setResizeToZoom();

    void setSpeedRate(float rate);

    void setSubtitleTrackByLanguage(String language);

    /**
     * General form of the per-type setters, selecting the track by TrackType and track id.
     */
    void setTrackByTrackId(TrackType trackType, String trackId);

    void setVideoTrack(String trackId);

    /**
     * The index-based overload is kept alongside showSubtitle(boolean).
     */
    @Deprecated
    void showSubtitle(int index);

    void showSubtitle(boolean show);

    void stop();
}

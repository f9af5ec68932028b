package com.zentevia.asiaplayplayerkit.base;

import android.content.Context;

import com.zentevia.asiaplayplayerkit.exoplayer.MPDInfo;
import com.zentevia.asiaplayplayerkit.exoplayer.MappingTrackDetailInfo;
import com.zentevia.asiaplayplayerkit.exoplayer.PlayerInfoType;
import com.zentevia.asiaplayplayerkit.exoplayer.TrackType;
import com.zentevia.asiaplayplayerkit.listener.BasePlayerListener;
import com.zentevia.asiaplayplayerkit.model.MeasuredInfo;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * Player abstraction: each concrete player supplies the lifecycle, track selection and diagnostics
 * declared below.
 */
public abstract class BasePlayer {
    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isSupportedDefaultControl() {
        return false;
    }

    /**
     * The source is a plain Object, so each implementation decides which source types it accepts.
     */
    public abstract void initialize(Context context, Object src, PlayingParameter playingParameter, MediaProperties mediaProperties);

    public abstract long getDuration();

    /**
     * Milliseconds in an int cap the target near 24.8 days (2,147,483,647 ms), while getDuration
     * returns a long.
     */
    public abstract void seekTo(int timeMs);

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    /**
     * Sets how the video is resized to fit its view.
     * @param resizeMode one of the AspectRatioFrameLayout RESIZE_MODE_* constants.
     */
    public abstract void setResizeMode(@Visibility int resizeMode);

    public abstract boolean isPlaying();

    public abstract void addListener(BasePlayerListener playerListener);

    /**
     * Takes no listener, so which registered listeners are dropped is left to the implementation.
     */
    public abstract void removeListener();

    public abstract boolean hasSubtitles();

    public abstract void showSubtitle(boolean visibility);

    public abstract boolean isSubtitleShown();

    /**
     * Get Audio, Text, Video track list for player's getting current track info for showing track selection UI.
     */
    public abstract void buildAllTracks();

    /**
     * Use switched id to find mapping TrackDetailInfo to switch track.
     * @param trackType
     * @param trackId
     */
    public abstract void setTrackByType(TrackType trackType, String trackId);

    public abstract TrackFormatInfo getCurrentAudioTrackFormat();

    public abstract TrackFormatInfo getCurrentTextTrackFormat();

    public abstract TrackFormatInfo getCurrentVideoTrackFormat();

    public abstract List<TrackFormatInfo> getCurrentEnabledTrackFormat();

    public abstract long getBufferedPosition();

    public abstract long getTotalBufferedDuration();

    public abstract long getCurrentPosition();

    /**
     * Resets the video track selection.
     */
    public abstract void resetVideoTrack();

    /**
     * For playback speed controller
     * @param speed
     */
    public abstract void setSpeedRate(float speed);

    public abstract void initPlayer(boolean isAutoPlay);

    public abstract String getPlayerInfo(PlayerInfoType playerInfoType);

    /**
     * return current media's MPD info map.
     * return Map<TrackType, Map<uniqueId, MPDInfo.MappedTrackInfo>>, this is pre-mapping array of DASH content.
     */
    @Deprecated
    public abstract Map<TrackType, Map<String, MPDInfo.MappedTrackInfo>> getMPDInfo();

    /**
     * @return Map<TrackType, List<MappingTrackDetailInfo>>
     * key: TrackType.VIDEO, TrackType.TEXT, TrackType.AUDIO
     */
    public abstract Map<TrackType, List<MappingTrackDetailInfo>> getMPDDetailInfoMap();

    public abstract MeasuredInfo getMeasureInfo();

    public abstract MediaStreamingInfo getMediaStreamingInfo();

    /**
     * SOURCE retention discards this annotation at compile time; it only marks setResizeMode's
     * parameter and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }
}

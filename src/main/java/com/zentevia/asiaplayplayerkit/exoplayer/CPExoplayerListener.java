/*
 * Declares the callbacks for playback events: playing and play-when-ready changes, position jumps,
 * timeline and track changes, and one method for each of the four playback states. It also covers
 * speed, video size, first frame, volume, playback stats, DRM and player errors, retries, dropped
 * frames and audio and video input formats. Several take Media3 types such as Player.PositionInfo,
 * VideoSize, PlaybackStats and Format as parameters, while errors arrive as strings plus the
 * Throwable.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import androidx.media3.common.Format;

import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.PlaybackStats;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.common.VideoSize;

public interface CPExoplayerListener {



    void onIsPlayingChanged(boolean isPlaying);

    void onPlayWhenReady(boolean playWhenReady, int reason);

    void onPositionDiscontinuity(Player.PositionInfo oldPositionInfo, Player.PositionInfo newPositionInfo, int reason);

    void onTimelineChanged();


    void onIdle();

    void onReady();


    void onBuffering();

    void onEnded();


    void onPlaybackParametersChanged(float playbackSpeed);

    void onVideoSizeChanged(VideoSize videoSize);

    void onRenderedFirstFrame();

    void onDeviceVolumeChanged(int volume, boolean muted);

    /**
     * Has the same parameters as PlaybackStatsListener.Callback.onPlaybackStatsReady, so stats
     * from that callback can be handed on as they are.
     */
    void onPlaybackStatsReady(AnalyticsListener.EventTime positionInfo, PlaybackStats playbackStats);

    void onVolumeChanged(float volume);

    void onTracksChanged();

    void onUnsupportedDrm(Throwable exception);

    void onPlayerError(String error, String details, Throwable throwable);

    void onRetryHappened(String error, Throwable throwable, int retryCount);

    void onRetrySuccess(Throwable throwable);

    void onDroppedFrames(int count, long elapsedMs);

    void onVideoInputFormatChanged(Format newFormat, DecoderReuseEvaluation decoderReuseEvaluation);


    void onAudioInputFormatChanged(Format newFormat, DecoderReuseEvaluation decoderReuseEvaluation);

}

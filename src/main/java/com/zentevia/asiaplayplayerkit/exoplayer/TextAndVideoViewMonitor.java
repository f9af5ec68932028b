/*
 * Tracks the current video's display aspect ratio as a media3 Player.Listener. Only
 * onVideoSizeChanged has a body; every other callback is a no-op. Callers read the latest ratio
 * through obtainCurrentVideoAspectRatio. Until the first size event, the ratio keeps its initial
 * value.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import androidx.media3.common.PlaybackException;

import java.util.List;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;

/**
 * This class listens to playback events from the player
 */
final class TextAndVideoViewMonitor implements
        Player.Listener {

    /**
     * Width over height, including the pixel aspect ratio. A value below 1 means taller than wide.
     * Being public, it can also be written directly, bypassing onVideoSizeChanged.
     */
    public float videoAspectRatio = 0.08F;    // default is portrait video

    public TextAndVideoViewMonitor() {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {

    }

    /**
     * The batched event callback adds nothing; the size update arrives only through
     * onVideoSizeChanged.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {

    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    /**
     * pixelWidthHeightRatio is a float, so the product is float and no integer division happens;
     * with anamorphic pixels, width 1440, ratio 1.3333 and height 1080 give about 1.78.
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // If either height or width is zero, this yields 1 instead of dividing, so a zero height
        // never reaches the division. For example, width 1600, pixel ratio 1, height 800 gives 2.
        videoAspectRatio = videoSize.height == 0 || videoSize.width == 0 ? 1
                : (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height;
    }

    /**
     * Returns the stored value without recomputing, so it reflects the last size event seen.
     */
    public float obtainCurrentVideoAspectRatio() {
        return videoAspectRatio;
    }


    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Errors leave the stored ratio unchanged.
     */
    @Override
    public void onPlayerError(PlaybackException error) {

    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {

    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    /**
     * Moving to another media item does not reset the ratio; the previous item's value stays until
     * a new size event arrives.
     */
    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {

    }

    /**
     * Track changes do not affect the ratio either.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    /**
     * Subtitle cues are received but neither stored nor rendered here.
     */
    @Override
    public void onCues(CueGroup cueGroup) {
    }

    @Override
    @Deprecated
    public void onCues(List cues) {
    }
}

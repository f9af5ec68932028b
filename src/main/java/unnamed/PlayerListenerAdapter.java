/*
 * Player listener that ignores every individual callback and reacts only in onEvents, where it
 * asks the owning PlaybackStuckDetector's four monitors to update. Each monitor therefore
 * re-checks its state once per onEvents call, not once per single change, and the order of the
 * other callbacks does not affect it. Work added to any empty method would run in addition to that
 * refresh.
 */
package unnamed;

import androidx.media3.common.PlaybackException;

import java.util.List;

public final class PlayerListenerAdapter implements PlayerApi.PlayerListener {
    /**
     * The detector whose bufferingMonitor, playingMonitor, positionMonitor and suppressionMonitor
     * are refreshed; the adapter keeps no state of its own.
     */
    public final PlaybackStuckDetector owner;

    public PlayerListenerAdapter(PlaybackStuckDetector playbackStuckDetector) {
        this.owner = playbackStuckDetector;
    }

    /**
     * Like every other single-change callback here, this does nothing; only onEvents triggers
     * monitor updates.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributesValue audioAttributesValue) {
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override
    public final void onAvailableCommandsChanged(PlayerApi.PlayerCommands playerCommands) {
    }

    @Override
    public final void onCues(TimedItemList timedItemList) {
    }

    @Override
    public final void onEvents(PlayerApi player, PlayerApi.PlayerEvents playerEvents) {
        // The player and events arguments are not read. All four monitors update on every call,
        // whatever the events contain, in the order buffering, playing, position, suppression.
        PlaybackStuckDetector playbackStuckDetector = this.owner;
        playbackStuckDetector.bufferingMonitor.update();
        playbackStuckDetector.playingMonitor.update();
        playbackStuckDetector.positionMonitor.update();
        playbackStuckDetector.suppressionMonitor.update();
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
    }

    @Override
    public final void onMediaItemTransition(MediaEntry mediaEntry, int i) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata2 mediaMetadata2) {
    }

    @Override
    public final void onMetadata(EntryTimeline entryTimeline) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackSpeedParams playbackSpeedParams) {
    }

    /**
     * Does nothing; a state change reaches the monitors only when onEvents is also called.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata2 mediaMetadata2) {
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onTimelineChanged(MediaTimeline timeline, int i) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParams trackSelectionParams) {
    }

    @Override
    public final void onTracksChanged(TrackInfo trackInfo) {
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions videoDimensions) {
    }

    @Override
    public final void onVolumeChanged(float f) {
    }

    /**
     * Second onCues overload, taking a plain list; also a no-op.
     */
    @Override
    public final void onCues(List list) {
    }

    /**
     * Three-argument discontinuity callback; both position snapshots and the reason are ignored,
     * as in the one-argument form.
     */
    @Override
    public final void onPositionDiscontinuity(PlayerApi.PositionSnapshot oldPosition, PlayerApi.PositionSnapshot newPosition, int i) {
    }
}

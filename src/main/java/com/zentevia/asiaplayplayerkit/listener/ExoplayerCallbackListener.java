package com.zentevia.asiaplayplayerkit.listener;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.drm.j;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.zentevia.asiaplayplayerkit.exoplayer.CPExoPlayer;
import com.zentevia.asiaplayplayerkit.exoplayer.CPExoplayerListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Tracks;
import unnamed.PlaybackParameters;
import unnamed.LoadEventInfo;
import unnamed.VideoSize;
import unnamed.Metadata;
import unnamed.AudioAttributes2;
import unnamed.EventTime;
import unnamed.CodecParameters;
import unnamed.MediaItem;
import unnamed.MediaMetadata2;
import unnamed.Player2;
import unnamed.Player2.PlayerCommands;
import unnamed.TrackSelectionParameters;
import unnamed.PlayerListener;
import unnamed.PlayerListener.EventInfo;
import unnamed.PlayerListener.Events;
import unnamed.CueGroup;
import unnamed.DeviceInfo;
import unnamed.MediaLoadData;
import unnamed.DecoderReuse;

/**
 * Adapter that receives player, video renderer and audio renderer callbacks and passes a chosen
 * few on to every CPExoplayerListener, in list order. Most callbacks are left empty. Where the
 * analytics and renderer interfaces report the same kind of event, at most one of the pair is
 * forwarded, so listeners are not called twice.
 */
public class ExoplayerCallbackListener implements PlayerListener, VideoRendererEventListener, AudioRendererEventListener {

    /**
     * Filled once in the constructor from a copy, so later changes to the caller's list are not
     * seen here. Every forwarding method iterates it with for-each. Adding or removing listeners
     * from inside a callback can throw ConcurrentModificationException. An exception thrown by one
     * listener stops delivery to the listeners after it.
     */
    public ArrayList <CPExoplayerListener> cpExoplayerListenerArrayList = new ArrayList <>();
    /**
     * Replaced by the constructor's functionName, so each instance logs under its caller's tag.
     */
    public String logTag = "ExoplayerCallbackListener";

    /**
     * Start of the current buffering-to-ready measurement, in SystemClock.elapsedRealtime()
     * milliseconds. 0 means no measurement is running. It is cleared on idle and on a timeline
     * change with reason 0.
     */
    public long bufferingStartTime = 0;
    /**
     * Copies the given listeners into this instance's own list.
     */
    public ExoplayerCallbackListener(CPExoPlayer cpExoPlayer, ArrayList <CPExoplayerListener> cpExoplayerListenerArrayList, String functionName) {
        this.cpExoplayerListenerArrayList.addAll(cpExoplayerListenerArrayList);
        this.logTag = functionName;
    }

    @Override
    public void onAudioAttributesChanged(@NonNull EventInfo eventTime, @NonNull AudioAttributes2 audioAttributes) {
    }

    @Override
    public void onAudioCodecError(@NonNull EventInfo eventTime, @NonNull Exception audioCodecError) {

    }

    @Override
    public void onAudioCodecParametersChanged(@NonNull CodecParameters codecParameters) {

    }

    @Override
    @Deprecated
    public void onAudioDecoderInitialized(@NonNull EventInfo eventTime, @NonNull String decoderName, long initializedTimestampMs) {

    }

    @Override
    public void onAudioDecoderReleased(@NonNull EventInfo eventTime, @NonNull String decoderName) {

    }

    @Override
    public void onAudioDisabled(@NonNull EventInfo eventTime, @NonNull EventTime decoderCounters) {

    }

    @Override
    public void onAudioEnabled(@NonNull EventInfo eventTime, @NonNull EventTime decoderCounters) {

    }

    @Override
    public void onAudioInputFormatChanged(@NonNull Format format, @Nullable DecoderReuse decoderReuse) {

    }

    @Override
    public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {

    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    @Override
    public void onAudioSinkError(@NonNull EventInfo eventTime, @NonNull Exception audioSinkError) {

    }

    @Override
    public void onAudioTrackInitialized(@NonNull EventInfo eventTime, @NonNull AudioSink.AudioTrackConfig audioTrackConfig) {

    }

    @Override
    public void onAudioTrackReleased(@NonNull EventInfo eventTime, @NonNull AudioSink.AudioTrackConfig audioTrackConfig) {

    }

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    @Override
    public void onAvailableCommandsChanged(@NonNull EventInfo eventTime, @NonNull PlayerCommands availableCommands) {

    }

    @Override
    public void onBandwidthEstimate(@NonNull EventInfo eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

    }

    @Override
    public void onCues(@NonNull EventInfo eventTime, @NonNull CueGroup cueGroup) {

    }

    public void onDeviceInfoChanged(@NonNull EventInfo eventTime, @NonNull DeviceInfo deviceInfo) {

    }

    /**
     * Passes the volume and mute flag on and drops the event time.
     */
    public void onDeviceVolumeChanged(@NonNull EventInfo eventTime, int volume, boolean muted) {
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onDeviceVolumeChanged(volume, muted);
        }
    }

    @Override
    public void onDownstreamFormatChanged(@NonNull EventInfo eventTime, @NonNull MediaLoadData mediaLoadData) {
        // Only logged, never forwarded. A null trackFormat skips the log line, and track types
        // other than 1 and 2 are ignored.
        final int trackType = mediaLoadData.trackType;

        Format trackFormat = mediaLoadData.trackFormat;
        switch (trackType) {
            case 1: // audio track
                if (trackFormat != null) {
                    log("onDownstreamFormatChanged Audio: " + trackFormat.d);
                }
                break;
            case 2: // video track
                if (trackFormat != null) {
                    log("onDownstreamFormatChanged Video: " + trackFormat.v);
                }
                break;
            default:
                break;
        }

    }

    @Override
    @Deprecated
    public void onDrmKeysLoaded(@NonNull EventInfo eventTime) {

    }

    public void onDrmKeysRemoved(@NonNull EventInfo eventTime) {

    }

    @Override
    public void onDrmKeysRestored(@NonNull EventInfo eventTime) {

    }

    @Override
    @Deprecated
    public void onDrmSessionAcquired(@NonNull EventInfo eventTime) {

    }

    @Override
    public void onDrmSessionManagerError(@NonNull EventInfo eventTime, @NonNull Exception error) {

    }

    @Override
    public void onDrmSessionReleased(@NonNull EventInfo eventTime) {

    }

    /**
     * Renderer-level callback, forwarded without an event time. The analytics counterpart
     * onDroppedVideoFrames is left empty, so listeners get dropped frames only from here.
     */
    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onDroppedFrames(count, elapsedMs);
        }
    }

    @Override
    public void onDroppedSeeksWhileScrubbing(@NonNull EventInfo eventTime, int consecutiveDroppedSeekCount) {

    }

    @Override
    public void onDroppedVideoFrames(@NonNull EventInfo eventTime, int droppedFrameCount, long elapsedMs) {

    }

    @Override
    public void onEvents(@NonNull Player2 player, @NonNull Events events) {

    }

    @Override
    public void onIsLoadingChanged(@NonNull EventInfo eventTime, boolean isLoading) {

    }

    /**
     * Forwards every change, both starting and stopping.
     */
    @Override
    public void onIsPlayingChanged(@NonNull EventInfo eventTime, boolean isPlaying) {
        log("onIsPlayingChanged "+isPlaying);
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onIsPlayingChanged(isPlaying);
        }
    }

    @Override
    public void onLoadCanceled(@NonNull EventInfo eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(@NonNull EventInfo eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadError(@NonNull EventInfo eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled) {

    }

    @Override
    @Deprecated
    public void onLoadStarted(@NonNull EventInfo eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    @Deprecated
    public void onLoadingChanged(@NonNull EventInfo eventTime, boolean isLoading) {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(@NonNull EventInfo eventTime, long maxSeekToPreviousPositionMs) {

    }

    @Override
    public void onMediaItemTransition(@NonNull EventInfo eventTime, @Nullable MediaItem mediaItem, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(@NonNull EventInfo eventTime, @NonNull MediaMetadata2 mediaMetadata) {

    }

    @Override
    public void onMetadata(@NonNull EventInfo eventTime, @NonNull Metadata metadata) {

    }

    /**
     * Passes the reason value through unchanged.
     */
    @Override
    public void onPlayWhenReadyChanged(@NonNull EventInfo eventTime, boolean playWhenReady, int reason) {
        log("onPlayWhenReadyChanged "+playWhenReady+" reason: "+reason);
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onPlayWhenReady(playWhenReady, reason);
        }
    }

    /**
     * Only the speed is passed on to listeners.
     */
    @Override
    public void onPlaybackParametersChanged(@NonNull EventInfo eventTime, @NonNull PlaybackParameters playbackParameters) {
        log("onPlaybackParametersChanged");
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onPlaybackParametersChanged(playbackParameters.speed);
        }
    }

    /**
     * States outside 1 to 4 are logged and otherwise ignored. In each case listeners are notified
     * before the timer is touched.
     */
    @Override
    public void onPlaybackStateChanged(@NonNull EventInfo eventTime, int playbackState) {
        log("onPlaybackStateChanged "+playbackState);
        switch (playbackState) {
            case 1: // idle
                for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
                    item.onIdle();
                }
                // Clearing here lets the next buffering state start a fresh measurement.
                bufferingStartTime = 0;
                break;
            case 2: // buffering
                for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
                    item.onBuffering();
                }
                // Set only when no measurement is running, so a second buffering before ready
                // keeps the earlier start.
                if(bufferingStartTime==0){
                    bufferingStartTime = SystemClock.elapsedRealtime();
                }
                break;
            case 3: // ready
                for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
                    item.onReady();
                }
                // The start is not cleared here. Each later ready event therefore logs time
                // measured from the same start until idle or a reason-0 timeline change. Example:
                // buffering at 10000 and ready at 10850 logs 850ms.
                if(bufferingStartTime>0){
                    log("First Ready Time: "+(SystemClock.elapsedRealtime()-bufferingStartTime)+"ms");
                }
                break;
            // The timer is left as is on ended.
            case 4: // ended
                for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
                    item.onEnded();
                }
                break;
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(@NonNull EventInfo eventTime, int playbackSuppressionReason) {

    }

    /**
     * Errors are only logged and never forwarded to the CPExoplayerListeners.
     */
    @Override
    public void onPlayerError(@NonNull EventInfo eventTime, @NonNull PlaybackException error) {
        PlayerLogger.e(logTag, "onPlayerError", error);
    }

    @Override
    public void onPlayerErrorChanged(@NonNull EventInfo eventTime, @Nullable PlaybackException error) {

    }

    @Override
    public void onPlayerReleased(@NonNull EventInfo eventTime) {

    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(@NonNull EventInfo eventTime, boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPlaylistMetadataChanged(@NonNull EventInfo eventTime, @NonNull MediaMetadata2 mediaMetadata) {

    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(@NonNull EventInfo eventTime, int reason) {

    }

    /**
     * Only this four-argument form is forwarded. The deprecated two-argument overload is empty, so
     * each discontinuity reaches listeners once.
     */
    @Override
    public void onPositionDiscontinuity(@NonNull EventInfo eventTime, @NonNull Player2.PositionInfo oldPosition, @NonNull Player2.PositionInfo newPosition, int reason) {
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }
    }

    @Override
    public void onRenderedFirstFrame(@NonNull Object output, long renderTimeMs) {

    }

    @Override
    public void onRendererReadyChanged(@NonNull EventInfo eventTime, int rendererIndex, int rendererType, boolean rendererReady) {

    }

    @Override
    public void onRepeatModeChanged(@NonNull EventInfo eventTime, int repeatMode) {

    }

    @Override
    public void onSeekBackIncrementChanged(@NonNull EventInfo eventTime, long seekBackIncrementMs) {

    }

    @Override
    public void onSeekForwardIncrementChanged(@NonNull EventInfo eventTime, long seekForwardIncrementMs) {

    }

    @Override
    @Deprecated
    public void onSeekStarted(@NonNull EventInfo eventTime) {

    }

    @Override
    public void onShuffleModeChanged(@NonNull EventInfo eventTime, boolean shuffleModeEnabled) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(@NonNull EventInfo eventTime, boolean skipSilenceEnabled) {

    }

    @Override
    public void onSurfaceSizeChanged(@NonNull EventInfo eventTime, int width, int height) {

    }

    /**
     * Listeners are notified before the reset below, and any reason other than 0 keeps the running
     * measurement.
     */
    @Override
    public void onTimelineChanged(@NonNull EventInfo eventTime, int reason) {
        log("onTimelineChanged "+reason);
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onTimelineChanged();
        }
        // reason 0: the playlist changed, so the first-ready timing starts over
        if(reason == 0){
            bufferingStartTime = 0;
        }
    }

    @Override
    public void onTrackSelectionParametersChanged(@NonNull EventInfo eventTime, @NonNull TrackSelectionParameters trackSelectionParameters) {

    }

    /**
     * No track data is passed. Listeners that need the tracks must read them elsewhere.
     */
    @Override
    public void onTracksChanged(@NonNull EventInfo eventTime, @NonNull Tracks tracks) {
        log("onTracksChanged");
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onTracksChanged();
        }
    }

    @Override
    public void onUpstreamDiscarded(@NonNull EventInfo eventTime, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public void onVideoCodecError(@NonNull EventInfo eventTime, @NonNull Exception videoCodecError) {

    }

    @Override
    public void onVideoCodecParametersChanged(@NonNull CodecParameters videoCodecParameters) {

    }

    @Override
    @Deprecated
    public void onVideoDecoderInitialized(@NonNull EventInfo eventTime, @NonNull String decoderName, long initializedTimestampMs) {

    }

    @Override
    public void onVideoDecoderReleased(@NonNull EventInfo eventTime, @NonNull String decoderName) {

    }

    @Override
    public void onVideoDisabled(@NonNull EventInfo eventTime, @NonNull EventTime decoderCounters) {

    }

    @Override
    public void onVideoEnabled(@NonNull EventInfo eventTime, @NonNull EventTime decoderCounters) {

    }

    @Override
    public void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {

    }

    @Override
    public void onVideoInputFormatChanged(@NonNull Format format, @Nullable DecoderReuse decoderReuse) {

    }

    @Override
    @Deprecated
    public void onVideoSizeChanged(@NonNull EventInfo eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onVolumeChanged(@NonNull EventInfo eventTime, float volume) {
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onVolumeChanged(volume);
        }
    }

    /**
     * All debug output from this class goes through here at debug level under logTag.
     */
    public final void log(String msg) {
        PlayerLogger.d(logTag, msg);
    }

    @Override
    public void onAudioCodecError(@NonNull Exception audioCodecError) {

    }

    @Override
    public void onAudioDecoderInitialized(@NonNull EventInfo eventTime, @NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onAudioDecoderReleased(@NonNull String decoderName) {

    }

    @Override
    public void onAudioDisabled(@NonNull EventTime decoderCounters) {

    }

    @Override
    public void onAudioEnabled(@NonNull EventTime decoderCounters) {

    }

    /**
     * Analytics-level input format change, forwarded with decoderReuse, which may be null. The
     * renderer-level onAudioInputFormatChanged is left empty.
     */
    @Override
    public void onAudioInputFormatChanged(@NonNull EventInfo eventTime, @NonNull Format format, @Nullable DecoderReuse decoderReuse) {
        log("onAudioInputFormatChanged "+ Format.d(format));
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onAudioInputFormatChanged(format, decoderReuse);
        }
    }

    @Override
    public void onAudioPositionAdvancing(@NonNull EventInfo eventTime, long playoutStartSystemTimeMs) {

    }

    @Override
    public void onAudioSessionIdChanged(@NonNull EventInfo eventTime, int audioSessionId) {

    }

    @Override
    public void onAudioSinkError(@NonNull Exception audioSinkError) {

    }

    @Override
    public void onAudioTrackInitialized(@NonNull AudioSink.AudioTrackConfig audioTrackConfig) {

    }

    @Override
    public void onAudioTrackReleased(@NonNull AudioSink.AudioTrackConfig audioTrackConfig) {

    }

    @Override
    public void onAudioUnderrun(@NonNull EventInfo eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    @Override
    @Deprecated
    public void onCues(@NonNull EventInfo eventTime, @NonNull List cues) {

    }

    @Override
    public void onDrmKeysLoaded(@NonNull EventInfo eventTime, @NonNull j drmInfo) {

    }

    @Override
    public void onDrmSessionAcquired(@NonNull EventInfo eventTime, int state) {

    }

    @Override
    public void onLoadStarted(@NonNull EventInfo eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, int retryCount) {

    }

    /**
     * Analytics-level first frame, forwarded with no arguments. The renderer-level
     * onRenderedFirstFrame is left empty.
     */
    @Override
    public void onRenderedFirstFrame(@NonNull EventInfo eventTime, @NonNull Object output, long renderTimeMs) {
        log("onRenderedFirstFrame");
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onRenderedFirstFrame();
        }
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

    }

    @Override
    public void onVideoCodecError(@NonNull Exception videoCodecError) {

    }

    @Override
    public void onVideoDecoderInitialized(@NonNull EventInfo eventTime, @NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoDecoderReleased(@NonNull String decoderName) {

    }

    @Override
    public void onVideoDisabled(@NonNull EventTime decoderCounters) {

    }

    @Override
    public void onVideoEnabled(@NonNull EventTime decoderCounters) {

    }

    @Override
    public void onVideoFrameProcessingOffset(@NonNull EventInfo eventTime, long totalProcessingOffsetUs, int frameCount) {

    }

    /**
     * Analytics-level video input format change, forwarded with decoderReuse, which may be null.
     * The renderer-level overload is left empty.
     */
    @Override
    public void onVideoInputFormatChanged(@NonNull EventInfo eventTime, @NonNull Format format, @Nullable DecoderReuse decoderReuse) {
        log("onVideoInputFormatChanged "+ Format.d(format));
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onVideoInputFormatChanged(format, decoderReuse);
        }
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {

    }

    @Override
    public void onAudioDecoderInitialized(@NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoDecoderInitialized(@NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    /**
     * Only this overload is forwarded. The renderer-level and deprecated width/height forms are
     * empty.
     */
    @Override
    public void onVideoSizeChanged(@NonNull EventInfo eventTime, @NonNull VideoSize videoSize) {
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onVideoSizeChanged(videoSize);
        }
    }
}

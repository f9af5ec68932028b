/*
 * Adapts ExoPlayer's analytics, video-renderer and audio-renderer callbacks to the app's own
 * CPExoplayerListener type. Most events are dropped by empty bodies. A few are logged through
 * PlayerLogger under logTag and then fanned out, in list order and without their EventTime, to
 * every listener copied in at construction. The playback-state and timeline callbacks share
 * bufferingStartTime to log how long the player took to get from its first buffering to ready.
 * Player errors and downstream format changes are only logged and reach no listener.
 */
package com.zentevia.asiaplayplayerkit.listener;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.zentevia.asiaplayplayerkit.exoplayer.CPExoPlayer;
import com.zentevia.asiaplayplayerkit.exoplayer.CPExoplayerListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.Tracks;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.common.VideoSize;
import androidx.media3.common.Metadata;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.DeviceInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public class ExoplayerCallbackListener implements AnalyticsListener, VideoRendererEventListener, AudioRendererEventListener {

    /**
     * Filled by the constructor. Each forwarding method walks it with a for-each loop, so a
     * listener that adds to or removes from this list during a callback makes the ArrayList
     * iterator throw ConcurrentModificationException.
     */
    public ArrayList <CPExoplayerListener> cpExoplayerListenerArrayList = new ArrayList <>();
    /**
     * The constructor overwrites this default, so every log line from this class is tagged with
     * the caller's functionName.
     */
    public String logTag = "ExoplayerCallbackListener";

    /**
     * Start of the running first-ready measurement in SystemClock.elapsedRealtime milliseconds,
     * and 0 means no measurement is running. Elapsed realtime is monotonic, so a change to the
     * wall clock does not distort the logged duration.
     */
    public long bufferingStartTime = 0;
    /**
     * Copies the references held in the given list, so listeners that are later added to or
     * removed from the caller's list are not seen here. A null list makes addAll throw
     * NullPointerException.
     */
    public ExoplayerCallbackListener(CPExoPlayer cpExoPlayer, ArrayList <CPExoplayerListener> cpExoplayerListenerArrayList, String functionName) {
        this.cpExoplayerListenerArrayList.addAll(cpExoplayerListenerArrayList);
        this.logTag = functionName;
    }

    @Override
    public void onAudioAttributesChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull AudioAttributes audioAttributes) {
    }

    @Override
    public void onAudioCodecError(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Exception audioCodecError) {

    }

    @Override
    @Deprecated
    public void onAudioDecoderInitialized(@NonNull AnalyticsListener.EventTime eventTime, @NonNull String decoderName, long initializedTimestampMs) {

    }

    @Override
    public void onAudioDecoderReleased(@NonNull AnalyticsListener.EventTime eventTime, @NonNull String decoderName) {

    }

    @Override
    public void onAudioDisabled(@NonNull AnalyticsListener.EventTime eventTime, @NonNull DecoderCounters decoderCounters) {

    }

    @Override
    public void onAudioEnabled(@NonNull AnalyticsListener.EventTime eventTime, @NonNull DecoderCounters decoderCounters) {

    }

    /**
     * Renderer-interface variant with an empty body. Audio format changes are logged and forwarded
     * by the AnalyticsListener overload that takes an EventTime.
     */
    @Override
    public void onAudioInputFormatChanged(@NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuse) {

    }

    @Override
    public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {

    }

    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    @Override
    public void onAudioSinkError(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Exception audioSinkError) {

    }

    @Override
    public void onAudioTrackInitialized(@NonNull AnalyticsListener.EventTime eventTime, @NonNull AudioSink.AudioTrackConfig audioTrackConfig) {

    }

    @Override
    public void onAudioTrackReleased(@NonNull AnalyticsListener.EventTime eventTime, @NonNull AudioSink.AudioTrackConfig audioTrackConfig) {

    }

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    @Override
    public void onAvailableCommandsChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Player.Commands availableCommands) {

    }

    @Override
    public void onBandwidthEstimate(@NonNull AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

    }

    @Override
    public void onCues(@NonNull AnalyticsListener.EventTime eventTime, @NonNull CueGroup cueGroup) {

    }

    public void onDeviceInfoChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull DeviceInfo deviceInfo) {

    }

    /**
     * Forwards the device volume level and mute flag unchanged to each listener, without logging.
     */
    public void onDeviceVolumeChanged(@NonNull AnalyticsListener.EventTime eventTime, int volume, boolean muted) {
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onDeviceVolumeChanged(volume, muted);
        }
    }

    @Override
    public void onDownstreamFormatChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull MediaLoadData mediaLoadData) {
        // Only logged, never forwarded. A null trackFormat skips the log line, and track types
        // other than audio and video are ignored.
        final int trackType = mediaLoadData.trackType;

        Format trackFormat = mediaLoadData.trackFormat;
        switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
                if (trackFormat != null) {
                    log("onDownstreamFormatChanged Audio: " + trackFormat.language);
                }
                break;
            case C.TRACK_TYPE_VIDEO:
                if (trackFormat != null) {
                    // Only the height is logged for video, so a 1920x1080 format writes
                    // "onDownstreamFormatChanged Video: 1080".
                    log("onDownstreamFormatChanged Video: " + trackFormat.height);
                }
                break;
            default:
                break;
        }

    }

    @Override
    @Deprecated
    public void onDrmKeysLoaded(@NonNull AnalyticsListener.EventTime eventTime) {

    }

    public void onDrmKeysRemoved(@NonNull AnalyticsListener.EventTime eventTime) {

    }

    @Override
    public void onDrmKeysRestored(@NonNull AnalyticsListener.EventTime eventTime) {

    }

    @Override
    @Deprecated
    public void onDrmSessionAcquired(@NonNull AnalyticsListener.EventTime eventTime) {

    }

    /**
     * DRM session errors are swallowed here, with nothing logged or forwarded.
     */
    @Override
    public void onDrmSessionManagerError(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Exception error) {

    }

    @Override
    public void onDrmSessionReleased(@NonNull AnalyticsListener.EventTime eventTime) {

    }

    /**
     * Renderer-interface callback that forwards dropped-frame counts. The AnalyticsListener
     * onDroppedVideoFrames is empty, so listeners see dropped frames only when this object
     * receives video renderer events.
     */
    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onDroppedFrames(count, elapsedMs);
        }
    }

    public void onDroppedSeeksWhileScrubbing(@NonNull AnalyticsListener.EventTime eventTime, int consecutiveDroppedSeekCount) {

    }

    @Override
    public void onDroppedVideoFrames(@NonNull AnalyticsListener.EventTime eventTime, int droppedFrameCount, long elapsedMs) {

    }

    /**
     * Empty, so the batched event set is ignored and each event is handled only by its own
     * callback.
     */
    @Override
    public void onEvents(@NonNull Player player, @NonNull AnalyticsListener.Events events) {

    }

    @Override
    public void onIsLoadingChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean isLoading) {

    }

    /**
     * Logs and forwards Media3's combined playing flag, which is true only while the player is
     * ready, playWhenReady is set and playback is not suppressed.
     */
    @Override
    public void onIsPlayingChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean isPlaying) {
        log("onIsPlayingChanged "+isPlaying);
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onIsPlayingChanged(isPlaying);
        }
    }

    @Override
    public void onLoadCanceled(@NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(@NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {

    }

    /**
     * Load errors, including ones ExoPlayer goes on to retry, are neither logged nor forwarded
     * here.
     */
    @Override
    public void onLoadError(@NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled) {

    }

    @Override
    @Deprecated
    public void onLoadStarted(@NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    @Deprecated
    public void onLoadingChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean isLoading) {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(@NonNull AnalyticsListener.EventTime eventTime, long maxSeekToPreviousPositionMs) {

    }

    @Override
    public void onMediaItemTransition(@NonNull AnalyticsListener.EventTime eventTime, @Nullable MediaItem mediaItem, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull MediaMetadata mediaMetadata) {

    }

    @Override
    public void onMetadata(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Metadata metadata) {

    }

    /**
     * Forwards playWhenReady and the Player reason constant unchanged, so listeners can tell a
     * user request apart from, for example, a loss of audio focus.
     */
    @Override
    public void onPlayWhenReadyChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean playWhenReady, int reason) {
        log("onPlayWhenReadyChanged "+playWhenReady+" reason: "+reason);
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onPlayWhenReady(playWhenReady, reason);
        }
    }

    /**
     * Only the speed is forwarded. The pitch in PlaybackParameters is dropped, so listeners cannot
     * see pitch changes through this path.
     */
    @Override
    public void onPlaybackParametersChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull PlaybackParameters playbackParameters) {
        log("onPlaybackParametersChanged");
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onPlaybackParametersChanged(playbackParameters.speed);
        }
    }

    /**
     * States outside STATE_IDLE to STATE_ENDED are logged and otherwise ignored. In each case listeners are notified
     * before the timer is touched.
     */
    @Override
    public void onPlaybackStateChanged(@NonNull AnalyticsListener.EventTime eventTime, int playbackState) {
        log("onPlaybackStateChanged "+playbackState);
        // The state is one of Player.STATE_IDLE (1), STATE_BUFFERING (2), STATE_READY (3) or
        // STATE_ENDED (4), so the log line "onPlaybackStateChanged 3" means ready.
        switch (playbackState) {
            case Player.STATE_IDLE:
                for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
                    item.onIdle();
                }
                // Idle ends any running measurement, so the next buffering after a stop or an
                // error starts timing afresh.
                bufferingStartTime = 0;
                break;
            case Player.STATE_BUFFERING:
                for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
                    item.onBuffering();
                }
                // Only the first buffering since a reset records a start. A rebuffer at 12000
                // after buffering began at 10000 keeps 10000, so the logged time covers the whole
                // wait.
                if(bufferingStartTime==0){
                    bufferingStartTime = SystemClock.elapsedRealtime();
                }
                break;
            case Player.STATE_READY:
                for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
                    item.onReady();
                }
                // The start is not cleared here. Each later ready event therefore logs time
                // measured from the same start until idle or a playlist-changed timeline change. Example:
                // buffering at 10000 and ready at 10850 logs 850ms.
                if(bufferingStartTime>0){
                    log("First Ready Time: "+(SystemClock.elapsedRealtime()-bufferingStartTime)+"ms");
                }
                break;
            case Player.STATE_ENDED:
                // Listeners are told that playback ended, but no timing is logged or reset here.
                for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
                    item.onEnded();
                }
                break;
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(@NonNull AnalyticsListener.EventTime eventTime, int playbackSuppressionReason) {

    }

    @Override
    public void onPlayerError(@NonNull AnalyticsListener.EventTime eventTime, @NonNull PlaybackException error) {
        // Logged at error level with the exception, under logTag and the name "onPlayerError". No
        // listener is called, so no listener learns of the error from this method.
        PlayerLogger.e(logTag, "onPlayerError", error);
    }

    @Override
    public void onPlayerErrorChanged(@NonNull AnalyticsListener.EventTime eventTime, @Nullable PlaybackException error) {

    }

    @Override
    public void onPlayerReleased(@NonNull AnalyticsListener.EventTime eventTime) {

    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPlaylistMetadataChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull MediaMetadata mediaMetadata) {

    }

    /**
     * Deprecated two-argument variant, left empty. The four-argument overload that follows carries
     * the old and new positions and does the forwarding.
     */
    @Override
    @Deprecated
    public void onPositionDiscontinuity(@NonNull AnalyticsListener.EventTime eventTime, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        // Forwards the old position, the new position and the Player discontinuity reason, such as
        // a seek or an automatic transition, without logging.
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }
    }

    /**
     * Renderer-interface variant, left empty. First-frame notices reach listeners only through the
     * AnalyticsListener overload that takes an EventTime.
     */
    @Override
    public void onRenderedFirstFrame(@NonNull Object output, long renderTimeMs) {

    }

    public void onRendererReadyChanged(@NonNull AnalyticsListener.EventTime eventTime, int rendererIndex, int rendererType, boolean rendererReady) {

    }

    @Override
    public void onRepeatModeChanged(@NonNull AnalyticsListener.EventTime eventTime, int repeatMode) {

    }

    @Override
    public void onSeekBackIncrementChanged(@NonNull AnalyticsListener.EventTime eventTime, long seekBackIncrementMs) {

    }

    @Override
    public void onSeekForwardIncrementChanged(@NonNull AnalyticsListener.EventTime eventTime, long seekForwardIncrementMs) {

    }

    @Override
    @Deprecated
    public void onSeekStarted(@NonNull AnalyticsListener.EventTime eventTime) {

    }

    @Override
    public void onShuffleModeChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(@NonNull AnalyticsListener.EventTime eventTime, boolean skipSilenceEnabled) {

    }

    @Override
    public void onSurfaceSizeChanged(@NonNull AnalyticsListener.EventTime eventTime, int width, int height) {

    }

    /**
     * Listeners are notified before the reset below, and any reason other than TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED keeps the running
     * measurement.
     */
    @Override
    public void onTimelineChanged(@NonNull AnalyticsListener.EventTime eventTime, int reason) {
        log("onTimelineChanged "+reason);
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onTimelineChanged();
        }
        // the playlist changed, so the first-ready timing starts over
        if(reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED){
            bufferingStartTime = 0;
        }
    }

    @Override
    public void onTrackSelectionParametersChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull TrackSelectionParameters trackSelectionParameters) {

    }

    @Override
    public void onTracksChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Tracks tracks) {
        // Listeners receive no Tracks argument, so this call gives them no track details.
        log("onTracksChanged");
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onTracksChanged();
        }
    }

    @Override
    public void onUpstreamDiscarded(@NonNull AnalyticsListener.EventTime eventTime, @NonNull MediaLoadData mediaLoadData) {

    }

    /**
     * Codec errors are dropped here. A fatal one also surfaces as onPlayerError, which is logged.
     */
    @Override
    public void onVideoCodecError(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Exception videoCodecError) {

    }

    @Override
    @Deprecated
    public void onVideoDecoderInitialized(@NonNull AnalyticsListener.EventTime eventTime, @NonNull String decoderName, long initializedTimestampMs) {

    }

    @Override
    public void onVideoDecoderReleased(@NonNull AnalyticsListener.EventTime eventTime, @NonNull String decoderName) {

    }

    @Override
    public void onVideoDisabled(@NonNull AnalyticsListener.EventTime eventTime, @NonNull DecoderCounters decoderCounters) {

    }

    @Override
    public void onVideoEnabled(@NonNull AnalyticsListener.EventTime eventTime, @NonNull DecoderCounters decoderCounters) {

    }

    @Override
    public void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {

    }

    /**
     * Renderer-interface variant, left empty. Video format changes are logged and forwarded by the
     * AnalyticsListener overload further down.
     */
    @Override
    public void onVideoInputFormatChanged(@NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuse) {

    }

    @Override
    @Deprecated
    public void onVideoSizeChanged(@NonNull AnalyticsListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onVolumeChanged(@NonNull AnalyticsListener.EventTime eventTime, float volume) {
        // Forwards the player volume as a float, from 0 for silent to 1 for full, without logging.
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onVolumeChanged(volume);
        }
    }

    /**
     * Final, so subclasses cannot redirect it. It writes at debug level under logTag through
     * PlayerLogger.
     */
    public final void log(String msg) {
        PlayerLogger.d(logTag, msg);
    }

    @Override
    public void onAudioCodecError(@NonNull Exception audioCodecError) {

    }

    @Override
    public void onAudioDecoderInitialized(@NonNull AnalyticsListener.EventTime eventTime, @NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onAudioDecoderReleased(@NonNull String decoderName) {

    }

    @Override
    public void onAudioDisabled(@NonNull DecoderCounters decoderCounters) {

    }

    @Override
    public void onAudioEnabled(@NonNull DecoderCounters decoderCounters) {

    }

    @Override
    public void onAudioInputFormatChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuse) {
        // Logs the format in Format.toLogString form, then hands each listener the format together
        // with the decoder reuse evaluation, which may be null.
        log("onAudioInputFormatChanged "+ Format.toLogString(format));
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onAudioInputFormatChanged(format, decoderReuse);
        }
    }

    @Override
    public void onAudioPositionAdvancing(@NonNull AnalyticsListener.EventTime eventTime, long playoutStartSystemTimeMs) {

    }

    @Override
    public void onAudioSessionIdChanged(@NonNull AnalyticsListener.EventTime eventTime, int audioSessionId) {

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
    public void onAudioUnderrun(@NonNull AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    /**
     * Deprecated list-based cue callback, left empty. The CueGroup overload is empty as well, so
     * subtitle cues are not handled in this class.
     */
    @Override
    @Deprecated
    public void onCues(@NonNull AnalyticsListener.EventTime eventTime, @NonNull List cues) {

    }

    @Override
    public void onDrmSessionAcquired(@NonNull AnalyticsListener.EventTime eventTime, int state) {

    }

    public void onLoadStarted(@NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, int retryCount) {

    }

    @Override
    public void onRenderedFirstFrame(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Object output, long renderTimeMs) {
        // Forwards a bare notice with no output or render time, so listeners learn that a frame
        // was shown but not when.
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
    public void onVideoDecoderInitialized(@NonNull AnalyticsListener.EventTime eventTime, @NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoDecoderReleased(@NonNull String decoderName) {

    }

    @Override
    public void onVideoDisabled(@NonNull DecoderCounters decoderCounters) {

    }

    @Override
    public void onVideoEnabled(@NonNull DecoderCounters decoderCounters) {

    }

    @Override
    public void onVideoFrameProcessingOffset(@NonNull AnalyticsListener.EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {

    }

    @Override
    public void onVideoInputFormatChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuse) {
        // Handled like the audio input format: logged through Format.toLogString, then the format
        // and a possibly null reuse evaluation go to each listener.
        log("onVideoInputFormatChanged "+ Format.toLogString(format));
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onVideoInputFormatChanged(format, decoderReuse);
        }
    }

    /**
     * Renderer-interface variant, left empty. The EventTime overload at the end of the class is
     * the one that forwards size changes.
     */
    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {

    }

    @Override
    public void onAudioDecoderInitialized(@NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoDecoderInitialized(@NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoSizeChanged(@NonNull AnalyticsListener.EventTime eventTime, @NonNull VideoSize videoSize) {
        // Passes the whole VideoSize, so listeners get width, height and pixel aspect ratio
        // together. Nothing is logged here.
        for (CPExoplayerListener item:cpExoplayerListenerArrayList) {
            item.onVideoSizeChanged(videoSize);
        }
    }
}

/*
 * Wraps a CPExoPlayer engine into a content player with IMA ad breaks, thumbnail previews and
 * cache prewarming; Factory.create builds it and release ends it. preparePlayerInfo opens a
 * session: it resets any previous one, records the PlayRequest, then either runs VcmsFetchTask on
 * a background thread or loads a direct URL itself. Engine callbacks arrive in
 * ExoplayerEventListener, which tests the current MediaTag to send each event to the IMA control
 * for ads or to the CPPlayerStateBasePlayerListener list for content, and posts start-up tasks on
 * the main handler at the first content READY. User actions and timer ticks become WatchAction
 * reports that carry a freshly built PlayerAnalytics snapshot to the registered PlayerWatchables.
 * After release the engine field is null, so the null-guarded methods do nothing.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.zentevia.asiaplayplayerkit.EnvironmentConfig;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.vcms.model3.SubtitleInfo;
import com.zentevia.asiaplayplayerkit.model.SubtitleResource;
import com.zentevia.asiaplayplayerkit.PlayerMetadata;
import com.zentevia.asiaplayplayerkit.R;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.base.ExoplayerInitialization;
import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.zentevia.asiaplayplayerkit.exoplayer.CPExoPlayer;
import com.zentevia.asiaplayplayerkit.exoplayer.CPExoplayerListener;
import com.zentevia.asiaplayplayerkit.exoplayer.DataSourceCreator;
import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.zentevia.asiaplayplayerkit.exoplayer.MappingTrackDetailInfo;
import com.zentevia.asiaplayplayerkit.exoplayer.MediaTag;
import com.zentevia.asiaplayplayerkit.exoplayer.TrackType;
import com.zentevia.asiaplayplayerkit.ima.AdCuePointInfo;
import com.zentevia.asiaplayplayerkit.ima.AdViewControl;
import com.zentevia.asiaplayplayerkit.ima.CPIMATrackListener;
import com.zentevia.asiaplayplayerkit.ima.ExoPlayerMainVideoPlayBackController;
import com.zentevia.asiaplayplayerkit.ima.IMAUtils;
import com.zentevia.asiaplayplayerkit.ima.PlayerIMAControl;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.MeasuredInfo;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.prewarm.CachePrewarmController;
import com.zentevia.asiaplayplayerkit.prewarm.PlayerMediaCacheProvider;
import com.zentevia.asiaplayplayerkit.task.PreRollTaskWorker;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ImageLoader;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailCue;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailDrawer;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailHelper;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailWebVttLoader;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.WebVttThumbnail;
import com.zentevia.asiaplayplayerkit.ui.ThumbnailBitmapRenderer;
import com.zentevia.asiaplayplayerkit.util.PlayerNetworkUtils;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable;
import com.zentevia.asiaplayplayerkit.watchlog.WatchAction;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.corev3.VCMSHelperV3;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.Ad;
import androidx.media3.exoplayer.analytics.PlaybackStats;
import androidx.media3.common.Player;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailListener;
import unnamed.VcmsFetchTask;
import androidx.media3.common.VideoSize;
import androidx.media3.common.AdOverlayInfo;

/**
 * Listens for network type changes so they can be reported as ON_NETWORK_CHANGE watch actions;
 * Factory.create registers the player with the engine through addNetworkListener.
 */
public class CPPlayer2 implements NetworkTypeObserver.Listener {

    private static final String TAG = "CPPlayer2";

    /**
     * Incremented once in Factory.create and decremented in release only while released is still
     * false, so it counts players created and not yet released; it is static and shared by all
     * instances.
     */
    public static int instanceCount;
    /**
     * A CopyOnWriteArrayList, so every dispatch loop walks a snapshot and a listener may add or
     * remove listeners from inside a callback without breaking the loop; duplicates are allowed
     * here.
     */
    public final CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds each watchable once, because addPlayerWatchable ignores a watchable already present;
     * release clears it.
     */
    public final ArrayList<PlayerWatchable> watchables = new ArrayList<>();

    /**
     * Starts from EnvironmentConfig.obtain() and is replaced only by a non-null argument to
     * setEnvironConfiguration; getVcmsHelper and the metadata fetch read their endpoint, territory
     * and device model from it.
     */
    public EnvironmentConfig environmentConfig = EnvironmentConfig.obtain();
    @Nullable
    public Context appContext;
    @Nullable
    public CPExoPlayer exoPlayer;
    @Nullable
    public CPIMATrackListener imaTrackListener;
    @Nullable
    public PlayerIMAControl imaControl;
    @Nullable
    public ExoPlayerMainVideoPlayBackController mainVideoPlayBackController;
    @Nullable
    public PlayerTimer2 playerTimer;
    @Nullable
    public MediaStreamingInfo streamingInfo;
    public MediaProperties mediaProperties;
    public TrackPreferredParameters preferredParameters;
    public CPMediaInfo mediaInfo;
    public PlayerMetadata.MediaResourceMetadata mediaResourceMetadata = new PlayerMetadata.MediaResourceMetadata();
    public VCMSHelperV3 vcmsHelper;
    @Nullable
    public PreRollTaskWorker preRollWorker;
    /**
     * Set by preparePlayerInfo and read from engine callbacks, timer ticks and IMA callbacks; a
     * null value makes reportWatchAction and notifyWatchables send nothing.
     */
    @Nullable
    public volatile PlayRequest playRequest;

    /**
     * Incremented by reset, release and detachThumbnailDisplay, and handed with videoId to each
     * ThumbnailListener when loadThumbnailTrack starts a load.
     */
    public int generation = 0;
    public String videoId;

    @Nullable
    public ThumbnailBitmapRenderer thumbnailRenderer;
    @Nullable
    public ImageLoader thumbnailImageLoader;
    @Nullable
    public ThumbnailDrawer thumbnailDrawer;
    @Nullable
    public WebVttThumbnail webVttThumbnail;
    @Nullable
    public String thumbnailKey;
    /**
     * Records the last showThumbnail request even before a ThumbnailDrawer exists, so a drawer
     * created later in getThumbnailCue can be enabled at once.
     */
    public boolean thumbnailDrawEnabled = false;
    /**
     * The last time asked of refreshThumbnail; -1 means none, and detachThumbnailDisplay sets it
     * back to -1. A drawer created later redraws this time when it is 0 or more.
     */
    public long pendingThumbnailMillis = -1L;
    @Nullable
    public ThumbnailCue currentThumbnailCue;
    @Nullable
    public ThumbnailCallback thumbnailCallback;

    /**
     * In onTimerTick this holds the last content position second that was 0 or more, and it is the
     * value sent as progress; reset and the first content READY set it to 0.
     */
    public int retryCount;

    /**
     * A full-size black ImageView with id cp_warning_card, added hidden to the player view by
     * preparePlayerInfo and removed by clearWarningCardView.
     */
    public ImageView warningCardView;

    /**
     * Set only by release; every engine callback returns early once it is true.
     */
    public boolean released;
    /**
     * Set by the first content READY of a session and cleared by reset; it chooses between the
     * first-start tasks and the mid-roll resume path in onReady, and between restarting content
     * and posting StartPlayTask after an ad.
     */
    public boolean contentFirstReadyDone;
    /**
     * Set on any READY, ad or content, and not cleared in this class; with prepareThenWait it
     * decides whether an engine start after an ad plays at once.
     */
    public boolean contentReady;
    /**
     * Set by startPlaybackIfReady just before the engine's play and cleared by reset, so content
     * start-up runs once per session.
     */
    public boolean playStarted;

    public CPPlayerView playerView;
    /**
     * Bound to the main looper; start-up tasks, watchable request notices and thumbnail load
     * results all run on it in posting order.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True only when prewarm was asked for in Factory and PlayerMediaCacheProvider granted it to
     * this player; it gates cache warmup, prewarmNextMediaItem and releaseOwnedPrewarm.
     */
    public boolean cacheEnabled;

    @Nullable
    public CachePrewarmController prewarmController;

    /**
     * Registered on the engine in Factory.create; release clears the engine's listeners before
     * releasing it, so no callback reaches this player after that.
     */
    public final ExoplayerEventListener exoPlayerListener = new ExoplayerEventListener();

    /**
     * The player's listener on CPExoPlayer; the posted tasks (ContentStartTask, ...) reach the
     * player through it.
     */
    public class ExoplayerEventListener implements CPExoplayerListener {
        public final CPPlayer2 player = CPPlayer2.this;

        @Override
        public void onTimelineChanged() {

        }

        @Override
        public void onTracksChanged() {
            // Track changes while an ad plays are not forwarded; only content track changes reach
            // the listeners.
            PlayerLogger.d(TAG, "onTracksInfoChanged");
            if (isPlayingAd()) {
                return;
            }

            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onContentTracksInfoChanged();
            }
        }

        @Override
        public void onPlayerError(String tag, String trackType, Throwable error) {
            // Logged before the released check, so errors that arrive after release still appear
            // in the log and then go no further.
            Log.e(TAG, "onPlayerError : " +  error.getMessage(), error);
            if (released || exoPlayer == null) {
                return;
            }

            // The code in the pair may be null: a null code skips the listener notice, but the
            // watchables below still receive onPlayError with that null code.
            PlayerErrorPair errorPair = PlayerUtil.analyzeCPExoplayerError(mediaProperties, error);
            String errorCode = errorPair.code;
            String humanMessage = errorPair.message;
            ExoPlaybackException playbackException = null;
            if (error instanceof ExoPlaybackException) playbackException = (ExoPlaybackException) error;
            MediaTag mediaTag = exoPlayer.getCurrentMediaTag();
            // An error during an ad goes only to the IMA control; the content listeners and
            // watchables hear nothing of it.
            if (mediaTag != null && mediaTag.isAd()) {
                if (imaControl != null) imaControl.notifyAdErrorEvent(error);
            } else {
                PlayerLogger.v(TAG, "sendErrorLog " + errorCode);
                PlayerLogger.v(TAG, "sendErrorLog " + humanMessage);
                if (errorCode != null) {
                    sendErrorToListeners(errorCode, humanMessage, error);
                }

                //notify PlayerWatchable for error
                if (playRequest != null) {
                    // The clone is tested for null before use; position, tick and analytics are
                    // read once before the loop, so every watchable receives the same values.
                    PlayRequest request = playRequest.clone();
                    long tickMillis = getTickClockMillis();
                    long currentPosition = getCurrentPosition();
                    PlayerAnalytics analytics = buildAnalytics();
                    if (request != null) {
                        for (PlayerWatchable watchable : watchables) {
                            // A new Bundle per watchable holds the request metadata plus the media
                            // resource metadata under KEY_MEDIA_METADATA.
                            Bundle bundle = new Bundle();
                            if (request.metaData != null) bundle.putAll(request.metaData);
                            PlayerTimeClock playerTimeClock = new PlayerTimeClock(currentPosition, tickMillis);
                            bundle.putParcelable("KEY_MEDIA_METADATA", mediaResourceMetadata);
                            watchable.onPlayError(request.clone(), playerTimeClock, analytics.copy(), bundle, errorCode, humanMessage, playbackException);
                        }
                    }
                }

            }
        }

        @Override
        public void onReady() {
            CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> listeners = CPPlayer2.this.listeners;
            Handler handler = mainHandler;
            if (released || exoPlayer == null) {
                return;
            }

            PlayerLogger.d(TAG, "STATE_READY");
            // The state change is sent before the ad or content branch, so listeners hear READY
            // for ads too.
            notifyPlaybackStateChanged(CPPlayer2.this);
            MediaTag mediaTag = exoPlayer.getCurrentMediaTag();
            // For an ad, listeners get onAdReadyToStartPlay only when the IMA control reports the
            // ad ready; the early return keeps the content tasks below from being posted.
            if (mediaTag != null && mediaTag.isAd()) {
                if (imaControl != null) {
                    Ad ad = mediaTag.getAd();
                    boolean ready = imaControl.notifyAdLoadReadyEvent();
                    if (ready) {
                        for (CPPlayerStateBasePlayerListener listener : listeners) {
                            listener.onAdReadyToStartPlay(ad);
                        }
                    }
                }
                contentReady = true;
                return;
            }

            // Posted on every content READY, including each one after rebuffering.
            handler.post(new ContentBufferReadyTask(this));
            // The flag is set before the four tasks are posted, so later READY events of the same
            // session take the else branch; the handler runs the tasks in posting order after this
            // callback returns.
            if (!contentFirstReadyDone) {
                PlayerLogger.d(TAG, "Ready and Start ToPlay ");
                retryCount = 0;
                contentFirstReadyDone = true;
                handler.post(new PreferredTrackTask(this));
                handler.post(new ReadyToPlayTask(this));
                handler.post(new ProcessStartToPlayTask(this));
                handler.post(new ContentStartTask(this));
            } else {
                //如有中插片
                if (imaControl != null && imaControl.getImaProcedureState() == PlayerIMAControl.ImaProcedureState.CONTENT_REQUEST) {
                    imaControl.reportContentReady();
                    for (CPPlayerStateBasePlayerListener listener : listeners) {
                        listener.onAdResumeContentReadyToContinuePlay();
                    }
                }
            }

            contentReady = true;
        }

        @Override
        public void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
            PlayerLogger.d(TAG, "onAudioInputFormatChanged");
            CPPlayer2 player = CPPlayer2.this;
            if (player.isPlayingAd()) {
                return;
            }
            // Ad audio format changes are skipped above; content changes go out as an AUDIO_TYPE
            // TrackFormatInfo.
            TrackFormatInfo trackFormatInfo = TrackFormatInfo.obtain(TrackType.AUDIO_TYPE, format);
            for (CPPlayerStateBasePlayerListener listener : player.listeners) {
                listener.onContentAudioTrackChanged(trackFormatInfo);
            }
        }

        @Override
        public void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
            PlayerLogger.d(TAG, "onVideoInputFormatChanged " + Format.toLogString(format));
            if (isPlayingAd()) {
                return;
            }

            TrackFormatInfo trackFormatInfo = TrackFormatInfo.obtain(TrackType.VIDEO_TYPE, format);
            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onContentVideoTrackChanged(trackFormatInfo);
            }

            // A content video format change is also reported to watchables as
            // ON_CONTENT_RESOLUTION_CHANGE.
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.ON_CONTENT_RESOLUTION_CHANGE);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            if (isPlayingAd()) {

                return;
            }

            // Only seek discontinuities are forwarded; the position is cut to whole seconds by
            // integer division, so 65900 ms reaches listeners as 65.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                //This discontinuity occurred as a result of the player seeking.
                for (CPPlayerStateBasePlayerListener listener : listeners) {
                    //ms -> second
                    listener.onContentPositionDiscontinuitySeek((int) (newPosition.positionMs / 1000));
                }

            }
        }

        @Override
        public void onBuffering() {
            PlayerLogger.d(TAG, "STATE_BUFFERING");
            if (released || exoPlayer == null) {
                return;
            }
            // The state change is sent for ads as well; an ad then only tells the IMA control,
            // while content buffering posts a ContentBufferingTask.
            notifyPlaybackStateChanged(CPPlayer2.this);
            if (isPlayingAd()) {
                if (imaControl != null) {
                    imaControl.notifyAdBufferingEvent();
                }
                return;
            }
            mainHandler.post(new ContentBufferingTask(this));
        }

        @Override
        public void onIdle() {
            PlayerLogger.d(TAG, "STATE_IDLE");
            if (released || exoPlayer == null) {
                return;
            }
            notifyPlaybackStateChanged(CPPlayer2.this);
            // For content, an idle engine is reported only through the state change above.
            if (isPlayingAd()) {
                if (imaControl != null) {
                    imaControl.notifyAdIdleEvent();
                }
            }
        }

        @Override
        public void onEnded() {
            PlayerLogger.d(TAG, "onEnded");

            if (released || exoPlayer == null) {
                return;
            }

            notifyPlaybackStateChanged(CPPlayer2.this);
            MediaTag mediaTag = exoPlayer.getCurrentMediaTag();
            // An ended ad tells IMA and the listeners onAdEnd; ended content tells IMA that
            // content is complete, reports CONTENT_MEDIA_END to watchables and then calls
            // onContentCompleted.
            if (mediaTag != null && mediaTag.isAd()) {
                if (imaControl != null) imaControl.notifyAdEndEvent();
                Ad ad = mediaTag.getAd();
                for (CPPlayerStateBasePlayerListener listener : listeners) {
                    listener.onAdEnd(ad);
                }
            } else {
                //內容播放完畢 notifyContentComplete
                if (imaControl != null) imaControl.notifyContentComplete();
                reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CONTENT_MEDIA_END);
                PlayerLogger.d(TAG, "STATE_ENDED");
                for (CPPlayerStateBasePlayerListener listener : listeners) {
                    listener.onContentCompleted();
                }
            }

        }

        @Override
        public void onIsPlayingChanged(boolean playing) {
            PlayerLogger.d(TAG, "onIsPlayingChanged " + playing);
            if (exoPlayer == null || released) return;

            if (isPlayingAd()) {
                // The Ad stays null when the current tag is missing or not an ad, and listeners
                // receive that null.
                Ad ad = null;
                if (exoPlayer != null) {
                    MediaTag mediaTag = exoPlayer.getCurrentMediaTag();
                    if (mediaTag != null && mediaTag.isAd()) {
                        ad = mediaTag.getAd();
                    }
                }

                for (CPPlayerStateBasePlayerListener listener : listeners) {
                    listener.onAdIsPlayingChanged(ad, playing);
                }
                return;

            }

            // Content playing changes reach watchables first, then the listeners.
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CONTENT_PLAYING_CHANGED);
            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onContentIsPlayingChanged(playing);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (released || exoPlayer == null) return;

            if (!isPlayingAd()) {
                PlayerLogger.d(TAG, "onRenderedFirstFrame ");

            }
        }

        @Override
        public void onUnsupportedDrm(Throwable cause) {
            if (released || exoPlayer == null) return;

            if (isPlayingAd()) {
                if (imaControl != null) {
                    imaControl.notifyAdErrorEvent(cause);
                }
                return;
            }

            // A DRM failure on content sends a fixed code and message straight to the listeners,
            // without the error analysis and without a watchable report.
            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onContentPlayerError("rendering-drm-0001", "drm session manager exceptions", cause);
            }
        }

        @Override
        public final void onVolumeChanged(float volume) {
        }

        @Override
        public final void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            if (isPlayingAd()) {
                return;
            }

            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onVideoSizeChanged(videoSize);
            }
        }

        @Override
        public void onPlayWhenReady(boolean playWhenReady, int playWhenReadyChangeReason) {
            CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> listeners = CPPlayer2.this.listeners;
            CPPlayer2 player = CPPlayer2.this;
            if (player.exoPlayer == null || player.released) return;
            PlayerLogger.d(TAG, "onPlayWhenReady " + playWhenReady);
            notifyPlaybackStateChanged(player);
            // During an ad the IMA control is told to resume or pause; only a pause also tells the
            // listeners, with the Ad of the current media item.
            if (player.isPlayingAd()) {
                if (player.imaControl == null) return;
                if (playWhenReady) {
                    player.imaControl.notifyAdResume();
                } else {
                    player.imaControl.notifyAdPauseEvent();
                    for (CPPlayerStateBasePlayerListener listener : listeners) {
                        listener.onAdPause(player.imaControl.getAdFromCurrentMediaItem());
                    }
                }
                return;
            }

            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onContentPlayWhenReadyChanged(playWhenReady, playWhenReadyChangeReason);

            }
        }

        @Override
        public void onPlaybackParametersChanged(float speed) {
            PlayerLogger.d(TAG, "onPlaybackParametersChanged " + speed);
            if (isPlayingAd()) {
                return;
            }

            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onContentPlaybackParametersChanged(speed);

            }
        }

        @Override
        public void onDroppedFrames(int count, long elapsedMs) {
            PlayerLogger.d(TAG, "onDroppedFrames " + count + " " + elapsedMs);
        }

        @Override
        public void onRetryHappened(String applicationState, Throwable cause, int errorCount) {
            if (cause != null) {
                // Logged before the released check, as in onPlayerError; only content retries
                // reach the listeners as warnings.
                Log.e(TAG, "onRetryHappened : " + applicationState + " " + cause.getMessage(), cause);
            }else {
                Log.e(TAG, "onRetryHappened");
            }
            if (released || exoPlayer == null) return;
            PlayerLogger.e(TAG, "sendErrorEventToCallback " + cause);
            if (isPlayingAd()) {
                return;
            }

            CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> listeners = CPPlayer2.this.listeners;
            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onContentRetryWarning(applicationState, cause);
            }
        }

        @Override
        public void onRetrySuccess(Throwable preError) {
            PlayerLogger.e(TAG, "sendRetrySuccessEventToCallback " + preError);
            if (isPlayingAd()) {
                return;
            }

            CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> listeners = CPPlayer2.this.listeners;
            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onContentRetrySuccess(preError);
            }
        }

        @Override
        public void onPlaybackStatsReady(AnalyticsListener.EventTime contentPosition, PlaybackStats playbackStats) {
        }

    }

    public boolean hasMediaTask() {
        // True only with an engine that holds a media item, a player not released and a recorded
        // play request.
        return (exoPlayer != null && exoPlayer.hasMediaItem() && !released && playRequest != null);
    }

    /**
     * Starts from an empty PlayerAnalytics and fills it only when the engine exists; the
     * resolution, bitrate and codec fields need a current video format, and the audio bitrate and
     * language need a current audio format.
     */
    public final PlayerAnalytics buildAnalytics() {
        PlayerAnalytics analytics = new PlayerAnalytics();
        try {
            if (exoPlayer != null) {
                TrackFormatInfo videoTrack = exoPlayer.getCurrentVideoTrackFormat();
                if (videoTrack != null) {
                    analytics.setResolution(videoTrack.resolutionWidth, videoTrack.resolutionHeight);
                    analytics.setVideoBitrate(videoTrack.bitrate);
                    analytics.setVideoFrameRate(videoTrack.frameRate);
                    analytics.setSchemeType(videoTrack.schemeType);
                    analytics.setCodec(videoTrack.codec);
                }
                TrackFormatInfo audioTrack = exoPlayer.getCurrentAudioTrackFormat();
                if (audioTrack != null) {
                    analytics.setAudioBitrate(audioTrack.bitrate);
                    analytics.setAudioLanguage(getCurrentAudioLanguage());
                }
                analytics.setSubtitleLanguage(getCurrentSubtitleLanguage());
                MeasuredInfo measuredInfo = exoPlayer.getMeasureInfo();
                if (measuredInfo != null) {
                    analytics.setBandwidth(measuredInfo.bandwidth);
                }
                analytics.setNetworkType(exoPlayer.getNetworkTypeString());
                analytics.setSpeedRate(exoPlayer.getSpeedRate());
                analytics.setVideoDuration(getContentDurationSecond());
                analytics.setTotalBufferedDurationSecond((int)exoPlayer.getTotalBufferedDuration());
                analytics.setBufferedPositionSecond((int) exoPlayer.getBufferedPosition());
                analytics.setLiveOffsetMillSecond(exoPlayer.getCurrentLiveOffset());
                analytics.setPlayWhenReady(exoPlayer.getPlayWhenReady());
                analytics.setPlayBackAndPlayState(getPlayBackAndPlayState());
                analytics.setInAdPlaying(isPlayingAd());
                analytics.setVideoTrack(exoPlayer.getCurrentVideoTrackFormat());
                analytics.setAudioTrack(exoPlayer.getCurrentAudioTrackFormat());
                analytics.setTextTrack(exoPlayer.getCurrentTextTrackFormat());
                analytics.setCurrentPlayPositionSecond((int) getContentPositionSecond());
                analytics.setIsLive(exoPlayer.isCurrentMediaItemLive());
            }

        }catch (RuntimeException e) {
            if (PlayerLogger.isLoggingEnabled()) {
                PlayerLogger.e("CPPlayer2", "updatePlayerAnalytics", e);
                throw e;
            }
        }


        return analytics;
    }

    public PlayerAnalytics getPlayerAnalytics() {
        return buildAnalytics();
    }

    /**
     * A level of 0 shows subtitles and any other level hides them, for example 1 passes false; the
     * change is reported as CHANGE_SUBTITLE.
     */
    @Deprecated
    public void showSubtitle(int subtitleLevel) {
        if (exoPlayer != null) {
            exoPlayer.showSubtitle(subtitleLevel == 0);
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CHANGE_SUBTITLE);
        }
    }

    public boolean isMediaAvailable() {
        return (exoPlayer != null) && exoPlayer.isMediaItemAvailable();
    }

    public boolean hasSubtitles() {
        if (exoPlayer != null) {
            return exoPlayer.hasSubtitles();
        }

        return false;
    }

    public void setSpeedRate(float playbackSpeed) {
        if (exoPlayer != null) {
            exoPlayer.setSpeedRate(playbackSpeed);
        }
        // Reported even without an engine; the position then reads -1.
        reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.REQUEST_PLAY_SPEED_CHANGE);
    }

    public float getSpeedRate() {
        if (exoPlayer != null) {
            return exoPlayer.getSpeedRate();
        }
        // With no engine the speed reads 0, not 1.
        return 0f;
    }

    public long getTotalBufferedDuration() {
        if (exoPlayer != null) {
            return exoPlayer.getTotalBufferedDuration();
        }
        // -1 marks that there is no engine.
        return -1L;
    }

    public long getTotalBufferedDurationSecond() {
        return getTotalBufferedDuration();
    }


    public void setPreventsDisplaySleepDuringVideoPlayback(boolean preventDisplaySleep) {
        if (exoPlayer != null) {
            exoPlayer.setPreventsDisplaySleepDuringVideoPlayback(preventDisplaySleep);
        }
    }

    public void resetAudioTrack() {
        if (exoPlayer != null) {
            exoPlayer.resetAudioTrack();
        }
    }

    public void resetSubtitleTrack() {
        if (exoPlayer != null) {
            exoPlayer.resetTextTrack();
        }
    }

    public void resetVideoTrack() {
        if (exoPlayer != null) {
            exoPlayer.resetVideoTrack();
        }
    }

    /**
     * A null id resets video track selection; any other id is passed as a one-element list.
     */
    public void setVideoTrack(String trackId) {
        if (exoPlayer != null) {
            if (trackId == null) exoPlayer.resetVideoTrack();
            else {
                exoPlayer.setTrackByTrackId(TrackType.VIDEO_TYPE, ImmutableList.of(trackId));
            }
        }
    }

    /**
     * A null id resets audio track selection; any other id is passed as a one-element list.
     */
    public void setAudioTrack(String trackId) {
        if (exoPlayer != null) {
            if (trackId == null) exoPlayer.resetAudioTrack();
            else {
                exoPlayer.setTrackByTrackId(TrackType.AUDIO_TYPE, ImmutableList.of(trackId));
            }
        }
    }

    /**
     * trackId must not be null, since ImmutableList.of throws NullPointerException for a null
     * element.
     */
    public void setTrackByTrackId(TrackType trackType, String trackId) {
        if (exoPlayer != null) {
            exoPlayer.setTrackByTrackId(trackType, ImmutableList.of(trackId));
        }
    }

    public void mute(boolean muted) {
        if (exoPlayer != null) {
            exoPlayer.mute(muted);
        }
    }

    /**
     * Sets the preferred audio language on the engine and reports CHANGE_AUDIO; nothing happens
     * without an engine.
     */
    public void setAudioTrackByLanguage(String language) {
        if (exoPlayer != null) {
            exoPlayer.setPreferAudioLanguage(language);
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CHANGE_AUDIO);
        }
    }

    /**
     * Sets the preferred subtitle language and reports it as CHANGE_SUBTITLE, the same action used
     * for showing or hiding subtitles.
     */
    public void setSubtitleTrackByLanguage(String language) {

        if (exoPlayer != null) {
            exoPlayer.setPreferSubtitleLanguage(language);
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CHANGE_SUBTITLE);
        }
    }

    public void showSubtitle(boolean showSubtitle) {
        if (exoPlayer != null) {
            exoPlayer.showSubtitle(showSubtitle);
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CHANGE_SUBTITLE);
        }
    }

    /**
     * setting back device volume
     *
     * @param deviceVolume the new device volume
     */
    public void setDeviceVolume(int deviceVolume) {
        if (exoPlayer != null) {
            exoPlayer.setDeviceVolume(deviceVolume);
        }
    }

    /**
     * read back device volume
     *
     * @return device volume is obtain
     */
    public int getDeviceVolume() {
        // Reads 1 when there is no engine.
        int deviceVolume = 1;
        if (exoPlayer != null) {
            deviceVolume = exoPlayer.getDeviceVolume();
        }
        return deviceVolume;
    }

    public void setEnvironConfiguration(EnvironmentConfig config) {
        // A null config is ignored and the current one kept.
        if (config != null) this.environmentConfig = config;
    }

    public boolean isMuted() {
        //CPExoPlayer execution
        if (exoPlayer != null) {
            return exoPlayer.isMuted();
        }
        return false;
    }

    /**
     * During an ad with a playback controller, the content position is the controller's pending
     * content second rather than the engine position, which then belongs to the ad; -1 without an
     * engine.
     */
    public long getContentPositionSecond() {
        long contentPosition = -1L;

        if (exoPlayer != null) {
            if (isPlayingAd() && mainVideoPlayBackController != null) {
                contentPosition = mainVideoPlayBackController.getContentPendingPositionSecond();
            }else {
                contentPosition = exoPlayer.getCurrentPositionSecond();
            }
        }
        return contentPosition;
    }

    /**
     * Same choice as getContentPositionSecond: the controller's content duration during an ad, the
     * engine duration otherwise, and C.TIME_UNSET without an engine.
     */
    public long getContentDurationSecond() {
        long contentDuration = C.TIME_UNSET;

        if (exoPlayer != null) {
            if (isPlayingAd() && mainVideoPlayBackController != null) {
                contentDuration = mainVideoPlayBackController.getContentDurationSecond();
            }else {
                contentDuration = exoPlayer.getDurationSecond();
            }
        }
        return contentDuration;
    }

    public boolean isLiveStreaming() {
        // Live means the streaming info's video type is CHANNEL; isLiveMediaResource makes the
        // same test.
        return streamingInfo != null && streamingInfo.videoType == VideoType.CHANNEL;
    }

    /**
     * Null and already registered watchables are ignored.
     */
    public void addPlayerWatchable(@Nullable PlayerWatchable playerWatchable) {
        if (playerWatchable != null && !watchables.contains(playerWatchable))
            watchables.add(playerWatchable);
    }

    public void removePlayerWatchable(@Nullable PlayerWatchable playerWatchable) {
        if (playerWatchable != null && watchables.contains(playerWatchable))
            watchables.remove(playerWatchable);
    }

    /**
     * tickSecond is the content position and tickMillis the timer clock; each watchable gets a new
     * Bundle with the request metadata and KEY_MEDIA_METADATA, plus a PlayerTimeClock built from
     * both values.
     */
    public final void notifyWatchables(@Nullable PlayRequest playReq, long tickSecond, @Nullable PlayerAnalytics analytics, long tickMillis, WatchAction playerAction) {
        if (playReq == null) return;

        for (PlayerWatchable watchable : watchables) {
            Bundle bundle = new Bundle();
            if (playReq.metaData != null) bundle.putAll(playReq.metaData);
            bundle.putParcelable("KEY_MEDIA_METADATA", mediaResourceMetadata);
            PlayerTimeClock playerTimeClock = new PlayerTimeClock(tickSecond, tickMillis);
            watchable.onPlayerWatchLog(playerAction, playReq.clone(), playerTimeClock, analytics.copy(), bundle);
        }
    }

    /**
     * Looks up the cue for the given time and asks the image loader to fetch that cue's image
     * ahead of display; onTimerTick calls this with the current second times 1000 for non-live
     * content.
     */
    public void preCacheThumbnail(long timeMs) {
        if (!isThumbnailAvailable() || webVttThumbnail == null || thumbnailImageLoader == null) return;

        ThumbnailCue cue = getThumbnailCue(timeMs);
        if (cue == null) {
            PlayerLogger.v(TAG, "preCacheThumbnail has no cue");
            return;
        }

        thumbnailImageLoader.preCacheImage(Collections.singletonList(cue.imageUrl));
    }

    /**
     * Needs both a loaded WebVTT thumbnail track and a device that ThumbnailHelper accepts; the
     * reason for a false result is logged.
     */
    public boolean isThumbnailAvailable() {
        boolean vttReady = webVttThumbnail != null;
        boolean deviceOk = ThumbnailHelper.isDeviceAvailableForThumbnail(appContext);
        boolean ready = vttReady && deviceOk;
        if (!ready) {
            PlayerLogger.d(TAG, "Thumbnail: isThumbnailAvailable=false"
                            + " webVttReady=" + vttReady
                            + " deviceOk=" + deviceOk);
        }
        return ready;
    }

    /**
     * Creates the ThumbnailDrawer lazily on first use: at once when the renderer reports itself
     * available, otherwise from a callback once its layout is ready.
     */
    @Nullable
    public final ThumbnailCue getThumbnailCue(long timeMs) {
        if (!isThumbnailAvailable()) return null;

        if (thumbnailDrawer == null && isThumbnailAvailable() && thumbnailImageLoader != null && thumbnailRenderer != null) {
            if (thumbnailRenderer.isAvailable()) {
                // The drawer is assigned before refreshThumbnail runs, so the nested
                // getThumbnailCue call finds it and does not build another.
                thumbnailDrawer = new ThumbnailDrawer(thumbnailImageLoader, thumbnailRenderer.getViewRect());
                if (thumbnailDrawEnabled) {
                    thumbnailDrawer.enableDraw(true);
                    if (pendingThumbnailMillis >= 0) {
                        refreshThumbnail(pendingThumbnailMillis);
                    }
                }
            } else thumbnailRenderer.waitForLayoutReady(() -> {
                thumbnailDrawer = new ThumbnailDrawer(thumbnailImageLoader, thumbnailRenderer.getViewRect());
                if (thumbnailDrawEnabled) {
                    thumbnailDrawer.enableDraw(true);
                    if (pendingThumbnailMillis >= 0) {
                        refreshThumbnail(pendingThumbnailMillis);
                    }
                }
                // The callback is a Kotlin function type, so the lambda returns kotlin.Unit.
                return kotlin.Unit.INSTANCE;
            });
        }

        // The lookup key is the time times 1000, so 12000 ms asks for 12000000; only the first
        // matching cue is used.
        List<ThumbnailCue> cues = webVttThumbnail.getThumbnailCues(timeMs * 1000L);
        if (cues == null || cues.isEmpty()) return null;

        return cues.get(0);
    }

    public String getCurrentSubtitleLanguage() {
        // Null when there is no engine, subtitles are hidden or no text format is current; an
        // invalid language code reads C.LANGUAGE_UNDETERMINED.
        if (exoPlayer != null && exoPlayer.isSubtitleShown()) {
            TrackFormatInfo trackFormatInfo = exoPlayer.getCurrentTextTrackFormat();
            if (trackFormatInfo != null) {
                if (ExoplayerUtil.isValidLanguageCode(trackFormatInfo.language)) {
                    return ExoplayerUtil.unNormalizedToCommonLocaleString(trackFormatInfo.language);
                }
                return C.LANGUAGE_UNDETERMINED;
            }
        }

        return null;
    }

    public TrackFormatInfo getCurrentSubtitleTrack() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentTextTrackFormat();
        }

        return null;
    }

    public String getCurrentAudioLanguage() {
        // Unlike the subtitle language, this does not depend on any shown flag: null only without
        // an engine or a current audio format.
        if (exoPlayer != null) {
            TrackFormatInfo trackFormatInfo = exoPlayer.getCurrentAudioTrackFormat();
            if (trackFormatInfo != null) {
                if (ExoplayerUtil.isValidLanguageCode(trackFormatInfo.language)) {
                    return ExoplayerUtil.unNormalizedToCommonLocaleString(trackFormatInfo.language);
                }
                return C.LANGUAGE_UNDETERMINED;
            }
        }

        return null;
    }

    public TrackFormatInfo getCurrentAudioTrack() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentAudioTrackFormat();
        }
        return null;
    }

    public TrackFormatInfo getCurrentVideoTrack() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentVideoTrackFormat();
        }
        return null;
    }

    /**
     * An empty list without an engine; otherwise the engine's list itself is returned.
     */
    public List<TrackFormatInfo> getVideoTrackList() {
        List<TrackFormatInfo> trackFormatInfoList = new ArrayList<>();
        if (exoPlayer != null) {
            trackFormatInfoList = exoPlayer.getVideoTrackList();
        }
        return trackFormatInfoList;
    }

    public List<TrackFormatInfo> getAudioTrackList() {
        List<TrackFormatInfo> trackFormatInfoList = new ArrayList<>();
        if (exoPlayer != null) {
            trackFormatInfoList = exoPlayer.getAudioTrackList();
        }
        return trackFormatInfoList;
    }

    public List<TrackFormatInfo> getSubtitleTrackList() {
        List<TrackFormatInfo> trackFormatInfoList = new ArrayList<>();
        if (exoPlayer != null) {
            trackFormatInfoList = exoPlayer.getTextTrackList();
        }
        return trackFormatInfoList;
    }

    public float getVolume() {
        if (exoPlayer != null) return exoPlayer.getVolume();

        return 1f;
    }

    public VideoSize getVideoSize() {
        return exoPlayer.getVideoSize();
    }

    /**
     * One entry per audio track in track order, duplicates kept; a track with an invalid code adds
     * C.LANGUAGE_UNDETERMINED, so three tracks give three entries.
     */
    public List<String> getAudioLanguageList() {
        List<TrackFormatInfo> trackFormatInfoList = getAudioTrackList();
        ArrayList<String> audioLanguageList = new ArrayList<>();
        if (trackFormatInfoList != null) {
            for (TrackFormatInfo trackFormatInfo : trackFormatInfoList) {
                if (ExoplayerUtil.isValidLanguageCode(trackFormatInfo.language)) {
                    audioLanguageList.add(ExoplayerUtil.unNormalizedToCommonLocaleString(trackFormatInfo.language));
                } else {
                    audioLanguageList.add(C.LANGUAGE_UNDETERMINED);
                }
            }
        }
        return audioLanguageList;
    }

    public List<String> getSubtitleLanguageList() {
        // One entry per subtitle track in track order, invalid codes becoming
        // C.LANGUAGE_UNDETERMINED; the capacity of 3 only presizes the list.
        ArrayList<String> subtitleLanguageList = new ArrayList<>(3);
        List<TrackFormatInfo> trackFormatInfoList = getSubtitleTrackList();

        if (trackFormatInfoList != null) {
            for (TrackFormatInfo trackFormatInfo : trackFormatInfoList) {
                if (ExoplayerUtil.isValidLanguageCode(trackFormatInfo.language)) {
                    subtitleLanguageList.add(ExoplayerUtil.unNormalizedToCommonLocaleString(trackFormatInfo.language));
                } else {
                    subtitleLanguageList.add(C.LANGUAGE_UNDETERMINED);
                }
            }
        }
        return subtitleLanguageList;
    }

    /**
     * Add listener
     *
     * @param listener CP player listener
     */
    public void addListener(CPPlayerStateBasePlayerListener listener) {
        // The same listener added twice is called twice per event, as the list does not check for
        // duplicates.
        listeners.add(listener);
    }

    /**
     * Remove listener
     *
     * @param listener CP player listener
     */
    public void removeListener(CPPlayerStateBasePlayerListener listener) {
        if (listener == null) return;

        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Remove all the added listeners
     */
    public void removeListener() {
        // Also drops the IMA track listener, so ad events stop being forwarded as well.
        listeners.clear();

        imaTrackListener = null;
    }

    /**
     * @param imaTrackListener setting ima track listener for trace tracks
     */
    public void setCpIMATrackListener(CPIMATrackListener imaTrackListener) {
        this.imaTrackListener = imaTrackListener;
    }

    /**
     * 設定外部CPPlayerView
     *
     * @param playerView 播放器畫面
     */
    public void setPlayerView(CPPlayerView playerView) {
        // The stored view is where preparePlayerInfo places the warning card and where the ad
        // container comes from, so it should be set before preparing; it also reaches the engine
        // if one exists.
        this.playerView = playerView;
        if (exoPlayer != null) {
            exoPlayer.setPlayerView(playerView);
        }
    }

    public PlayRequest getLastPlayRequest() {
        return playRequest;
    }

    /**
     * Plays a downloaded title from its player properties: the video file, licence file, rating
     * card, start second and subtitles stand in the video properties under VideoPropertyKey's
     * names, shown in the properties' player view.
     */
    public void preparePlayerInfo(PlayerProperties properties) {
        // Each subtitle list item is cast to SubtitleResource, so an item of another type throws
        // ClassCastException; a missing or non-Integer start second becomes 0.
        Map<String, Object> video = properties.getVideoProperties();
        List<SubtitleInfo> subtitles = new ArrayList<>();
        Object list = video.get(VideoPropertyKey.OFFLINE_SUBTITLE_INTO_LIST);
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                SubtitleResource resource = (SubtitleResource) item;
                SubtitleInfo info = new SubtitleInfo();
                info.language = resource.getLanguage();
                info.src = resource.getLink();
                subtitles.add(info);
            }
        }
        Object startSecond = video.get(VideoPropertyKey.START_SEC);
        // The view is set before the request is prepared, so the warning card is added to this
        // view.
        setPlayerView(properties.getPlayerView());
        preparePlayerInfo(properties.getPlayerContext(), PlayRequest.createOfflineRequest(
                (String) video.get(VideoPropertyKey.OFFLINE_VIDEO_FILE_PATH), subtitles,
                (String) video.get(VideoPropertyKey.OFFLINE_RATING_CARD_FILE_PATH),
                (String) video.get(VideoPropertyKey.OFFLINE_LICENSE_ID_FILE),
                startSecond instanceof Integer ? (Integer) startSecond : 0, null));
    }

    /**
     * Play media task from parameters
     *
     * @param context     Application Context
     * @param confRequest configure PlayRequest
     */
    //MARK: prepare media task flow
    public void preparePlayerInfo(Context context, PlayRequest confRequest) {
        // A pending prewarm is cancelled, and an earlier session is reset when an engine exists,
        // which stops playback, clears IMA and the timer and bumps generation.
        cancelPrewarm();

        if (exoPlayer != null) {
            reset();
        }

        videoId = confRequest.videoId;
        playRequest = confRequest;
        appContext = context.getApplicationContext();
        streamingInfo = new MediaStreamingInfo();
        if (playerView != null) {
            // Any earlier warning card with the same id is removed first, so the view holds at
            // most one.
            if (playerView.findViewById(R.id.cp_warning_card) != null) {
                playerView.removeView(playerView.findViewById(R.id.cp_warning_card));
            }

            warningCardView = new ImageView(context);
            warningCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            warningCardView.bringToFront();
            warningCardView.setX(0);
            warningCardView.setY(0);
            warningCardView.setVisibility(View.GONE);
            warningCardView.setBackgroundColor(Color.BLACK);
            warningCardView.setId(R.id.cp_warning_card);
            playerView.addView(warningCardView);
        }
        // The watchables hear of the request on a later main-loop turn, not during this call.
        mainHandler.post(() -> {
            // Each watchable receives its own clone of the request, while the player is not
            // released.
            if (!released && watchables != null) {
                for (Object watchable : watchables) {
                    ((PlayerWatchable) watchable).onPlayRequestReceived(confRequest.clone());
                }
            }
        });
        EnvironmentConfig config = environmentConfig;
        // Without a URL the media info is fetched through VcmsFetchTask; an empty or null device
        // model in the config falls back to Build.MODEL.
        if (confRequest.videoUrl == null) {
            vcmsHelper = getVcmsHelper();
            long elapseSecond = confRequest.elapseSecond;
            String deviceModel = config.vcmdDeviceModel;
            deviceModel = deviceModel == null || deviceModel.length() == 0 ? Build.MODEL : deviceModel;

            // A new single-thread executor runs the one fetch; shutdown lets that submitted task
            // finish and then ends the thread.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new VcmsFetchTask(this, confRequest, config, deviceModel, context, elapseSecond));
            executorService.shutdown();
        } else {
            Uri uri = Uri.parse(confRequest.videoUrl);
            String extension = null;
            if (!TextUtils.isEmpty(extension)) {
                throw new IllegalStateException();
            }
            // In this branch only C.CONTENT_TYPE_OTHER loads. A direct URL of any other type returns
            // without loading anything.
            int streamType = Util.inferContentType(uri);
            if (streamType == C.CONTENT_TYPE_OTHER) {
                //rawUri case
                MediaProperties mediaProperties = PlayerUtil.buildMediaProperties(confRequest,null);
                if (!released) {
                    // Any earlier timer is destroyed before the new one is set up, so one timer at
                    // a time drives onTimerTick.
                    PlayerTimer2 timer = playerTimer;
                    if (timer != null) {
                        timer.destroy();
                    }
                    playerTimer = new PlayerTimer2();
                    playerTimer.setup(this::onTimerTick);

                }
                // Loads from the request's start second (none, -1, when it is 0: a trailer, or an
                // offline title from its start) with no preferred parameters, and plays as soon as
                // it is ready.
                startLoadContentMedia(mediaProperties, confRequest.elapseSecond > 0 ? ExoplayerUtil.secondToMs(confRequest.elapseSecond) : -1, null, true);
            }

            return;
        }
    }

    /**
     * The engine must exist, since it is dereferenced; the properties and preferences kept here
     * are read again by error analysis and by startContentWithSecondInternal when content resumes
     * after an ad.
     */
    public final void startLoadContentMedia(MediaProperties mediaProperties, long seekStartPollMs, TrackPreferredParameters preferredParameters, boolean playWhenReady) {
        PlayerLogger.v(TAG, "startLoadContentMedia " + playWhenReady);
        this.mediaProperties = mediaProperties;
        this.preferredParameters = preferredParameters;
        //MARK: start to play when startLoadContentMedia
        exoPlayer.startToPlay(mediaProperties, preferredParameters, seekStartPollMs, new MediaTag(), playWhenReady);
        // The timer resumes after the load is started.
        if (playerTimer != null) playerTimer.resume();
    }

    public void shutdown() {
        // stop() resets the session before release tears down the engine.
        stop();
        release();
    }

    public void stop() {
        stop(true);
    }

    public void stop(boolean reset) {
        if (exoPlayer != null) {
            // Both reports are sent before the stop or reset, while position and analytics still
            // describe the playing item.
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.ON_STOP_REQUEST);
            int playBackState = exoPlayer.getPlaybackState();
            // Only a stop from READY or BUFFERING counts as valid; an idle or ended player sends
            // ON_STOP_REQUEST alone.
            if (playBackState == Player.STATE_READY || playBackState == Player.STATE_BUFFERING) {
                reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.ON_VALID_STOP_REQUEST);
            }
            // A reset clears the whole session; without it the engine is stopped and the timer
            // only paused, so prepareWhenIdle can resume it later.
            if (reset) reset();
            else {
                if (exoPlayer != null) {
                    exoPlayer.stop(false);
                }
                PlayerTimer2 timer = playerTimer;
                if (timer != null) {
                    timer.pause();
                }
            }
        }
    }

    /**
     * The player timer's tick: ad or content progress to the listeners while playing, and a
     * heartbeat watch action on every tick that has a media item. A released player reports
     * nothing.
     */
    public final void onTimerTick(long timerCount) {
        if (exoPlayer == null || released) {
            PlayerLogger.v(TAG, "onTickEvent Dirty: " + playerTimer.hashCode());
            return;
        }
        if (!exoPlayer.isMediaItemAvailable()) return;
        // Ad and content progress both need the engine to be playing; the heartbeat below does
        // not.
        boolean ad = imaControl != null && imaControl.isAd();
        if (exoPlayer.isPlaying()) {
            if (ad) {
                // Ad progress uses the IMA control's position, and it goes to IMA as well as to
                // the listeners.
                long adPositionSecond = imaControl.getCurrentPositionSecond();
                imaControl.notifyAdProgress(adPositionSecond);
                for (CPPlayerStateBasePlayerListener listener : listeners) {
                    // Checked for each listener, so later ones are skipped once playback stops.
                    if (isPlaying()) {
                        listener.onAdProgress(exoPlayer.getCurrentMediaTag().getAd(), (int) adPositionSecond);
                    }
                }
            } else {
                int positionSecond = (int) exoPlayer.getCurrentPositionSecond();
                // A negative position keeps the last valid second.
                if (positionSecond >= 0) {
                    retryCount = positionSecond;
                }
                int bufferedPosition = (int) exoPlayer.getBufferedPosition();
                for (CPPlayerStateBasePlayerListener listener : listeners) {
                    if (isPlaying()) {
                        listener.onContentProgress(retryCount, bufferedPosition);
                    }
                }
                if (!isLiveStreaming()) {
                    preCacheThumbnail(retryCount * 1000L);
                }
            }
        }
        // The heartbeat is sent even while paused or during an ad, unless the position is -1 or
        // unset.
        long contentPositionSecond = getContentPositionSecond();
        if (contentPositionSecond != -1L && contentPositionSecond != C.TIME_UNSET) {
            // The timer's own count is passed as the tick value of the heartbeat.
            reportWatchAction(playRequest, contentPositionSecond, timerCount, WatchAction.HEART_BEAT);
        }
    }

    /**
     * A null request sends nothing; each call builds a new analytics snapshot.
     */
    public final void reportWatchAction(PlayRequest request, long tickSecond, long tickMills, WatchAction action) {
        if (request == null) return;

        try {
            notifyWatchables(request, tickSecond, buildAnalytics(), tickMills, action);
        }catch (RuntimeException e) {
            if (PlayerLogger.isLoggingEnabled()) {
                throw e;
            }
        }

    }

    public void switchOut() {
        if (exoPlayer != null) {
            // Pausing leaves the playback state as it was, so a player that was ready or buffering
            // still reports ON_MEDIA_WILL_REPLACED.
            exoPlayer.pause();
            int playBackState = exoPlayer.getPlaybackState();
            if (playBackState == Player.STATE_READY || playBackState == Player.STATE_BUFFERING) {
                reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.ON_MEDIA_WILL_REPLACED);
            }

        }
    }

    /**
     * Ends the session but keeps the engine, listeners, watchables and player view; IMA, the
     * playback controller, the timer, the start flags and the thumbnail track are cleared.
     */
    public final void reset() {
        cancelPrewarm();

        if (exoPlayer != null) {
            exoPlayer.stop();
        }

        contentFirstReadyDone = false;
        playStarted = false;

        if (mainVideoPlayBackController != null) {
            mainVideoPlayBackController.release();
        }

        mainVideoPlayBackController = null;
        if (imaControl != null) {
            imaControl.clean();
        }

        imaControl = null;
        if (playerTimer != null) {
            playerTimer.destroy();
            playerTimer = null;
        }

        retryCount = 0;
        webVttThumbnail = null;
        thumbnailKey = null;
        generation++;
    }

    /**
     * Teardown order: stop the engine, drop the timer, pre-roll worker and IMA, then clear the
     * engine's listeners before releasing it so no callback arrives during teardown.
     */
    public void release() {

        videoId = null;
        if (exoPlayer != null) exoPlayer.stop(true);
        if (playerTimer != null) {
            playerTimer.destroy();
            playerTimer = null;
        }

        if (preRollWorker != null) {
            preRollWorker.release();
        }

        if (mainVideoPlayBackController != null) {
            mainVideoPlayBackController.release();
        }
        mainVideoPlayBackController = null;
        if (imaControl != null) {
            imaControl.clean();
        }
        imaControl = null;
        if (exoPlayer != null) {
            exoPlayer.clearListeners();
            exoPlayer.release();
        }

        // releaseOwnedPrewarm reads appContext, so it must run before appContext is set to null at
        // the end.
        if(cacheEnabled) {
            cancelPrewarm();
            releaseOwnedPrewarm();
        }

        if (warningCardView != null) {
            clearWarningCardView();
            warningCardView = null;
        }

        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }

        // A second release finds released already true and does not decrement the count again.
        if (!released) instanceCount--;
        listeners.clear();

        released = true;
        // With the engine gone, the null-guarded methods do nothing from here on.
        exoPlayer = null;
        watchables.clear();
        imaTrackListener = null;

        if (thumbnailRenderer != null) {
            thumbnailRenderer.disableThumbnail();
            thumbnailRenderer = null;
        }

        if (thumbnailImageLoader != null) {
            thumbnailImageLoader.release();
            thumbnailImageLoader = null;
        }

        if (thumbnailDrawer != null) {
            thumbnailDrawer.release();
            thumbnailDrawer = null;
        }

        webVttThumbnail = null;
        thumbnailKey = null;
        // Bumping generation ties any thumbnail load still in flight to an older value than the
        // player now holds.
        generation++;
        currentThumbnailCue = null;
        thumbnailCallback = null;
        appContext = null;
    }

    public boolean getPlayWhenReady() {
        if (exoPlayer != null) {
            return exoPlayer.getPlayWhenReady();
        }
        return false;
    }

    public boolean isPlaying() {
        if (exoPlayer != null) {
            return exoPlayer.isPlaying();
        }
        return false;
    }

    public long getDuration() {
        if (exoPlayer != null) {
            return exoPlayer.getDurationSecond();
        }
        return -1L;
    }

    public long getDurationSecond() {
        return getDuration();
    }

    public long getBufferedPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getBufferedPosition();
        }

        return -1L;
    }

    public long getBufferedPositionSecond() {
        return getBufferedPosition();
    }

    public long getCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentPositionSecond();
        }

        return -1L;
    }

    public long getCurrentPositionSecond() {
        return getCurrentPosition();
    }

    /**
     * The argument is a target second: above the current second it reports FAST_FORWARD, below it
     * REWIND, equal sends no report; for example at 100, 130 reports FAST_FORWARD. The seek is
     * issued in every case.
     */
    public void seekToCurrentSecond(int seekMode) {
        if (exoPlayer != null) {
            if (seekMode > exoPlayer.getCurrentPositionSecond()) {
                reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.FAST_FORWARD);
            }else if (seekMode < exoPlayer.getCurrentPositionSecond()) {
                reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.REWIND);
            }
            exoPlayer.seekToBySecond(seekMode);

        }
    }

    public boolean forceSD() {
        if (exoPlayer != null && hasMediaTask()) {
            exoPlayer.forceSD();
        }

        return false;
    }

    /**
     * Resumes the timer, returns the engine's prepareWhenIdle result and then calls play, only
     * when there is a media task.
     */
    public boolean prepareWhenIdle() {
        if (exoPlayer != null && hasMediaTask()) {
            playerTimer.resume();
            boolean isPlaying = exoPlayer.prepareWhenIdle();
            exoPlayer.play();
            return isPlaying;
        }
        return false;
    }


    /**
     * 開始播放
     */
    public void play() {
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }

    /**
     * 暫停播放
     */
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
            // A pause is reported as ON_PAUSE_REQUEST; play sends no watch action.
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.ON_PAUSE_REQUEST);
        }
    }

    public void setVolume(float newVolume) {
        if (exoPlayer != null) {
            exoPlayer.setVolume(newVolume);
        }
    }

    /**
     * 以秒為單位快轉.
     *
     * @param seconds skip seconds
     */
    public void forwardBySecond(int seconds) {
        if (exoPlayer != null) {
            // Reported before the seek, so the pre-seek position goes out; at 50 seconds a skip of
            // 10 seeks to 60.
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.FAST_FORWARD);
            exoPlayer.seekToBySecond((int) exoPlayer.getCurrentPositionSecond() + seconds);
        }
    }

    /**
     * 以秒為單位後退(倒退).
     *
     * @param seconds back skip seconds
     */
    public void backwardBySecond(int seconds) {
        if (exoPlayer != null) {
            // The target is not limited here: at 5 seconds a step back of 10 passes -5 to
            // seekToBySecond.
            reportWatchAction(playRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.REWIND);
            exoPlayer.seekToBySecond((int) exoPlayer.getCurrentPositionSecond() - seconds);
        }
    }

    public String getVideoQualityType() {
        // Null without an engine or media info.
        if (exoPlayer != null && mediaInfo != null) {
            return mediaInfo.videoQuality;
        }

        return null;
    }

    public void setResizeToFit() {
        if (exoPlayer != null) {
            exoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    public void setResizeToZoom() {
        if (exoPlayer != null) {
            exoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        }
    }

    public boolean isZoomInEnabled() {
        return exoPlayer != null && exoPlayer.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
    }

    @Nullable
    public MediaStreamingInfo getMediaStreamingInfo() {
        // Returns a new MediaStreamingInfo built from the current one, not the field itself.
        if (streamingInfo != null) return new MediaStreamingInfo(streamingInfo);

        return null;
    }

    /**
     * -1 without a timer, for example after reset or release.
     */
    public long getTickClockMillis() {
        if (playerTimer != null) return playerTimer.getTickClockMillis();

        return -1L;
    }

    /**
     * Returns true only when a prewarm was started; each check that fails logs its reason and
     * returns false.
     */
    public boolean prewarmNextMediaItem(CPMediaInfo nextMedia) {
        if(!cacheEnabled){
            PlayerLogger.d(TAG, "prewarmNextMediaItem skip: cache disabled");
            return false;
        }
        if(nextMedia.videoUrl == null || nextMedia.videoUrl.isEmpty()){
            PlayerLogger.d(TAG, "prewarmNextMediaItem skip: empty videoUrl");
            return false;
        }
        // Only DASH is prewarmed.
        if(Util.inferContentType(Uri.parse(nextMedia.videoUrl)) != C.CONTENT_TYPE_DASH){
            PlayerLogger.d(TAG, "prewarmNextMediaItem skip: non-DASH id=" + nextMedia.videoId);
            return false;
        }
        // The media already being played is not prewarmed.
        if(videoId != null && videoId.equals(nextMedia.videoId)){
            PlayerLogger.d(TAG, "prewarmNextMediaItem skip: already playing id=" + nextMedia.videoId);
            return false;
        }
        if(appContext == null){
            PlayerLogger.d(TAG, "prewarmNextMediaItem skip: no appContext");
            return false;
        }
        // The controller is built lazily from the shared cache; the cache can still be null while
        // Factory.create's warmup runs, and then this call returns false.
        if(prewarmController == null){
            try {
                PlayerMediaCacheProvider cp = PlayerMediaCacheProvider.INSTANCE;
                Cache cache = cp.requireCache();
                if(cache == null){
                    PlayerLogger.w(TAG, "prewarmNextMediaItem skip: cache not ready yet id=" + nextMedia.videoId);
                    return false;
                }
                prewarmController = new CachePrewarmController(appContext, cache,
                        DataSourceCreator.buildMediaHttpDataSourceFactory(appContext, false), cp.getCacheKeyFactory());
            }
            catch (Throwable t) {
                PlayerLogger.w(TAG, "prewarmNextMediaItem skip: cache prepare failed: " + t.getMessage());
                return false;
            }
        }
        // A controller that reports itself no longer viable blocks every later prewarm of this
        // player.
        if(prewarmController == null || !prewarmController.isPrewarmViable()){
            if(prewarmController != null){
                PlayerLogger.d(TAG, "prewarmNextMediaItem skip: prewarm not viable (error latched) id=" + nextMedia.videoId);
            }
            return false;
        }
        // The current audio and subtitle languages are passed along with the next media.
        prewarmController.startPrewarm(nextMedia, getCurrentAudioLanguage(), getCurrentSubtitleLanguage());
        return true;
    }

    /**
     * Only cancels the running prewarm; the controller is kept for the next one.
     */
    public void cancelPrewarm(){
        if(prewarmController != null){
            prewarmController.cancel();
        }
    }

    /**
     * Ad state comes only from the current media tag; without an engine or tag it is false.
     */
    public boolean isPlayingAd() {
        if (exoPlayer != null) {
            MediaTag mediaTag = exoPlayer.getCurrentMediaTag();
            if (mediaTag != null) {
                return mediaTag.isAd();
            }
        }
        return false;
    }

    public final void initMainVideoController(Context context) {
        // A new IMA control is created each time and shared with the new playback controller.
        imaControl = generatePlayerIMAControl();
        mainVideoPlayBackController = new ExoPlayerMainVideoPlayBackController(context, imaControl, new AdViewControl() {
            @Override
            public ViewGroup getAdViewContainer() {
                // Falls back to a new FrameLayout that is not attached to any view when no player
                // view or ad group exists.
                ViewGroup adUiContainer = playerView != null ? playerView.getAdViewGroup() : null;
                return (adUiContainer == null) ? new FrameLayout(context) : adUiContainer;
            }

            @Override
            public final List getOverlays() {
                // The ad UI has no overlay views of its own.
                return ImmutableList.of();
            }

            @Override
            public void switchToAdControl() {

            }

            @Override
            public void switchToContentControl() {

            }

            @Override
            public List<AdOverlayInfo> getAdOverlayInfos() {
                return playerView == null ? new ArrayList<>() : playerView.getAdOverlayInfos();
            }
        }, IMAUtils.obtainCurrentLanguageTag(Locale.getDefault()), PlayerNetworkUtils.ensureIsRunOnTV(appContext));
    }

    /**
     * The IMA control is the bridge from the ad layer back to this player: ad events become watch
     * actions, and the pause, resume, stop and restart calls act on the engine.
     */
    public PlayerIMAControl generatePlayerIMAControl() {
        return new PlayerIMAControl() {
            @Override
            public void onAdEventReceived(AdEvent adEventBase) {
                PlayerLogger.d(TAG, "CP_IMA PlayerIMAControl onAdEventReceived");
                if (adEventBase != null) {
                    AdEvent adEvent = adEventBase;
                    AdEvent.AdEventType type = adEvent.getType();
                    // The content-pause report uses the controller's pending content second and
                    // the ad, and calls notifyWatchables directly, without reportWatchAction's
                    // exception handling.
                    if (type == AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED) {
                        PlayerAnalytics analytics = buildAnalytics();
                        int currentPlayPositionSecond = 0;
                        if (exoPlayer != null && mainVideoPlayBackController != null) {
                            currentPlayPositionSecond = (int) mainVideoPlayBackController.getContentPendingPositionSecond();
                        }
                        analytics.setCurrentPlayPositionSecond(currentPlayPositionSecond);
                        analytics.setAdInfo(adEvent.getAd());
                        notifyWatchables(playRequest, currentPlayPositionSecond, analytics, getTickClockMillis(), WatchAction.ON_ENTER_AD);
                    }else if (type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
                        reportWatchAction(playRequest, getContentPositionSecond(), getTickClockMillis(), WatchAction.ON_RESUME_CONTENT);
                    }
                }
                // Every event, a null one included, is passed on to the IMA track listener when
                // one is set.
                if (imaTrackListener != null) {
                    imaTrackListener.onAdEvent(adEventBase);
                }
            }

            @Override
            public void onAdError(AdErrorEvent adErrorBase) {
                PlayerLogger.d(TAG, "CP_IMA PlayerIMAControl onAdError");
                if (imaTrackListener != null) {
                    imaTrackListener.onAdError(adErrorBase);
                }
            }

            @Override
            public void onAdTagLoadError(AdErrorEvent adErrorBase) {
                PlayerLogger.e(TAG, "CP_IMA PlayerIMAControl onAdTagLoadError" + adErrorBase.getError().getMessage());
                if (imaTrackListener != null) {
                    imaTrackListener.onAdTagLoadError(adErrorBase);
                }
            }

            @Override
            public void seekToCurrentSecond(long positionSecond) {
                PlayerLogger.d(TAG, "CP_IMA PlayerIMAControl seekToCurrentSecond");
                if (exoPlayer != null) {
                    exoPlayer.seekToBySecond((int) positionSecond);
                }
            }

            @Override
            public float getPlayerVolume() {
                return CPPlayer2.this.getVolume();
            }

            @Override
            public void onAdTagLoadReady(AdCuePointInfo adCuePointInfo) {
                PlayerLogger.d(TAG, "CP_IMA PlayerIMAControl onAdTagLoadReady");
                if (imaTrackListener != null) {
                    imaTrackListener.onAdLoadReady(adCuePointInfo);
                }
            }

            @Override
            public void pauseMedia() {
                PlayerLogger.d(TAG, "CP_IMA PlayerIMAControl pauseMedia");
                if (exoPlayer != null) {
                    exoPlayer.pause();
                }
            }

            @Override
            public void resumeMedia() {
                PlayerLogger.d(TAG, "CP_IMA PlayerIMAControl resumeMedia");
                if (exoPlayer != null) {
                    exoPlayer.play();
                }
            }

            @Override
            public void stopMedia() {
                PlayerLogger.d(TAG, "CP_IMA PlayerIMAControl stopMedia");
                if (exoPlayer != null) {
                    exoPlayer.stop();
                }
            }

            @Override
            public void startContentWithSecondInternal(TrackPreferredParameters trackPreferredParameters, long contentPositionSecond, float speedRate, boolean forceZoomIn) {
                PlayerLogger.v(TAG, "CP_IMA PlayerIMAControl startContentWithSecond " + contentPositionSecond + " contentFirstReadyDone= " + contentFirstReadyDone);
                if (exoPlayer == null) return;

                // The timer is paused and the engine stopped while the source is switched from the
                // ad back to content.
                if (playerTimer != null) playerTimer.pause();
                exoPlayer.stop();
                // If content had been ready before, it is restarted from the given second with the
                // saved preferences, or empty ones when none were saved.
                if (contentFirstReadyDone) {
                    TrackPreferredParameters.Builder builder;
                    if (trackPreferredParameters != null) builder = trackPreferredParameters.buildUpon();
                    else builder = new TrackPreferredParameters.Builder();

                    PlayerLogger.v(TAG, "startToPlay continue by Second " + contentPositionSecond + " speed " + speedRate + "\n savedPreference: " + trackPreferredParameters);
                    long seekStartPollMs = ExoplayerUtil.secondToMs(contentPositionSecond);
                    // playWhenReady is false only for a prepareThenWait request whose content has
                    // not been ready yet; for example prepareThenWait true and contentReady false
                    // gives false, any other pair true.
                    boolean playWhenReady = !(playRequest.prepareThenWait && !contentReady);
                    exoPlayer.startToPlay(mediaProperties, builder.build(), seekStartPollMs, new MediaTag(), playWhenReady);
                    if (forceZoomIn) {
                        exoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    }
                    // A speed of 0 leaves the engine speed as the new start sets it.
                    if (speedRate != 0f) {
                        exoPlayer.setSpeedRate(speedRate);
                    }
                    for (CPPlayerStateBasePlayerListener listener : listeners) {
                        listener.onAdResumeToContent();
                    }
                } else {
                    PlayerLogger.v(TAG, "proceedContentMedia start by" + contentPositionSecond);
                    mainHandler.post(new StartPlayTask(CPPlayer2.this, mediaInfo, contentPositionSecond, appContext, playRequest));
                    for (CPPlayerStateBasePlayerListener listener : listeners) {
                        listener.onAdResumeToContent();
                    }

                }
                if (playerTimer != null) playerTimer.resume();
            }

            // 判斷是否為廣告
            @Override
            public boolean isAd() {
                if (exoPlayer != null) {
                    MediaTag mediaTag = exoPlayer.getCurrentMediaTag();
                    if (mediaTag != null) {
                        return mediaTag.isAd();
                    }
                }
                return false;
            }

            @Override
            public boolean isPlayingAd() {
                if (exoPlayer != null) {
                    MediaTag mediaTag = exoPlayer.getCurrentMediaTag();
                    if (mediaTag != null) {
                        return mediaTag.isAd();
                    }
                }
                return false;
            }

            @Override
            public boolean isAdPlaying() {
                //CPExoPlayer execution
                if (isAd()) {
                    if (exoPlayer != null) {
                        return exoPlayer.isPlaying();
                    }
                }
                return false;
            }

            @Override
            public boolean isContentGoing() {
                //CPExoPlayer execution
                if (exoPlayer != null && exoPlayer.hasMediaItem()) {
                    MediaTag mediaTag = exoPlayer.getCurrentMediaTag();
                    if (mediaTag != null) {
                        return mediaTag.isContent();
                    }
                }
                return false;
            }

            @Override
            public Ad getAdFromCurrentMediaItem() {
                if (exoPlayer != null) {
                    MediaTag mediaTag = exoPlayer.getCurrentMediaTag();
                    return mediaTag.getAd();

                }
                return null;
            }

            @Override
            public boolean isZoomInEnabled() {
                return CPPlayer2.this.isZoomInEnabled();
            }

            @Override
            public long getCurrentPositionSecond() {
                // -1 without an engine or media item.
                return exoPlayer != null && exoPlayer.hasMediaItem() ? exoPlayer.getCurrentPositionSecond() : -1L;
            }

            @Override
            public long getDurationSecond() {
                // C.TIME_UNSET without an engine or media item.
                return exoPlayer != null && exoPlayer.hasMediaItem() ? exoPlayer.getDurationSecond() : C.TIME_UNSET;
            }

            @Override
            public TrackPreferredParameters getPreferredParameters() {
                return exoPlayer != null ? exoPlayer.getTrackPreferredParameters() : null;
            }

            @Override
            public float getPlaySpeed() {
                // Reads 1 without an engine or media item.
                return exoPlayer != null && exoPlayer.hasMediaItem() ? exoPlayer.getSpeedRate() : 1f;
            }

            @Override
            public void resumeStartAdsInternal(String adTagUri, MediaTag mediaTag) {
                PlayerLogger.d(TAG, "CP_IMA PlayerIMAControl resumeStartAdsInternal");
                // The content stops and the ad starts from the ad tag URI with no preferences, no
                // start position and the given tag, which marks the item as an ad.
                if (playerTimer != null) playerTimer.pause();
                if (exoPlayer != null) {
                    exoPlayer.stop();
                    MediaProperties mediaProperties = new MediaProperties(adTagUri);
                    mediaProperties.setVideoUrl(adTagUri);
                    boolean playWhenReady = !(playRequest.prepareThenWait && !contentReady);
                    exoPlayer.startToPlay(mediaProperties, null, -1, mediaTag, playWhenReady);
                    // Content track choices, zoom and speed are reset so the ad plays with default
                    // selection, FIT and speed 1; startContentWithSecondInternal restores zoom and
                    // speed through its arguments.
                    exoPlayer.clearAllTrackSelectionParameters();
                    exoPlayer.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    exoPlayer.setSpeedRate(1f);
                }

                for (CPPlayerStateBasePlayerListener listener : listeners) {
                    Ad adInfo = mediaTag != null ? mediaTag.getAd() : null;
                    listener.onAdCausePauseContent(adInfo);
                }

                if (playerTimer != null) playerTimer.resume();
            }

        };
    }

    /**
     * The bitmap is cleared and the card hidden and detached; the field is set to null even when
     * there was no card.
     */
    public void clearWarningCardView() {
        if (warningCardView != null) {
            warningCardView.setImageBitmap(null);
            warningCardView.setVisibility(View.GONE);
            if (playerView != null) playerView.removeView(warningCardView);
        }
        warningCardView = null;
    }

    /**
     * Sends the error to each content listener; watchables are told separately by the caller.
     */
    public final void sendErrorToListeners(String errorCode, String errorMessage, Throwable errorInfo) {
        PlayerLogger.e(TAG, "sendErrorEventToCallback " + errorCode, errorInfo);
        CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> listeners = CPPlayer2.this.listeners;
        if (listeners != null) {
            for (CPPlayerStateBasePlayerListener listener : listeners) {
                listener.onContentPlayerError(errorCode, errorMessage, errorInfo);
            }
        }
    }

    /**
     * The request must be set, since prepareThenWait is read from it; start-up runs once, guarded
     * by playStarted, and not at all for a prepareThenWait request.
     */
    public static void startPlaybackIfReady(CPPlayer2 player) {
        if (player.exoPlayer == null || player.released) {
            return;
        }
        PlayerLogger.d(TAG, "processStartToPlay " + player.playStarted);
        if (player.playStarted) {
            return;
        }

        // No pre-roll worker counts as a finished pre-roll.
        boolean preRollReady = player.preRollWorker == null || player.preRollWorker.isCompleted();
        boolean contentReady = player.contentFirstReadyDone;
        boolean prepareThenWait = player.playRequest.prepareThenWait;
        PlayerLogger.d(TAG, "processStartToPlay " + preRollReady + " " + contentReady);
        if (prepareThenWait) {
            ///skip for prepareThenWait
            PlayerLogger.d(TAG, "processStartToPlay but must be wait");
            return;
        }
        // Content starts only when the pre-roll is done and content has been ready; playStarted is
        // set before play, so a second call returns at the top.
        if (preRollReady && contentReady) {
            if (player.exoPlayer == null || player.released) {
                return;
            }

            PlayerLogger.d(TAG, "proceedContentPlay " + player.playRequest);
            player.playStarted = true;
            player.exoPlayer.play();

            PlayerLogger.d(TAG, "process onStartToPlay");
            CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> listeners = player.listeners;
            if (listeners != null) {
                for (CPPlayerStateBasePlayerListener listener : listeners) {
                    listener.onContentStartToPlay();
                }
            }

        } else if (!preRollReady && contentReady) {
            PlayerLogger.d(TAG, "processStartToPlay but wait for pre roll");
            return;
        } else if (preRollReady) {
            PlayerLogger.d(TAG, "processStartToPlay but content not ready");
            return;
        }
    }

    public static void notifyPlaybackStateChanged(CPPlayer2 player) {
        CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> listeners = player.listeners;
        // The state is computed once and shared by all listeners; for ads each listener gets the
        // Ad read again from the current tag.
        PlayBackAndPlayState playBackAndPlayState = player.getPlayBackAndPlayState();
        if (player.isPlayingAd()) {
            for (CPPlayerStateBasePlayerListener listener : listeners) {
                Ad adInfo = null;
                if (player.exoPlayer != null) {
                    MediaTag mediaTag = player.exoPlayer.getCurrentMediaTag();
                    if (mediaTag != null && mediaTag.isAd()) {
                        adInfo = mediaTag.getAd();
                    }
                }
                listener.onAdPlayBackAndPlayStateChanged(adInfo, playBackAndPlayState);
            }
            return;
        }

        for (CPPlayerStateBasePlayerListener listener : listeners) {
            listener.onContentPlayBackAndPlayStateChanged(playBackAndPlayState);
        }
    }

    /**
     * Returns NONE without a player, after release, or for any state outside STATE_IDLE to STATE_ENDED.
     */
    public PlayBackAndPlayState getPlayBackAndPlayState() {
        PlayBackAndPlayState playBackAndPlayState = PlayBackAndPlayState.NONE;
        if (exoPlayer != null && !released) {
            int state = exoPlayer.getPlaybackState();
            if (state == Player.STATE_IDLE) {
                playBackAndPlayState = PlayBackAndPlayState.IDLE;
            } else if (state == Player.STATE_READY) {
                playBackAndPlayState = PlayBackAndPlayState.READY;
            } else if (state == Player.STATE_BUFFERING) {
                playBackAndPlayState = PlayBackAndPlayState.BUFFERING;
            } else if (state == Player.STATE_ENDED) {
                playBackAndPlayState = PlayBackAndPlayState.END;
            }
        }
        return playBackAndPlayState;
    }

    /**
     * The request is kept even when no drawer exists yet, so a drawer built later in
     * getThumbnailCue applies it.
     */
    public void showThumbnail(boolean toShow) {
        if (!isThumbnailAvailable()) return;

        thumbnailDrawEnabled = toShow;

        if (thumbnailDrawer == null || thumbnailRenderer == null) return;

        thumbnailDrawer.enableDraw(toShow);
    }

    public void refreshThumbnail(long currentMs) {
        if (!isThumbnailAvailable()) return;

        // The time is recorded before the checks, so a drawer built later redraws it.
        pendingThumbnailMillis = currentMs;

        if (webVttThumbnail == null || thumbnailRenderer == null) return;

        ThumbnailCue cue = getThumbnailCue(currentMs);
        if (cue == null || thumbnailDrawer == null) {
            Log.v(TAG, "Thumbnail: updateThumbnailView has no cue on " + currentMs);
            return;
        }

        // One ThumbnailCallback is created lazily and reused; the cue is recorded before the
        // request so the callback's player sees the cue being drawn.
        if (thumbnailCallback == null) thumbnailCallback = new ThumbnailCallback(this);
        currentThumbnailCue = cue;
        thumbnailDrawer.requestThumbnail(cue.imageUrl, cue.rect, thumbnailRenderer, thumbnailCallback);
    }

    /**
     * Loads the title's WebVTT thumbnail track (the media info's thumbnailUrl) once per track; the
     * result reaches webVttThumbnail on the main thread unless the title changed meanwhile.
     */
    public void loadThumbnailTrack(String url) {
        // The key is set before the load starts, so asking for the same URL again while it loads
        // does nothing.
        if (TextUtils.isEmpty(url) || url.equals(thumbnailKey)) return;
        thumbnailKey = url;
        // A new single-thread executor serves this load; shutdown lets the submitted work finish,
        // and the result is delivered through mainHandler.post with the generation and videoId
        // current at this call.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        new ThumbnailWebVttLoader(new DefaultHttpDataSource.Factory(), executorService)
                .loadThumbnail(url, new ThumbnailListener(this, generation, videoId), mainHandler::post);
        executorService.shutdown();
    }

    /**
     * The old renderer is disabled, the old loader released and the drawer dropped, so the next
     * getThumbnailCue builds a drawer for the new view's rect; the loaded track and show flag are
     * kept.
     */
    public void initializeThumbnailDisplay(View view, ImageLoader imageLoader) {
        if (thumbnailRenderer != null) thumbnailRenderer.disableThumbnail();
        if (thumbnailImageLoader != null) thumbnailImageLoader.release();
        thumbnailRenderer = new ThumbnailBitmapRenderer(view);
        thumbnailRenderer.enableThumbnail();
        thumbnailImageLoader = imageLoader;
        if (thumbnailDrawer != null) thumbnailDrawer.release();
        thumbnailDrawer = null;
    }

    /**
     * Clears the whole thumbnail state, the loaded track and show request included, and bumps
     * generation so a load still running is tied to an older generation.
     */
    public void detachThumbnailDisplay() {
        if (thumbnailRenderer != null) {
            thumbnailRenderer.disableThumbnail();
            thumbnailRenderer = null;
        }

        if (thumbnailImageLoader != null) {
            thumbnailImageLoader.release();
            thumbnailImageLoader = null;
        }

        if (thumbnailDrawer != null) thumbnailDrawer.release();
        thumbnailDrawer = null;
        thumbnailDrawEnabled = false;
        pendingThumbnailMillis = -1;
        webVttThumbnail = null;
        thumbnailKey = null;
        generation++;
    }

    public boolean isLiveMediaResource() {
        return streamingInfo != null && streamingInfo.videoType == VideoType.CHANNEL;
    }

    /**
     * Null without an engine.
     */
    public Player obtainCorePlayer() {
        if (exoPlayer != null) {
            return exoPlayer.obtainCorePlayer();
        }
        return null;
    }

    /**
     * One line per track of each type; a selected track starts with [X] and the others with [ ].
     */
    public List<String> obtainPlayListDescriptions() {
        List<String> descriptionList = new ArrayList<>();
        if (exoPlayer == null) return descriptionList;

        Map<TrackType, List<MappingTrackDetailInfo>> trackMapInfoMap = exoPlayer.getMPDDetailInfoMap();
        if (trackMapInfoMap == null) return descriptionList;

        for (TrackType type : trackMapInfoMap.keySet()) {
            List<MappingTrackDetailInfo> trackDetailInfoList = trackMapInfoMap.get(type);
            for (MappingTrackDetailInfo detailInfo : trackDetailInfoList) {
                StringBuilder stringBuilder = new StringBuilder();
                if (detailInfo.isSelected) {
                    stringBuilder.append("[X] ");
                }else {
                    stringBuilder.append("[ ] ");
                }

                // For a selected video track with id v1, bitrate 3000000, codec avc1 and height
                // 720 the line reads [X] id=v1, Video: bitrate=3000000, codec=avc1, res=720p,
                // Supported= followed by the support string; other types carry only the id and
                // support.
                stringBuilder.append("id=").append(detailInfo.format.id).append(", ");
                if (type == TrackType.VIDEO_TYPE) {
                    stringBuilder.append("Video: bitrate=").append(detailInfo.format.bitrate).append(", codec=").append(detailInfo.format.codecs).append(", res=").append(detailInfo.format.height)
                            .append("p, ");
                }else if (type == TrackType.AUDIO_TYPE){
                    stringBuilder.append("Audio: codec=").append(detailInfo.format.codecs).append(", channels=").append(detailInfo.format.channelCount).append(", language=")
                            .append(detailInfo.format.language).append(", ");
                } else if (type == TrackType.SUBTITLE_TYPE) {
                    stringBuilder.append("SUBTITLE: codec=").append(detailInfo.format.codecs).append(", language=")
                            .append(detailInfo.format.language).append(", ");
                }

                stringBuilder.append(" Supported=").append(ExoplayerUtil.getFormatSupportString(detailInfo.trackCapability));
                descriptionList.add(stringBuilder.toString());
            }
        }
        return descriptionList;
    }

    @Override
    public void onNetworkTypeChanged(int networkType) {
        // No report during an ad, without an engine, after release, or when the position reads -1.
        if (exoPlayer == null || released || isPlayingAd()) return;
        long currentPosition = getCurrentPosition();
        if (currentPosition == -1L) return;

        reportWatchAction(playRequest, currentPosition, getTickClockMillis(), WatchAction.ON_NETWORK_CHANGE);
    }

    public boolean isReleased() {
        return released;
    }

    public static int getInstanceCount() {
        return instanceCount;
    }

    /**
     * Created once with the endpoint and territory of the config at that moment; a later config
     * change does not reach an existing helper.
     */
    public final VCMSHelperV3 getVcmsHelper() {
        if (vcmsHelper == null) {
            vcmsHelper = new VCMSHelperV3();
            vcmsHelper.setupHostAndTerritory(environmentConfig.vcmsEnvironmentEndPoint, environmentConfig.environmentTerritory);
        }

        // Logging is switched on at each call while player logging is enabled.
        if (PlayerLogger.isLoggingEnabled()) vcmsHelper.enableLog();

        return vcmsHelper;
    }

    public void releaseOwnedPrewarm(){
        if(!cacheEnabled){
            return;
        }
        // The controller is detached before it is cancelled, so a later prewarm builds a new one.
        CachePrewarmController cpc = prewarmController;
        prewarmController = null;
        if(cpc != null){
            cpc.cancel();
        }
        if(appContext != null){
            // The context is taken into a local before the task is queued, because release sets
            // appContext to null right after this call.
            Context ctx = appContext.getApplicationContext();
            PlayerMediaCacheProvider.INSTANCE.runInExecutor(() -> PlayerMediaCacheProvider.INSTANCE.clearCacheIfOwner(this, ctx));
        } else {
            // Without a context the cache is not cleared; the prewarm claim is given back to the
            // provider.
            PlayerMediaCacheProvider.INSTANCE.releasePrewarm(this);
        }
    }

    /**
     * Factory for convenience of instance configure.
     */
    public static class Factory {

        public final Context context;
        public boolean lowBuffering;
        public boolean drmProtectionPolicy;
        public boolean prewarmEnabled;

        @NonNull
        public Factory enablePrewarm(boolean enable) {
            this.prewarmEnabled = enable;
            return this;
        }

        public Factory(@NonNull Context context) {
            this.context = context;
        }

        public Factory lowBuffering() {
            this.lowBuffering = true;
            return this;
        }

        public Factory drmProtectionPolicyEnabled(boolean protectTrackPolicy) {
            this.drmProtectionPolicy = protectTrackPolicy;
            return this;
        }

        @NonNull
        public CPPlayer2 create() {
            CPPlayer2 player = new CPPlayer2();
            boolean lowBuffering = this.lowBuffering;
            boolean drmProtection = this.drmProtectionPolicy;
            boolean wantPrewarm = prewarmEnabled;
            ExoplayerInitialization.Builder builder = new ExoplayerInitialization.Builder();
            builder.lowBufferToQuickPlay(lowBuffering)
                    .drmProtectTrackPolicyEnabled(drmProtection);
            // The cache is enabled only if prewarm was asked for and the provider grants it to
            // this player.
            player.cacheEnabled = wantPrewarm && PlayerMediaCacheProvider.INSTANCE.tryAcquirePrewarm(player);
            // Asking for prewarm turns on DRM track protection and the media cache in the engine
            // setup even when the provider refused, so enablePrewarm(true) with a refused claim
            // leaves cacheEnabled false but the engine cache on.
            if(wantPrewarm){
                builder.drmProtectTrackPolicyEnabled(true).mediaCacheEnabled(true);
            }
            ExoplayerInitialization initialization = builder.build();
            player.exoPlayer = new CPExoPlayer.Builder(context)
                    .setExoplayerInitialization(initialization)
                    .build();
            player.exoPlayer.addListener(player.exoPlayerListener);
            player.exoPlayer.addNetworkListener(player);
            if(player.cacheEnabled){
                Context appCtx = context.getApplicationContext();
                // The shared cache is cleared and prepared on the provider's executor, so create
                // returns before the cache is ready.
                PlayerMediaCacheProvider.INSTANCE.runInExecutor(() -> {
                    // A warmup failure is logged and goes no further.
                    try {
                        PlayerMediaCacheProvider.INSTANCE.clearCache(appCtx);
                        PlayerMediaCacheProvider.INSTANCE.prepareCache(appCtx);
                    } catch (Throwable th) {
                        PlayerLogger.w(TAG, "media cache warmup failed: " + th.getMessage());
                    }
                });
            }
            // Counted here, and released players are counted down in release.
            instanceCount++;
            return player;
        }

    }
}

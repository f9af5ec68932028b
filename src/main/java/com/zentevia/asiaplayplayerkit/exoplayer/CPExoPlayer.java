/*
 * Wraps one ExoPlayer instance behind the app's playback controls. initialize builds the player
 * with a renderers factory, a DefaultTrackSelector and a load control, and startToPlay turns
 * MediaProperties into a media source, with an optional DRM session manager and read-only cache,
 * then prepares it. Muting, subtitle visibility, language preferences and resolution caps are all
 * done by rewriting the player's TrackSelectionParameters, so that object is the state most
 * methods share. LocalEventListener watches playback state and errors and retries recoverable
 * failures within the budget kept in the shared PlayTaskInfo, which startToPlay and stop(true)
 * reset. Error, retry and stats callbacks from this class reach CPExoplayerListener objects
 * through the currently attached ExoplayerCallbackListener.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.PlaybackStats;
import androidx.media3.exoplayer.analytics.PlaybackStatsListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionArray;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.ui.AspectRatioFrameLayout;
import android.util.Pair;

import com.zentevia.asiaplayplayerkit.base.ExoplayerInitialization;
import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.zentevia.asiaplayplayerkit.exception.NoAvailableTrackSelectionException;
import com.zentevia.asiaplayplayerkit.listener.ExoplayerCallbackListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.MeasuredInfo;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.CPExoPlayerRenderersFactory;
import com.zentevia.asiaplayplayerkit.player.ScreenLockController;
import com.zentevia.asiaplayplayerkit.player.SubtitleUIStyle;
import com.zentevia.asiaplayplayerkit.prewarm.PlayerMediaCacheProvider;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CPExoPlayer {
    /**
     * Set by setResizeMode to true for any mode other than RESIZE_MODE_FIT. getResizeMode can
     * therefore only report RESIZE_MODE_ZOOM or RESIZE_MODE_FIT back.
     */
    public boolean zoomMode = false;
    /**
     * Null before initialize and after release. Most methods check for null, but
     * setTrackTypeEnabled, the language setters, the listener methods, getSpeedRate,
     * isCurrentMediaItemLive, isCurrentMediaItemDynamic and getMPDDetailInfoMap dereference it
     * directly and need a live player.
     */
    public ExoPlayer player;
    public CPExoPlayerRenderersFactory renderersFactory;
    public Context context;
    /**
     * Holds the DefaultTrackSelector handed to the player in initialize.
     * getCurrentEnabledTrackFormat reads its mapped track info, and release sets it to null, after
     * which that method returns an empty list.
     */
    public DefaultTrackSelector mediaSourceFactory;
    /**
     * When true, LocalEventListener keeps the screen on only while the player is READY and
     * actually playing. It is set through setPreventsDisplaySleepDuringVideoPlayback, which also
     * applies it at once.
     */
    public boolean preventDisplaySleep = false;
    /**
     * Created per view in setPlayerView and released when the view changes or on release. While it
     * is null, setScreenOnKeep does nothing.
     */
    public ScreenLockController screenLockController;
    /**
     * The one callback adapter this object keeps attached to the player. addListener and
     * removeListener replace it with a new one built over the listeners list, and clearListeners
     * detaches it and sets it to null, which silences the error, retry and stats forwarding in
     * this class.
     */
    public ExoplayerCallbackListener analyticsListener;
    public CPPlayerView playerView;
    /**
     * Replaced with a fresh instance in initialize and registered as a player listener there.
     * setResizeMode reads the current video aspect ratio from it.
     */
    public TextAndVideoViewMonitor viewMonitor = new TextAndVideoViewMonitor();

    /**
     * Retry bookkeeping for the current playback, shared between startToPlay, stop(true) and the
     * two inner listener classes. It is final, so reset() clears it in place instead of replacing
     * it.
     */
    public final PlayTaskInfo playTaskInfo = new PlayTaskInfo();
    /**
     * Control Drm role to select track
     */
    public boolean drmProtectTrackPolicyEnabled = true;
    /**
     * the condition to enable read-only cache
     */
    public boolean mediaCacheEnabled = false;
    public SubtitleUIStyle defaultSubtitleUIStyle = SubtitleUIStyle.Default;

    /**
     * Registered listeners, kept free of duplicates by a contains check. clearListeners does not
     * empty it, so a later addListener re-attaches every earlier entry.
     */
    public final ArrayList<CPExoplayerListener> listeners = new ArrayList<>();

    /**
     * Construct CPExoPlayer
     */
    public static class Builder {
        public final Context context;
        public ExoplayerInitialization initialization;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setExoplayerInitialization(ExoplayerInitialization exoplayerInitialization) {
            this.initialization = exoplayerInitialization;
            return this;
        }

        /**
         * initialization must be set before build, because initialize reads its fields without a
         * null check.
         */
        public CPExoPlayer build() {
            CPExoPlayer player = new CPExoPlayer();
            player.initialize(context, initialization);
            return player;
        }
    }

    /**
     * Returns a copy of the parameters with every override of trackType removed and that type
     * taken out of the disabled set, so it is selected again by the normal rules. The disabled
     * state of audio, video and text is then written back from the reduced set, which leaves the
     * other two of those types as they were.
     */
    public static TrackSelectionParameters resetTrackTypeOverride(TrackSelectionParameters trackSelectionParameters, int trackType) {
        // copy of the disabled track types without the given type
        ImmutableSet<Integer> disabledTrackTypeSet = trackSelectionParameters.disabledTrackTypes;
        HashSet<Integer> trackTypeHashSet = new HashSet<>();
        if (disabledTrackTypeSet != null) {
            trackTypeHashSet.addAll(disabledTrackTypeSet);
        }
        // For example, with disabled types {AUDIO, TEXT} and trackType TEXT the set becomes
        // {AUDIO}, so below audio stays disabled while text and video end up enabled.
        trackTypeHashSet.remove(trackType);
        // clear the overrides of the given type and re-apply the disabled state of audio, video and text
        return trackSelectionParameters.buildUpon()
                .clearOverridesOfType(trackType)
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, trackTypeHashSet.contains(C.TRACK_TYPE_AUDIO))
                .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, trackTypeHashSet.contains(C.TRACK_TYPE_VIDEO))
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, trackTypeHashSet.contains(C.TRACK_TYPE_TEXT))
                .build();
    }

    /**
     * Builds a new ExoPlayer and replaces any existing one. The track selector, load control and
     * listeners are created here, and the policy flags are copied from the initialization object.
     * A view set earlier through setPlayerView is attached to the new player at the end.
     */
    public void initialize(Context context, ExoplayerInitialization exoplayerInitialization) {
        this.context = context;
        // Releasing the earlier player first stops a second initialize call from leaving the old
        // instance running with its decoders and listeners.
        if (this.player != null) {
            player.release();
            this.player = null;
        }
        // The application context is used so these long-lived objects do not hold a shorter-lived
        // context such as an Activity.
        renderersFactory = new CPExoPlayerRenderersFactory(context.getApplicationContext());
        renderersFactory.excludeMTKOverflowDecoder(false);
        renderersFactory.experimentalSetMediaCodecAsyncCryptoFlagEnabled(false);
        // Adaptive selection lets the selector choose among several video tracks of a group and
        // switch between them as bandwidth changes.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        mediaSourceFactory = new DefaultTrackSelector(context.getApplicationContext(), trackSelectionFactory);
        {
            {
                // renderers, media sources and track selector
                ExoPlayer.Builder builder = new ExoPlayer.Builder(context, renderersFactory, new DefaultMediaSourceFactory(context));
                // The same selector object is stored in mediaSourceFactory, so
                // getCurrentEnabledTrackFormat later reads the mapping this player actually used.
                builder.setTrackSelector(mediaSourceFactory);
                // Turns off the player's reporting of playback diagnostics to the platform.
                builder.setUsePlatformDiagnostics(false);

                // audio attributes with audio focus handling
                builder.setAudioAttributes(AudioAttributes.DEFAULT, true);

                // These flags steer later behaviour. drmProtectTrackPolicyEnabled gates the SD
                // start in startToPlay and the crypto retry in onPlayerError, and
                // mediaCacheEnabled gates the read-only cache data source.
                boolean lowBufferMode = exoplayerInitialization.lowBufferToQuickPlay;
                this.drmProtectTrackPolicyEnabled = exoplayerInitialization.drmProtectTrackPolicyEnabled;
                this.mediaCacheEnabled = exoplayerInitialization.mediaCacheEnabled;

                PlayerLogger.d("CPExoPlayer", "initialize player: drmPolicy" + drmProtectTrackPolicyEnabled + ",  mediaCacheEnabled=" + mediaCacheEnabled + " lowBufferToQuickPlay= " + lowBufferMode);
                PlayerLogger.d("CPExoPlayer", "initialize exoplayer with " + exoplayerInitialization);

                LoadControl loadControl;
                // lowBufferToQuickPlay chooses between the two load controls from ExoplayerUtil.
                // Only the buffering thresholds differ, and they take effect for this player
                // instance.
                if (lowBufferMode) {
                    loadControl = ExoplayerUtil.createLowBufferLoadControl().build();
                    PlayerLogger.d("CPExoPlayer", "createLowBufferLoadControl: minBufferMs=3000 maxBufferMs=50000 bufferForPlaybackMs=1000 bufferForPlaybackAfterRebufferMs=2000");
                } else {
                    loadControl = ExoplayerUtil.createDefaultLoadControl().build();
                    PlayerLogger.d("CPExoPlayer", "createLowBufferLoadControl: minBufferMs=50000 maxBufferMs=50000 bufferForPlaybackMs=1000 bufferForPlaybackAfterRebufferMs=2000");
                }
                builder.setLoadControl(loadControl);
                // Nothing is attached to the player yet, so the parameter defaults below apply
                // before any media is set.
                player = builder.build();
                //set default selector param
                TrackSelectionParameters trackSelectionParameters = player.getTrackSelectionParameters();
                // setPreferredAudioLanguages() with no arguments clears any preferred audio
                // language, and the main role flag steers text selection toward tracks flagged as
                // main. clearAllTrackSelectionParameters ends with the same two settings, which
                // brings the player back to this starting point.
                player.setTrackSelectionParameters(
                        trackSelectionParameters.buildUpon()
                                .setPreferredAudioLanguages()
                                .setPreferredTextRoleFlags(C.ROLE_FLAG_MAIN)
                                .build()
                );
            }
            // A fresh monitor per player keeps the aspect ratio of an old player out of
            // setResizeMode. It and LocalEventListener are registered with the player's listeners; the
            // stats and EventLogger callbacks go to its analyticsCollector.
            this.viewMonitor = new TextAndVideoViewMonitor();
            this.player.addListener(this.viewMonitor);
            this.player.addAnalyticsListener(new EventLogger());
            this.player.addListener(new LocalEventListener());
            // Passing false means the stats listener keeps no full event history, only the
            // aggregated PlaybackStats handed to the callback.
            this.player.addAnalyticsListener(new PlaybackStatsListener(false, new LocalDefaultPlaybackStatsCallback("CPExoPlayer")));
            // Without this the view would still point at the player that was released above.
            if (this.playerView != null) {
                this.playerView.setPlayer(this.player);
            }
        }
    }

    /**
     * Links the player to the given view.
     *
     * @param playerView the view to render into
     */
    public void setPlayerView(CPPlayerView playerView) {
        // The old view is detached and its screen-on keep released before the field is replaced,
        // so a view that is no longer shown neither renders this player nor holds the screen on.
        if (this.playerView != null) {
            this.playerView.setPlayer(null);
            if (screenLockController != null) {
                screenLockController.releaseScreenOnKeep();
                screenLockController = null;
            }
        }
        this.playerView = playerView;
        if (this.playerView != null) {
            // Each view gets its own ScreenLockController. The view is attached even if player is
            // still null, and initialize attaches it again once a player exists.
            this.screenLockController = new ScreenLockController(this.playerView);
            this.playerView.setPlayer(this.player);
        }
    }

    public void release() {
        // clearListeners runs first because it calls player.removeAnalyticsListener while an
        // adapter is attached, which needs player to be non-null.
        clearListeners();
        if (player != null) {
            player.release();
            player = null;
        }
        if (screenLockController != null) {
            screenLockController.releaseScreenOnKeep();
            screenLockController = null;
        }
        // The view is detached but the field is kept, so a later initialize on this object
        // attaches the same view to the new player.
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        // With the selector gone, getCurrentEnabledTrackFormat returns an empty list instead of
        // reading a released player's mapping.
        mediaSourceFactory = null;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getPlaybackState() {
        if (player != null) {
            return player.getPlaybackState();
        }
        // Without a player, reports STATE_IDLE.
        return Player.STATE_IDLE;
    }

    /**
     * Returns the MediaTag stored as the current item's local configuration tag. With no player,
     * no current item, no local configuration or a tag of another type, it returns a new empty
     * MediaTag, so the result is never null.
     */
    public MediaTag getCurrentMediaTag() {
        MediaTag mediaTag = new MediaTag();
        if (player != null) {
            MediaItem currentMediaItem = player.getCurrentMediaItem();
            if (currentMediaItem != null) {
                MediaItem.LocalConfiguration localConfiguration = currentMediaItem.localConfiguration;
                if (localConfiguration != null) {
                    Object tag = localConfiguration.tag;
                    if (tag instanceof MediaTag) {
                        return (MediaTag) tag;
                    }
                }
            }
        }
        return mediaTag;
    }

    public boolean isPlayingAd() {
        MediaTag currentMediaTag = getCurrentMediaTag();
        return currentMediaTag != null && currentMediaTag.isAd();
    }

    /**
     * True shows subtitles, false disables the text track type.
     */
    public void showSubtitle(boolean show) {
        if (player != null) {
            setTrackTypeEnabled(C.TRACK_TYPE_TEXT, show);
        }
    }

    /**
     * Reads only the disabled track types, so it returns true without a player or when the media
     * has no text track at all. It says nothing about whether a text track is actually selected.
     */
    public boolean isSubtitleShown() {
        boolean disable;
        if (player != null) {
            disable = player.getTrackSelectionParameters().disabledTrackTypes.contains(Integer.valueOf(C.TRACK_TYPE_TEXT));
        } else {
            disable = false;
        }
        return !disable;
    }

    /**
     * Muting disables the audio track type instead of changing volume, so getVolume is not
     * affected. isMuted reads the same disabled set.
     */
    public void mute(boolean muted) {
        if (player != null) {
            setTrackTypeEnabled(C.TRACK_TYPE_AUDIO, !muted);
        }
    }

    /**
     * setTrackTypeEnabled
     *
     * @param enabled true to enable the track type, false to disable it
     */
    public final void setTrackTypeEnabled(int trackType, boolean enabled) {
        // Requires a non-null player. buildUpon keeps every other parameter, so overrides and
        // language preferences survive toggling a type off and on.
        TrackSelectionParameters preSp = player.getTrackSelectionParameters();
        player.setTrackSelectionParameters(
                preSp.buildUpon()
                        .setTrackTypeDisabled(trackType, !enabled)
                        .build()
        );
    }

    /**
     * Counts every text track in the current tracks, selected or not, and needs a non-null player
     * because getTextTrackFormats reads it directly.
     */
    public boolean hasSubtitles() {
        return !getTextTrackFormats(false).isEmpty();
    }

    /**
     * True only when the audio type is in the disabled set, which is what mute(true) writes.
     * Volume changes made with setVolume are not reflected here.
     */
    public boolean isMuted() {
        boolean mute;
        if (player != null) {
            mute = player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO);
        } else {
            mute = false;
        }
        return mute;
    }

    public void setDeviceVolume(int deviceVolume) {
        if (player != null) {
            player.setDeviceVolume(deviceVolume);
        }
    }

    /**
     * Without a player, returns 1.
     */
    public int getDeviceVolume() {
        if (player != null) {
            return player.getDeviceVolume();
        } else {
            return 1;
        }
    }

    /**
     * Groups every track of the current tracks by TrackType, recording for each its Format,
     * whether it is selected and its support level from getTrackSupport. Types other than text,
     * audio and video collect under UNKNOWN_TYPE. The LinkedHashMap keeps types in the order they
     * first appear; for example, groups video(3 tracks), audio(2), audio(1) give VIDEO_TYPE with 3
     * entries, then AUDIO_TYPE with 3. Needs a non-null player.
     */
    public Map<TrackType, List<MappingTrackDetailInfo>> getMPDDetailInfoMap() {
        Tracks currentTracks = player.getCurrentTracks();
        if (currentTracks == null) {
            return null;
        }
        LinkedHashMap<TrackType, List<MappingTrackDetailInfo>> typeList = new LinkedHashMap<TrackType, List<MappingTrackDetailInfo>>();
        List<Tracks.Group> trackGroups = currentTracks.getGroups();
        for (int groupIndex = 0; groupIndex < trackGroups.size(); ++groupIndex) {
            Tracks.Group trackGroupInfo = trackGroups.get(groupIndex);
            boolean[] isSelectedArray = new boolean[trackGroupInfo.length];
            for (int index = 0; index < isSelectedArray.length; ++index) {
                isSelectedArray[index] = trackGroupInfo.isTrackSelected(index);
            }
            // Support levels are gathered per index here and later copied into trackCapability for
            // the matching track.
            int[] trackSupport = new int[trackGroupInfo.length];
            for (int index = 0; index < trackSupport.length; ++index) {
                trackSupport[index] = trackGroupInfo.getTrackSupport(index);
            }
            for (int index = 0; index < isSelectedArray.length; ++index) {
                if (isSelectedArray[index]) {
                    break;
                }
            }
            TrackGroup trackGroup = trackGroupInfo.getMediaTrackGroup();
            for (int index = 0; index < trackSupport.length; ++index) {
                if (trackGroupInfo.isTrackSupported(index)) {
                    break;
                }
            }
            TrackType trackType;
            if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                trackType = TrackType.SUBTITLE_TYPE;
            } else if (trackGroup.type == C.TRACK_TYPE_AUDIO) {
                trackType = TrackType.AUDIO_TYPE;
            } else if (trackGroup.type == C.TRACK_TYPE_VIDEO) {
                trackType = TrackType.VIDEO_TYPE;
            } else {
                trackType = TrackType.UNKNOWN_TYPE;
            }
            // Each type's list is created the first time a group of that type is met, so several
            // groups of one type share a single list.
            List<MappingTrackDetailInfo> mappingTrackDetailInfoList = typeList.get(trackType);
            if (mappingTrackDetailInfoList == null) {
                mappingTrackDetailInfoList = new ArrayList<MappingTrackDetailInfo>();
                typeList.put(trackType, mappingTrackDetailInfoList);
            }
            for (int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
                trackGroupInfo.isTrackSupported(trackIndex);
                boolean trackSelected = trackGroupInfo.isTrackSelected(trackIndex);
                int trackSupported = trackSupport[trackIndex];
                Format trackFormat = trackGroupInfo.getTrackFormat(trackIndex);
                MappingTrackDetailInfo mappingTrackDetailInfo = new MappingTrackDetailInfo(trackFormat);
                mappingTrackDetailInfo.isSelected = trackSelected;
                mappingTrackDetailInfo.trackCapability = trackSupported;
                mappingTrackDetailInfoList.add(mappingTrackDetailInfo);
            }
        }
        return typeList;
    }

    /**
     * selected=false lists every text track. selected=true lists only selected ones and returns
     * empty at once when currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT) is false. Requires a non-null player.
     */
    public final ArrayList<TrackFormatInfo> getTextTrackFormats(boolean selected) {
        ArrayList<TrackFormatInfo> textTrackFormats = new ArrayList<TrackFormatInfo>();
        Tracks currentTracks = player.getCurrentTracks();
        // When no text track is selected at all, the selected-only list must be empty, so the
        // group scan is skipped.
        if (selected && !currentTracks.isTypeSelected(C.TRACK_TYPE_TEXT)) {
            return textTrackFormats;
        } else {
            ArrayList<Tracks.Group> textTrackGroups = new ArrayList<>();
            if (currentTracks != null) {
                ImmutableList<Tracks.Group> trackGroups = currentTracks.getGroups();
                int groupLength = trackGroups.size();
                for (int index = 0; index < groupLength; index++) {
                    Tracks.Group trackGroupInfo = trackGroups.get(index);
                    TrackGroup trackGroup = trackGroupInfo.getMediaTrackGroup();
                    if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                        textTrackGroups.add(trackGroupInfo);
                    }
                }
            }
            // For example, two text groups of 2 and 1 tracks with only the first track selected
            // give 3 entries for selected=false and 1 entry for selected=true.
            for (Tracks.Group trackGroupInfo : textTrackGroups) {
                TrackGroup trackGroup = trackGroupInfo.getMediaTrackGroup();
                final int trackCount = trackGroup.length;
                for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                    boolean trackSelected = true;
                    if (selected) {
                        trackSelected = trackGroupInfo.isTrackSelected(trackIndex);
                    }
                    if (trackSelected) {
                        Format trackFormat = trackGroup.getFormat(trackIndex);
                        textTrackFormats.add(TrackFormatInfo.obtain(TrackType.getTrackType(C.TRACK_TYPE_TEXT), trackFormat));
                    }
                }
            }
            return textTrackFormats;
        }
    }

    /**
     * Does nothing unless both a player and a view exist; in that case zoomMode keeps its earlier
     * value too.
     */
    public void setResizeMode(int resizeMode) {
        if (player != null && playerView != null) {
            // Any mode other than FIT counts as zoom, so RESIZE_MODE_FILL also sets zoomMode to
            // true.
            zoomMode = resizeMode != AspectRatioFrameLayout.RESIZE_MODE_FIT;
            playerView.setResizeMode(resizeMode);
            if (playerView.getSubtitleView() != null) {
                // When zoomed and ExoplayerUtil finds extra padding necessary, the renderers
                // factory's zoom mode is switched on and the subtitle bottom padding is recomputed
                // from the current video aspect ratio. In every other case both are reset to their
                // defaults. With no subtitle view only the resize mode changes.
                if (zoomMode && ExoplayerUtil.isPaddingFractionNecessary(playerView)) {
                    renderersFactory.enableZoomMode(true);
                    playerView.adjustBottomPaddingFraction(viewMonitor.obtainCurrentVideoAspectRatio());
                } else {
                    renderersFactory.enableZoomMode(false);
                    playerView.resetDefaultBottomPaddingFraction();
                }
            }
        }
    }

    /**
     * Only the zoom flag is kept, so after setResizeMode(RESIZE_MODE_FILL) this returns
     * RESIZE_MODE_ZOOM.
     */
    public int getResizeMode() {
        return zoomMode ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM : AspectRatioFrameLayout.RESIZE_MODE_FIT;
    }

    /**
     * Applies defaultSubtitleUIStyle, which is SubtitleUIStyle.Default unless
     * setDefaultSubtitleUIStyle changed it. A null default or a missing view makes this a no-op.
     */
    public void resetCaptionStyle() {
        if (playerView != null && defaultSubtitleUIStyle != null) {
            playerView.setSubtitleUIStyle(defaultSubtitleUIStyle);
        }
    }

    public void setDefaultSubtitleUIStyle(SubtitleUIStyle defaultSubtitleUIStyle) {
        this.defaultSubtitleUIStyle = defaultSubtitleUIStyle;
    }

    /**
     * Only the speed changes and the current pitch is kept; for example, 1.5 with pitch 1.0 plays
     * 50% faster at the same pitch. Zero or negative rates are ignored.
     */
    public void setSpeedRate(float speedRate) {
        if (player != null && speedRate > 0) {
            PlaybackParameters playbackParameters = player.getPlaybackParameters();
            player.setPlaybackParameters(new PlaybackParameters(speedRate, playbackParameters.pitch));
        }
    }

    /**
     * The multiplication is done in long, so large second values cannot overflow int. For example,
     * 90 seeks to 90000 ms, and 3,000,000 s becomes 3,000,000,000 ms, which would not fit in an
     * int.
     */
    public void seekToBySecond(int position) {
        if (player != null) {
            player.seekTo(position * 1000L);
        }
    }

    public void stop() {
        stop(true);
    }

    /**
     * stop(false) only halts playback and keeps the media item, so prepareWhenIdle can restart it.
     */
    public void stop(boolean reset) {
        if (player != null) {
            player.stop();
            // A reset also clears the media items, all overrides and the video size constraints,
            // so an SD cap set by startToPlay or a retry does not carry into the next item. It
            // also clears the retry state. Disabled types and language preferences are kept.
            if (reset) {
                player.clearMediaItems();
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .buildUpon()
                                .clearOverrides()
                                .clearVideoSizeConstraints()
                                .build()
                );

                this.playTaskInfo.reset();
            }
        }
    }

    public void play() {
        if (player != null)
            player.play();
    }

    /**
     * Returns true only when a current item exists and prepare was called; after stop(true) has
     * cleared the items it returns false.
     */
    public boolean prepareWhenIdle() {
        if (player != null && player.getCurrentMediaItem() != null) {
            player.prepare();
            return true;
        }
        return false;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Does nothing while no view, and therefore no ScreenLockController, is set.
     */
    public final void setScreenOnKeep(boolean preventDisplaySleep) {
        if (screenLockController != null) {
            if (preventDisplaySleep) {
                screenLockController.acquireScreenOnKeep();
            } else {
                screenLockController.releaseScreenOnKeep();
            }
        }
    }

    /**
     * Stores the flag and applies it at once. Only a player in READY state that is playing keeps
     * the screen on, so a paused READY player, a buffering player or one without media releases
     * the keep.
     */
    public void setPreventsDisplaySleepDuringVideoPlayback(boolean preventDisplaySleep) {
        this.preventDisplaySleep = preventDisplaySleep;
        if (player != null && player.getCurrentMediaItem() != null) {
            if (player.getPlaybackState() != Player.STATE_READY) {
                setScreenOnKeep(false);
            } else {
                setScreenOnKeep(player.isPlaying());
            }
        } else {
            setScreenOnKeep(false);
        }
    }

    /**
     * Applies the preferences in a fixed order: bitrate cap, then subtitles, then audio. A null
     * argument or a missing player makes it a no-op.
     */
    public void setupByTrackPreferredParameters(TrackPreferredParameters trackPreferredParameters) {
        if (this.player != null && trackPreferredParameters != null) {
            // A zero or negative bitrate leaves the current cap as it is instead of clearing it.
            if (trackPreferredParameters.getMaxVideoBitRate() > 0) {
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .buildUpon()
                                .setMaxVideoBitrate(trackPreferredParameters.getMaxVideoBitRate())
                                .build()
                );
            }

            // A disabled subtitle preference wins, and the preferred text language is then
            // ignored.
            if (trackPreferredParameters.isPreferredSubtitleDisabled()) {
                setTrackTypeEnabled(C.TRACK_TYPE_TEXT, false);
            } else if (trackPreferredParameters.getPreferredTextLanguage() != null) {
                setPreferSubtitleLanguage(trackPreferredParameters.getPreferredTextLanguage());
            }
            // setPreferAudioLanguage enables audio again, so a disabled-audio preference that also
            // carries an audio language ends with audio enabled and that language preferred.
            if (trackPreferredParameters.isPreferredAudioDisabled()) {
                setTrackTypeEnabled(C.TRACK_TYPE_AUDIO, false);
            }
            if (trackPreferredParameters.getPreferredAudioLanguage() != null) {
                setPreferAudioLanguage(trackPreferredParameters.getPreferredAudioLanguage());
            }
        }
    }

    /**
     * Reads the current parameters back into a TrackPreferredParameters. Without a player it
     * returns an empty one built from a fresh builder. Only the first entry of each language list
     * is carried over, and a disabled audio type is not reported.
     */
    public TrackPreferredParameters getTrackPreferredParameters() {

        TrackPreferredParameters.Builder trackPreferredBuilder = new TrackPreferredParameters.Builder();
        if (player != null) {
            TrackSelectionParameters trackSelectionParameters = player.getTrackSelectionParameters();
            ImmutableSet<Integer> disabledTrackTypeSet = trackSelectionParameters.disabledTrackTypes;
            ImmutableList<String> textLanguageList = trackSelectionParameters.preferredTextLanguages;
            ImmutableList<String> preferredAudioLanguageList = trackSelectionParameters.preferredAudioLanguages;
            if (disabledTrackTypeSet.contains(C.TRACK_TYPE_TEXT)) {
                trackPreferredBuilder.preferredSubtitleDisable();
            }
            int maxVideoBitRate = trackSelectionParameters.maxVideoBitrate;
            // Integer.MAX_VALUE is the selector's default for no bitrate cap, so only a real cap
            // is reported; for example, 2000000 is kept and the default is dropped.
            if (maxVideoBitRate > 0 && maxVideoBitRate != Integer.MAX_VALUE) {
                trackPreferredBuilder.maxVideoBitRate(maxVideoBitRate);
            }
            if (!preferredAudioLanguageList.isEmpty()) {
                trackPreferredBuilder.preferredAudioLanguage(preferredAudioLanguageList.get(0));
            }
            if (textLanguageList != null && !textLanguageList.isEmpty()) {
                trackPreferredBuilder.preferredTextLanguage(textLanguageList.get(0));
            }
        }
        return trackPreferredBuilder.build();
    }

    /**
     * Set preferred audio language
     *
     * @param preferredAudioLanguage language of the audio track to prefer
     */
    public void setPreferAudioLanguage(String preferredAudioLanguage) {
        // Requires a non-null player. The audio type is enabled in the same update, so this also
        // undoes mute(true).
        TrackSelectionParameters preSp = player.getTrackSelectionParameters();

        TrackSelectionParameters newSp =
                preSp.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                        .setPreferredAudioLanguage(preferredAudioLanguage)
                        .build();
        player.setTrackSelectionParameters(newSp);
    }

    /**
     * Requires a non-null player. The text type is enabled in the same update, so this also undoes
     * showSubtitle(false).
     */
    public void setPreferSubtitleLanguage(String preferredTextLanguage) {
        TrackSelectionParameters preSp = player.getTrackSelectionParameters();

        TrackSelectionParameters newSp =
                preSp.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                        .setPreferredTextLanguage(preferredTextLanguage)
                        .build();
        player.setTrackSelectionParameters(newSp);
    }

    /**
     * Requires a non-null player. The adapter is rebuilt over the current listeners list on every
     * call, even when the listener was already registered.
     */
    public synchronized void addListener(CPExoplayerListener listener) {
        // Removing the old adapter first keeps at most one adapter from this object attached, so
        // each event reaches a listener once.
        if (analyticsListener != null) {
            player.removeAnalyticsListener(analyticsListener);
        }
        // Duplicates are detected with equals through contains, so adding the same listener twice
        // registers it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        analyticsListener = new ExoplayerCallbackListener(this, listeners, "CPExoPlayer");
        player.addAnalyticsListener(analyticsListener);
    }

    /**
     * Requires a non-null player. The adapter is rebuilt even when the listener was not
     * registered.
     */
    public synchronized void removeListener(CPExoplayerListener listener) {
        if (analyticsListener != null) {
            player.removeAnalyticsListener(analyticsListener);
        }
        listeners.remove(listener);
        analyticsListener = new ExoplayerCallbackListener(this, listeners, "CPExoPlayer");
        player.addAnalyticsListener(analyticsListener);
    }

    /**
     * Detaches the adapter but leaves the listeners list as it is. Until the next addListener or
     * removeListener, error, retry and stats callbacks from this class reach no one.
     */
    public synchronized void clearListeners() {
        if (analyticsListener != null) {
            player.removeAnalyticsListener(analyticsListener);
        }
        analyticsListener = null;
    }

    /**
     * Returns null before initialize and after release.
     */
    public Player obtainCorePlayer() {
        return player;
    }


    public boolean isCurrentMediaItemLive() {
        return player.isCurrentMediaItemLive();
    }

    public boolean isCurrentMediaItemDynamic() {
        return player.isCurrentMediaItemDynamic();
    }

    /**
     * Converts the player's duration from milliseconds with ExoplayerUtil.msToSecond. Returns -1
     * without a player.
     */
    public long getDurationSecond() {
        if (player != null) {
            return ExoplayerUtil.msToSecond(player.getDuration());
        }
        return -1;
    }

    public long getTotalBufferedDuration() {
        if (player != null) {
            return ExoplayerUtil.msToSecond(player.getTotalBufferedDuration());
        }
        return -1;
    }

    /**
     * Returns -1 without a player and for an unset (C.TIME_UNSET) or -1 position.
     */
    public long getCurrentPositionSecond() {
        if (player != null) {
            long position = player.getCurrentPosition();
            if (position != C.TIME_UNSET && position != -1) {
                return ExoplayerUtil.msToSecond(position);
            }
        }
        return -1;
    }

    /**
     * Returned in milliseconds as the player reports it, not converted to seconds like the
     * neighbouring getters. Returns 0 without a player.
     */
    public long getCurrentLiveOffset() {
        if (player != null) {
            return player.getCurrentLiveOffset();
        }
        return 0;
    }

    public long getBufferedPosition() {
        if (player != null) {
            return ExoplayerUtil.msToSecond(player.getBufferedPosition());
        }
        return -1;
    }

    /**
     * The bandwidth comes from the process-wide DefaultBandwidthMeter singleton's bitrate estimate
     * in bits per second. Without a context, bandwidth keeps MeasuredInfo's default.
     */
    public MeasuredInfo getMeasureInfo() {
        MeasuredInfo measuredInfo = new MeasuredInfo();
        if (context != null) {
            measuredInfo.bandwidth = DefaultBandwidthMeter.getSingletonInstance(context).getBitrateEstimate();
        }
        return measuredInfo;
    }

    /**
     * get Network type
     *
     * @return name of the current network type
     */
    public String getNetworkTypeString() {
        // Without a context the type is 0, which is C.NETWORK_TYPE_UNKNOWN, and it is still turned
        // into a string by ExoplayerUtil.
        int networkType = context != null ? NetworkTypeObserver.getInstance(context).getNetworkType() : 0;
        return ExoplayerUtil.getNetworkTypeString(networkType);
    }

    public float getVolume() {
        if (player != null) {
            return player.getVolume();
        }
        return 1;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Without a player, reports a 0x0 size.
     */
    public VideoSize getVideoSize() {
        VideoSize videoSize = new VideoSize(0, 0);
        if (player != null) {
            videoSize = player.getVideoSize();
        }
        return videoSize;
    }

    /**
     * Registers with the process-wide NetworkTypeObserver, which reports network type changes to
     * the listener. It needs the context set by initialize.
     */
    public void addNetworkListener(NetworkTypeObserver.Listener networkListener) {
        if (context != null) {
            NetworkTypeObserver.getInstance(context).register(networkListener);
        }
    }

    /**
     * Returns null without a player, but an empty TrackFormatInfo while the player has no audio
     * format yet, so callers can tell the two cases apart. getCurrentVideoTrackFormat follows the
     * same rule for video.
     */
    public TrackFormatInfo getCurrentAudioTrackFormat() {
        if (player != null) {
            TrackFormatInfo audioTrackFormat = new TrackFormatInfo();
            Format format = player.getAudioFormat();
            if (format != null) {
                audioTrackFormat = TrackFormatInfo.obtain(TrackType.AUDIO_TYPE, format);
            }
            return audioTrackFormat;
        }
        return null;
    }

    public TrackFormatInfo getCurrentVideoTrackFormat() {
        if (player != null) {
            TrackFormatInfo videoTrackFormat = new TrackFormatInfo();
            Format format = player.getVideoFormat();
            if (format != null) {
                videoTrackFormat = TrackFormatInfo.obtain(TrackType.VIDEO_TYPE, format);
            }
            return videoTrackFormat;
        }
        return null;
    }

    /**
     * Skipped when the player's playerReleased flag is set, the same flag isReleased reports.
     */
    public void forceSD() {
        // setMaxVideoSizeSd caps later video selections at the selector's SD size. Existing
        // overrides are kept, unlike in the SD paths of onPlayerError, which clear them first.
        if (player != null) {
            if (!player.isReleased()) {
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .buildUpon()
                                .setMaxVideoSizeSd()
                                .build()
                );
            }
        }
    }

    /**
     * True after release() (player is null) or when the player's playerReleased flag is set.
     */
    public boolean isReleased() {
        boolean released;
        if (player != null) {
            released = player.isReleased();
        } else {
            released = true;
        }
        return released;
    }

    /**
     * Requires a non-null player.
     */
    public float getSpeedRate() {
        PlaybackParameters playbackParameters = player.getPlaybackParameters();
        if (playbackParameters != null) {
            return playbackParameters.speed;
        }
        return 1;
    }

    /**
     * Returns the first selected text track, or null when none is selected. Needs a non-null
     * player.
     */
    public TrackFormatInfo getCurrentTextTrackFormat() {
        ArrayList<TrackFormatInfo> textTrackFormatList = getTextTrackFormats(true);
        if (textTrackFormatList.isEmpty()) {
            return null;
        } else {
            return textTrackFormatList.get(0);
        }
    }

    public boolean getPlayWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    /**
     * hasMediaItem and isMediaItemAvailable run the same check.
     */
    public boolean hasMediaItem() {
        return player != null && player.getCurrentMediaItem() != null;
    }

    public boolean isMediaItemAvailable() {
        return player != null && player.getCurrentMediaItem() != null;
    }

    /**
     * Text tracks (C.TRACK_TYPE_TEXT) are listed whether selected or not. Other types are listed only when
     * the renderer's current selection is this group and contains the format. Returns an empty
     * list once mediaSourceFactory is null, as after release().
     */
    public List<TrackFormatInfo> getCurrentEnabledTrackFormat() {
        // Walks the selector's mapped track info renderer by renderer and reports formats per
        // renderer type.
        List<TrackFormatInfo> enabledTrackFormat = new ArrayList<>();
        final MappingTrackSelector.MappedTrackInfo trackInfos = mediaSourceFactory != null ? mediaSourceFactory.getCurrentMappedTrackInfo() : null;
        if (trackInfos != null) {
            // The selection array is indexed by renderer, the same index as the loop over
            // getRendererCount, so entry i belongs to renderer i.
            TrackSelectionArray currentTrackSelection = player.getCurrentTrackSelections();
            for (int trackIndex = 0; trackIndex < trackInfos.getRendererCount(); ++trackIndex) {
                TrackGroupArray trackGroupArray = trackInfos.getTrackGroups(trackIndex);
                int trackType = trackInfos.getRendererType(trackIndex);
                TrackType type = TrackType.getTrackType(trackType);
                TrackSelection selection = currentTrackSelection.get(trackIndex);
                if (trackGroupArray.length > 0) {
                    for (int trackGroupIndex = 0; trackGroupIndex < trackGroupArray.length; ++trackGroupIndex) {
                        TrackGroup trackGroup = trackGroupArray.get(trackGroupIndex);
                        for (int format = 0; format < trackGroup.length; ++format) {
                            // The group is compared by reference, so only the exact group the
                            // renderer selected from counts, and indexOf returns -1 for tracks
                            // outside the selection. For example, an adaptive video selection over
                            // group G with tracks {0, 2} lists tracks 0 and 2 of G but not track
                            // 1.
                            boolean enableTrack = selection != null && selection.getTrackGroup() == trackGroup && selection.indexOf(format) != -1;
                            Format trackFormat = trackGroup.getFormat(format);
                            if (trackFormat != null) {
                                // Text formats are added whether or not they are selected, so this
                                // list can hold more text entries than getTextTrackFormats(true).
                                if (trackType == C.TRACK_TYPE_TEXT) {
                                    enabledTrackFormat.add(TrackFormatInfo.obtain(type, trackFormat));
                                } else if (enableTrack) {
                                    enabledTrackFormat.add(TrackFormatInfo.obtain(type, trackFormat));
                                }
                            }
                        }
                    }
                }
            }
        }
        return enabledTrackFormat;
    }

    public List<TrackFormatInfo> getTextTrackList() {
        return getTrackListByType(C.TRACK_TYPE_TEXT);
    }

    public List<TrackFormatInfo> getVideoTrackList() {
        return getTrackListByType(C.TRACK_TYPE_VIDEO);
    }

    public List<TrackFormatInfo> getAudioTrackList() {
        return getTrackListByType(C.TRACK_TYPE_AUDIO);
    }

    /**
     * Lists every format of every group of the given C.TRACK_TYPE_* value, in group order, whether
     * supported or selected. Without a player it returns an empty list.
     */
    public final ArrayList<TrackFormatInfo> getTrackListByType(int trackType) {
        ArrayList<TrackFormatInfo> result = new ArrayList<>();
        if (player != null) {
            Tracks mappedTrackInfo = player.getCurrentTracks();
            List<Tracks.Group> typedTrackGroupList = new ArrayList<>();
            ImmutableList<Tracks.Group> trackGroups = mappedTrackInfo.getGroups();
            {
                int groupLength = trackGroups.size();
                for (int index = 0; index < groupLength; index++) {
                    Tracks.Group trackGroupInfo = trackGroups.get(index);
                    TrackGroup trackGroup = trackGroupInfo.getMediaTrackGroup();
                    // Groups are matched by their media track group's type, so a type with no
                    // group gives an empty list.
                    if (trackGroup.type == trackType) {
                        typedTrackGroupList.add(trackGroupInfo);
                    }
                }
            }
            if (!typedTrackGroupList.isEmpty()) {
                for (Tracks.Group trackGroupInfo : typedTrackGroupList) {
                    TrackGroup trackGroup = trackGroupInfo.getMediaTrackGroup();
                    TrackType type = TrackType.getTrackType(trackType);
                    for (int formatIndex = 0; formatIndex < trackGroup.length; ++formatIndex) {
                        result.add(TrackFormatInfo.obtain(type, trackGroup.getFormat(formatIndex)));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Brings the selection parameters back to the state initialize sets up. Overrides, video size
     * and viewport constraints and preferred languages are cleared, and text, audio and video are
     * enabled again. Clearing the viewport constraint means selection is no longer limited by the
     * display size.
     */
    public void clearAllTrackSelectionParameters() {
        if (player != null) {
            TrackSelectionParameters newSp = player.getTrackSelectionParameters()
                    .buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                    .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    .clearVideoSizeConstraints()
                    .clearViewportSizeConstraints()
                    .clearOverrides()
                    .setPreferredTextLanguage(null)
                    .setPreferredAudioLanguage(null)
                    .setPreferredTextLanguage(null)
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                    .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
                    .setPreferredAudioLanguages()
                    .setPreferredTextRoleFlags(C.ROLE_FLAG_MAIN)
                    .build();
            player.setTrackSelectionParameters(newSp);
        }
    }

    /**
     * Selects the formats whose ids are given, in the first group of that type that holds any of
     * them; with no such group the selection stays as it is.
     */
    public void setTrackByTrackId(TrackType trackType, List<String> trackIds) {
        // trackIds must be non-null. Formats are matched by Format.id, and only the first group of
        // the matching type that contains at least one id is used.
        if (player == null) return;
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            TrackGroup trackGroup = group.getMediaTrackGroup();
            // trackType is compared through getType(), so the TrackType must map to a
            // C.TRACK_TYPE_* value to match any group.
            if (trackGroup.type != trackType.getType()) continue;
            List<Integer> indices = new ArrayList<>();
            for (int index = 0; index < trackGroup.length; index++) {
                // For example, a video group with ids [v1, v2, v3] and trackIds [v2, v3] collects
                // indices [1, 2].
                if (trackIds.contains(trackGroup.getFormat(index).id)) indices.add(index);
            }
            if (!indices.isEmpty()) {
                // setOverrideForType replaces any override already set for this type, and the type
                // is enabled in the same update so a hidden subtitle or muted audio type becomes
                // active.
                player.setTrackSelectionParameters(player.getTrackSelectionParameters()
                        .buildUpon()
                        .setTrackTypeDisabled(trackGroup.type, false)
                        .setOverrideForType(new TrackSelectionOverride(trackGroup, indices))
                        .build());
                return;
            }
        }
    }

    /**
     * Removes text overrides, enables the text type through resetTrackTypeOverride, then drops the
     * preferred text language, so subtitle choice falls back to the role-flag default.
     * resetAudioTrack does the same for audio.
     */
    public void resetTextTrack() {
        if (player != null) {
            TrackSelectionParameters preSp = player.getTrackSelectionParameters();
            TrackSelectionParameters newSp = resetTrackTypeOverride(preSp, C.TRACK_TYPE_TEXT)
                    .buildUpon()
                    .setPreferredTextLanguage(null)
                    .build();
            player.setTrackSelectionParameters(newSp);
        }
    }

    public void resetAudioTrack() {
        if (player != null) {
            TrackSelectionParameters preSp = player.getTrackSelectionParameters();
            TrackSelectionParameters newSp = resetTrackTypeOverride(preSp, C.TRACK_TYPE_AUDIO)
                    .buildUpon()
                    .setPreferredAudioLanguage(null)
                    .build();
            player.setTrackSelectionParameters(newSp);
        }
    }

    /**
     * Video has no language preference, so only overrides and the disabled state are reset. Size
     * caps such as SD remain.
     */
    public void resetVideoTrack() {
        if (player != null) {
            TrackSelectionParameters preSp = player.getTrackSelectionParameters();
            TrackSelectionParameters newSp = resetTrackTypeOverride(preSp, C.TRACK_TYPE_VIDEO);
            player.setTrackSelectionParameters(newSp);
        }
    }

    /**
     * playTaskInfo is reset here, so every new playback gets its own retry budget.
     */
    public void startToPlay(MediaProperties mediaProperties, TrackPreferredParameters trackPreferredParameters, long startPosition, MediaTag mediaTag, boolean autoPlay) {
        // Runs before the player check, so the retry state is cleared even when there is no
        // player.
        playTaskInfo.reset();
        if (player != null) {
            {
                // Overrides and size constraints left by the previous item, for example an SD cap
                // from a retry, would otherwise apply to the new one.
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .buildUpon()
                                .clearVideoSizeConstraints()
                                .clearOverrides()
                                .build()
                );
                /**
                 * only drm contents and Non-Live start by SD
                 */
                if (drmProtectTrackPolicyEnabled
                        && !mediaProperties.isChannelLiveStreaming()
                        && mediaProperties.getLicenseServerUrl() != null && !mediaProperties.getLicenseServerUrl().isEmpty()) {
                    PlayerLogger.d("CPExoPlayer", "prepare play by SD resolution in the beginning");
                    // For example, a non-live item with a license URL and the policy on starts
                    // capped at SD. The cap stays until stop(true),
                    // clearAllTrackSelectionParameters, the next startToPlay or a crypto retry
                    // with key statuses clears it.
                    TrackSelectionParameters preSp = player.getTrackSelectionParameters();
                    TrackSelectionParameters newSp =
                            preSp.buildUpon()
                                    .setMaxVideoSizeSd()
                                    .build();
                    player.setTrackSelectionParameters(newSp);
                }

                String licenseServerUrl = mediaProperties.getLicenseServerUrl();

                MediaSource mediaSource;
                {
                    DrmSessionManager drmSessionManager = null;
                    // A DRM session manager is built only when a license URL is present. Otherwise
                    // null is passed to the media source builder.
                    if (licenseServerUrl != null) {
                        //Properties to MediaItem
                        DataSource.Factory httpDataSourceFactory = DataSourceCreator.buildDrmHttpDataSourceFactory(context);
                        // The key status listener copies the statuses into a new list and posts a
                        // KeyStatusUpdateTask for this player to the main Looper, so the task runs
                        // on the main thread with its own snapshot.
                        CPDrmSessionManagerProvider cpDrmSessionManagerProvider = new CPDrmSessionManagerProvider("CPExoPlayer", httpDataSourceFactory, (mediaDrm, sessionId, keyStatuses, hasNewUsableKey) ->
                                new Handler(Looper.getMainLooper()).post(new KeyStatusUpdateTask(this, new ArrayList<>(keyStatuses))));
                        MediaItem.Builder mediaItemBuilder = ExoplayerMediaSourceBuilder.generateMediaItemFromMediaProperties(mediaProperties, null);
                        /* Widevine drm configuration with the license server */
                        MediaItem.DrmConfiguration.Builder drmConfigurationBuilder = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
                        drmConfigurationBuilder.setLicenseUri(Uri.parse(licenseServerUrl));
                        // Live streams get a multi-session DRM configuration, so more than one DRM
                        // session can be used along the stream.
                        if (mediaProperties.isChannelLiveStreaming()) {
                            drmConfigurationBuilder.setMultiSession(true);
                        }
                        Map<String, String> extraLicenseProxyProperties = mediaProperties.getExtraLicenseProxyProperties();
                        {
                            if (extraLicenseProxyProperties != null) {
                                // ImmutableMap.copyOf takes a snapshot, so later changes to the
                                // caller's map do not alter the license request headers.
                                drmConfigurationBuilder.setLicenseRequestHeaders(ImmutableMap.copyOf(extraLicenseProxyProperties));
                            }
                        }
                        MediaItem.DrmConfiguration drmConfiguration = drmConfigurationBuilder.build();
                        mediaItemBuilder.setDrmConfiguration(drmConfiguration);
                        /** build media item **/
                        MediaItem mediaItem = mediaItemBuilder.build();
                        // This MediaItem serves only to obtain the session manager from the
                        // provider. The playable source is built separately below.
                        drmSessionManager = cpDrmSessionManagerProvider.get(mediaItem);
                    }
                    //Properties to MediaSource
                    /* Prepare for DataSourceFactory */
                    DataSource.Factory httpDataSourceFactory = DataSourceCreator.buildMediaHttpDataSourceFactory(context, false);
                    /* Enable read-only caching */
                    if (mediaCacheEnabled && !mediaProperties.isChannelLiveStreaming()) {
                        PlayerMediaCacheProvider mediaCacheProvider = PlayerMediaCacheProvider.INSTANCE;
                        Cache currentCache = mediaCacheProvider.requireCache();
                        if (currentCache != null) {
                            httpDataSourceFactory = DataSourceCreator.buildReadOnlyCacheDataSource(
                                    httpDataSourceFactory,
                                    currentCache,
                                    mediaCacheProvider.getCacheKeyFactory()
                            );
                        } else {
                            PlayerLogger.w("CPExoPlayer", "read-only cache datasource skipped: cache not ready yet");
                        }
                    }
                    /* setMediaSource by dataSourceFactory and drmSessionManager */
                    ExoplayerMediaSourceBuilder exoplayerMediaSourceBuilder = new ExoplayerMediaSourceBuilder();
                    exoplayerMediaSourceBuilder.context = context;
                    exoplayerMediaSourceBuilder.mediaProperties = mediaProperties;
                    // DefaultDataSource hands network URIs to the given factory, cached or not,
                    // and reads local file, asset and content URIs itself.
                    exoplayerMediaSourceBuilder.dataSourceFactory = new androidx.media3.datasource.DefaultDataSource.Factory(context, httpDataSourceFactory);
                    exoplayerMediaSourceBuilder.mediaTag = mediaTag;
                    mediaSource = exoplayerMediaSourceBuilder.setDrmSessionManager(drmSessionManager).buildMediaSources();
                }

                // The start position is in milliseconds, so 30000 starts 30 s in. A negative value
                // lets the player start from the item's default position.
                if (startPosition >= 0) {
                    player.setMediaSource(mediaSource, startPosition);
                } else {
                    player.setMediaSource(mediaSource);
                }

                // Preferences are applied after the source is set but before prepare, so they
                // shape the very first track selection.
                if (trackPreferredParameters != null) {
                    setupByTrackPreferredParameters(trackPreferredParameters);
                }
            }

            player.prepare();
            // autoPlay false explicitly clears playWhenReady, which may still be true from an
            // earlier playback.
            if (autoPlay) {
                player.play();
            } else {
                player.setPlayWhenReady(false);
            }
        }

    }

    /**
     * Not supported, always returns false.
     */
    public boolean enqueueNextMedia(MediaProperties mediaProperties, MediaTag mediaTag) {
        return false;
    }

    /**
     * Logs player events and retries playback on errors
     */
    public final class LocalEventListener implements Player.Listener {
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            if (videoSize != null) {
                PlayerLogger.d("CPExoPlayer", "onVideoSizeChanged= " + videoSize.width + "x" + videoSize.height);
            }
        }

        @Override
        public void onVolumeChanged(float volume) {
            PlayerLogger.d("CPExoPlayer", "onVolumeChanged " + volume);
        }

        public void onDeviceVolumeChanged(int volume, boolean muted) {
            PlayerLogger.d("CPExoPlayer", "onDeviceVolumeChanged " + volume + " muted=" + muted);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // When playback stops, the suppression reason, playWhenReady and any player error are
            // logged so the cause of the stop can be traced.
            if (!isPlaying) {
                if (player != null) {
                    int playbackSuppressionReason = player.getPlaybackSuppressionReason();
                    if (playbackSuppressionReason != Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
                        PlayerLogger.d("CPExoPlayer", "onIsPlayingChanged due to PlaybackSuppressionReason=" + ExoplayerUtil.getPlaybackSuppressionReasonString(playbackSuppressionReason));
                    }

                    PlayerLogger.d("CPExoPlayer", "onIsPlayingChanged due to playWhenReady=" + player.getPlayWhenReady());

                    PlaybackException exoPlaybackException = player.getPlayerError();
                    if (exoPlaybackException != null) {
                        PlayerLogger.d("CPExoPlayer", "onIsPlayingChanged due to exoPlaybackException=");
                    }
                }
            }

            // Only followed while preventDisplaySleep is set. Turning the flag off does not
            // release a keep taken earlier; setPreventsDisplaySleepDuringVideoPlayback does that.
            if (preventDisplaySleep) {
                setScreenOnKeep(isPlaying);
            }
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // playTaskInfo is final, so this alias always refers to the same object that
            // startToPlay resets.
            PlayTaskInfo initialPlayTaskInfo = playTaskInfo;
            if (player != null) {
                PlayerLogger.d("CPExoPlayer", "onPlaybackStateChanged= " + ExoplayerUtil.getPlayerStateString(playbackState));
                if (playbackState == Player.STATE_READY) {
                    PlayerLogger.d("CPExoPlayer",
                            "Dump Parameters when READY:\n"
                            + ExoplayerUtil.dumpTrackSelectionParametersToString(player.getTrackSelectionParameters()));
                    /**
                     * To indicate whether retry happened successfully or not
                     */
                    if (initialPlayTaskInfo.retrying) {
                        if (analyticsListener != null) {
                            for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                                listener.onRetrySuccess(initialPlayTaskInfo.errorException);
                            }
                        }
                    }
                    // Clearing retrying makes onRetrySuccess fire once per recovered error, not on
                    // every later READY state.
                    initialPlayTaskInfo.ready();
                }
                // The screen is kept on only while ready and actually playing. Any other state
                // releases the keep.
                if (preventDisplaySleep) {
                    if (playbackState != Player.STATE_READY) {
                        setScreenOnKeep(false);
                    } else {
                        setScreenOnKeep(player.isPlaying());
                    }
                }
            }
        }

        @Override
        @Deprecated
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        @Override
        public void onTracksChanged(Tracks currentTracks) {
        }

        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            PlayerLogger.d("CPExoPlayer", "onDeviceInfoChanged 0");
        }

        @Override
        public void onMetadata(Metadata metadata) {
        }

        @Override
        public void onCues(CueGroup cueGroup) {
        }

        @Override
        @Deprecated
        public void onCues(List<Cue> cues) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            PlayerLogger.d("CPExoPlayer", "onPlaybackParametersChanged " + playbackParameters);
        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            PlayerLogger.d("CPExoPlayer", "onPlayWhenReadyChanged=" + (playWhenReady) + " " + reason);
        }

        @Override
        @Deprecated
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            PlayerLogger.d("CPExoPlayer", "onPositionDiscontinuity " + oldPosition.positionMs + " " + newPosition.positionMs + " " + ExoplayerUtil.getDiscontinuityReasonString(reason));
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            PlayerLogger.d("CPExoPlayer", "onTimelineChanged " + reason);
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            PlayerLogger.d("CPExoPlayer", "onMediaItemTransition " + reason);
        }

        @Override
        @Deprecated
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        }

        /**
         * Error recovery has three outcomes. If no retry was started (prepareRetrySuccess false),
         * listeners get onPlayerError. If handled is true, they get onRetryHappened. The crypto
         * branch leaves handled false and reports its own retries.
         */
        @Override
        public void onPlayerError(PlaybackException playException) {

            // Branches run in a fixed order, and the first matching error class decides the
            // recovery. Two flags drive the final reporting: prepareRetrySuccess suppresses
            // onPlayerError, and handled adds a generic onRetryHappened.
            PlayTaskInfo initialPlayTaskInfo = playTaskInfo;

            /*execute retry*/
            boolean handled = false;
            boolean prepareRetrySuccess = false;
            // A behind-live-window error jumps back to the live default position and prepares
            // again. This neither counts against the retry budget nor sets handled, so listeners
            // get neither onPlayerError nor onRetryHappened for it.
            if (ExoplayerUtil.isBehindLiveWindow(playException)) {
                PlayerLogger.d("CPExoPlayer", "onPlayerError isBehindLiveWindow ");
                if (player != null) {
                    player.seekToDefaultPosition();
                    player.prepare();
                    prepareRetrySuccess = true;
                }
            } else if (ExoplayerUtil.isMTKDecoderOverflowError(playException)) {
                /**
                 * only force to Low resolution
                 */
                PlayerLogger.d("CPExoPlayer", "onPlayerError isMTKDecoderOverflowError ");
                // Only one forced drop in resolution per playback. The forceSD flag stops a second
                // attempt even when retries remain, and the video overrides are cleared
                // so the new preference can take effect.
                if (player != null && !initialPlayTaskInfo.forceSD && initialPlayTaskInfo.isRetryable()) {
                    player.setTrackSelectionParameters(
                            player.getTrackSelectionParameters()
                                    .buildUpon()
                                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                                    .setMaxVideoSizeSd()
                                    .build()
                    );
                    // prepare is called after the parameters change, so the re-prepared player
                    // selects under the SD cap.
                    player.prepare();
                    initialPlayTaskInfo.forceSD();
                    initialPlayTaskInfo.handleRetry(playException);
                    handled = true;
                    prepareRetrySuccess = true;
                }
            } else if (ExoplayerUtil.isDrmSessionSystemError(playException)
                    || ExoplayerUtil.isRetryableDecoderError(playException)) {
                PlayerLogger.d("CPExoPlayer", "onPlayerError isDrmSessionSystemError ");
                /**
                 * restart playback at the current position
                 */
                if (player != null && initialPlayTaskInfo.isRetryable()) {
                    try {
                        long currentPosition = player.getCurrentPosition();
                        player.stop();
                        player.prepare();
                        if (player.isCurrentMediaItemDynamic()) {
                            player.seekToDefaultPosition();
                        } else if (currentPosition != -9223372036854775807L) {
                            player.seekTo(player.getCurrentMediaItemIndex(), currentPosition);
                        }
                        // Playback resumes even if the player was paused before the error.
                        player.setPlayWhenReady(true);
                        initialPlayTaskInfo.handleRetry(playException);
                        handled = true;
                        prepareRetrySuccess = true;
                    } catch (Exception exception) {
                        PlayerLogger.e("CPExoPlayer", "onPlayerError Exception when retry", exception);
                    }
                }
            } else {
                // Outside the known classes only a MediaCodec.CryptoException cause can lead to a
                // retry; every other error is logged and reported.
                Throwable throwable = playException.getCause();
                if (playException instanceof ExoPlaybackException) {
                    ExoPlaybackException exoPlaybackException = (ExoPlaybackException) playException;
                    PlayerLogger.d("CPExoPlayer", "onPlayerError = " + PlaybackException.getErrorCodeName(playException.errorCode) + " " + exoPlaybackException.rendererName);
                    PlayerLogger.e("CPExoPlayer", "onPlayerError", exoPlaybackException);
                    if (throwable instanceof MediaCodec.CryptoException) {
                        MediaCodec.CryptoException cryptoException = (MediaCodec.CryptoException) throwable;
                        int errorCode = cryptoException.getErrorCode();
                        PlayerLogger.e("CPExoPlayer", "onPlayerError MediaCodec.CryptoException code=" + errorCode + "(" + ExoplayerUtil.getMediaDrmCryptoErrorCodeString(errorCode) + ")");
                        // Only ERROR_INSUFFICIENT_OUTPUT_PROTECTION is retried, and only while the
                        // DRM track policy is on and the budget allows. Any other crypto code
                        // is only reported through onPlayerError.
                        if (drmProtectTrackPolicyEnabled
                                && errorCode == MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION
                                && initialPlayTaskInfo.isRetryable()) {
                            // The list holds the non-usable key statuses recorded by
                            // drmKeyStatusUpdate. With entries present, the retry narrows track
                            // selection to avoid the restricted keys; with none, it falls back to
                            // an SD cap.
                            if (!initialPlayTaskInfo.drmKeyErrorInfoList.isEmpty()) {
                                PlayerLogger.e("CPExoPlayer", "onPlayerError Retry by drmKeyErrorInfoList=");
                                ArrayList<ExoMediaDrm.KeyStatus> drmKeyErrorInfoList = initialPlayTaskInfo.drmKeyErrorInfoList;
                                boolean findOutputRestricted = false;
                                for (ExoMediaDrm.KeyStatus drmKeyError : drmKeyErrorInfoList) {
                                    if (drmKeyError.getStatusCode() == MediaDrm.KeyStatus.STATUS_OUTPUT_NOT_ALLOWED) {
                                        findOutputRestricted = true;
                                        break;
                                    }
                                }
                                // Only a key with STATUS_OUTPUT_NOT_ALLOWED triggers the key-based
                                // retry. Other statuses leave prepareRetrySuccess false, and the
                                // error is reported.
                                if (findOutputRestricted) {
                                    ArrayList<UUID> unAvailableKeyIds = ExoplayerUtil.obtainUnAvailableKeyIds(initialPlayTaskInfo.drmKeyErrorInfoList);
                                    if (!unAvailableKeyIds.isEmpty()) {
                                        Tracks currentTracks = player.getCurrentTracks();
                                        // Each pair is used below as a track group plus the
                                        // indices to keep selected in it. An empty result means no
                                        // retry is attempted.
                                        ArrayList<Pair<TrackGroup, List<Integer>>> selectionPrefers = ExoplayerUtil.generateTrackSelectionPreferInfoDueToKeyProtection(
                                                "CryptoException",
                                                DefaultTrackSelector.Parameters.DEFAULT,
                                                initialPlayTaskInfo.drmKeyErrorInfoList,
                                                currentTracks,
                                                unAvailableKeyIds
                                        );
                                        // report when the drm policy leaves no video track
                                        for (Pair<TrackGroup, List<Integer>> pair : selectionPrefers) {
                                            // A video group whose index list is empty
                                            // means the policy left no playable video track. This
                                            // is reported once as an error, but the overrides
                                            // below are still applied.
                                            if (pair.first.type == C.TRACK_TYPE_VIDEO && pair.second.isEmpty()) {
                                                if (analyticsListener != null) {
                                                    for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                                                        listener.onPlayerError("rendering-drm-0002", "drm policy exclude all tracks", new NoAvailableTrackSelectionException("Exclude all video tracks by drm policy"));
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        // The no-video error above does not stop the retry; the
                                        // overrides are applied and playback is prepared anyway.
                                        if (!selectionPrefers.isEmpty()) {
                                            prepareRetrySuccess = true;
                                            // All overrides and size caps, including an SD start
                                            // cap, are cleared first, so only the key-based
                                            // overrides below constrain selection.
                                            player.setTrackSelectionParameters(
                                                    player.getTrackSelectionParameters()
                                                            .buildUpon()
                                                            .clearOverrides()
                                                            .clearVideoSizeConstraints()
                                                            .build()
                                            );
                                            // Each override is applied with its own parameters
                                            // update. addOverride replaces an earlier override for
                                            // the same group, so the last pair for a group wins.
                                            for (Pair<TrackGroup, List<Integer>> trackGroupListPair : selectionPrefers) {
                                                TrackGroup removedTrackGroup = trackGroupListPair.first;
                                                List<Integer> newSelectionIndexList = trackGroupListPair.second;
                                                TrackSelectionOverride override = new TrackSelectionOverride(removedTrackGroup, newSelectionIndexList);
                                                player.setTrackSelectionParameters(
                                                        player.getTrackSelectionParameters()
                                                                .buildUpon()
                                                                .addOverride(override)
                                                                .build()
                                                );
                                            }
                                            // Prepare follows the parameter changes, so the new
                                            // selection is used when playback restarts.
                                            player.prepare();
                                            initialPlayTaskInfo.handleRetry(cryptoException);
                                            if (analyticsListener != null) {
                                                for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                                                    // Listeners get onRetryHappened here with the crypto
                                                    // code string. Because handled stays false, no second
                                                    // one follows at the end of the method.
                                                    listener.onRetryHappened(ExoplayerUtil.getMediaDrmCryptoErrorCodeString(errorCode), cryptoException, initialPlayTaskInfo.retryCount);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                /**
                                 * set preference SD to prevent the same error
                                 */
                                MediaItem mediaItem = player.getCurrentMediaItem();
                                // This path needs a current item, and without one the error is
                                // reported. Unlike the decoder-overflow branch, it does not check
                                // the forceSD flag, so it can repeat while the retry budget lasts.
                                PlayerLogger.e("CPExoPlayer", "onPlayerError Retry by setToSD " + mediaItem);
                                if (mediaItem != null) {
                                    PlayerLogger.e("CPExoPlayer", "onPlayerError execute setToSD ");
                                    TrackSelectionParameters preSp = player.getTrackSelectionParameters();
                                    TrackSelectionParameters newSp =
                                            preSp.buildUpon()
                                                    .clearOverrides()
                                                    .setMaxVideoSizeSd()
                                                    .build();
                                    player.setTrackSelectionParameters(newSp);
                                    player.prepare();

                                    initialPlayTaskInfo.forceSD();
                                    initialPlayTaskInfo.handleRetry(cryptoException);
                                    if (analyticsListener != null) {
                                        for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                                            listener.onRetryHappened(ExoplayerUtil.getMediaDrmCryptoErrorCodeString(errorCode), cryptoException, initialPlayTaskInfo.retryCount);
                                        }
                                    }
                                    prepareRetrySuccess = true;
                                }
                            }
                        }
                    }
                }
            }
            // Reached whenever no branch started a recovery: for unknown errors, an exhausted
            // budget, a failed restart or a crypto error that did not qualify. The code and
            // message come from ExoplayerUtil's analysis of the exception.
            if (!prepareRetrySuccess) {
                PlayerErrorPair playerErrorPair = ExoplayerUtil.analyzeCodeAndMessageForExoPlaybackException(playException);
                if (analyticsListener != null) {
                    for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                        listener.onPlayerError(playerErrorPair.code, playerErrorPair.message, playException);
                    }
                }
            }

            // Only the decoder-overflow and DRM-session/decoder restarts set handled, so they get
            // a generic onRetryHappened here. The crypto retries have already reported their own.
            if (handled && analyticsListener != null) {
                PlayerErrorPair playerErrorPair = ExoplayerUtil.analyzeCodeAndMessageForExoPlaybackException(playException);
                for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                    listener.onRetryHappened(playerErrorPair.code, playException, initialPlayTaskInfo.retryCount);
                }
            }
        }


        @Override
        public void onPlayerErrorChanged(PlaybackException error) {
        }

        @Override
        public void onRenderedFirstFrame() {
            PlayerLogger.d("CPExoPlayer", "onRenderedFirstFrame ComponentListener");
        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            PlayerLogger.d("CPExoPlayer", "onSurfaceSizeChanged= " + width + "x" + height);
        }

    }

    /**
     * Forwards playback stats to the listeners
     */
    public final class LocalDefaultPlaybackStatsCallback extends DefaultPlaybackStatsCallback {

        public LocalDefaultPlaybackStatsCallback(String tag) {
            super(tag);
        }

        @Override
        public void onPlaybackStatsReady(AnalyticsListener.EventTime eventTime, PlaybackStats playbackStats) {
            // The base callback runs first, and the stats are forwarded only while an adapter is
            // attached.
            super.onPlaybackStatsReady(eventTime, playbackStats);
            if (analyticsListener != null) {
                for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                    listener.onPlaybackStatsReady(eventTime, playbackStats);
                }
            }
        }
    }

    /**
     * Retry state of the current playback
     */
    public static final class PlayTaskInfo {
        /**
         * Counts retries charged to the budget by handleRetry. The behind-live-window recovery
         * does not increase it.
         */
        public int retryCount;
        /**
         * The last error passed to handleRetry or error(), handed to listeners by onRetrySuccess.
         */
        public Exception errorException;
        public ArrayList<ExoMediaDrm.KeyStatus> drmKeyErrorInfoList = new ArrayList<>();

        /**
         * whether the resolution has already been forced to SD
         */
        public boolean forceSD = false;
        /**
         * True from a counted retry until the next READY state, which calls ready().
         */
        public boolean retrying = false;

        /**
         * Called by startToPlay and stop(true), so each new playback starts with a full budget.
         */
        public void reset() {
            this.retryCount = 0;
            this.errorException = null;
            // A new list is created instead of calling clear(), so a reference taken earlier to
            // the old list keeps its entries.
            this.drmKeyErrorInfoList = new ArrayList<>();
            this.forceSD = false;
            this.retrying = false;
        }

        /**
         * Allows five counted retries per playback: with retryCount 0 to 4 a retry may start, and
         * after the fifth (retryCount 5) the next error is reported instead.
         */
        public boolean isRetryable() {
            return retryCount < 5;
        }


        /**
         * Records the exception without counting a retry or setting retrying.
         */
        public void error(Exception errorException) {
            this.errorException = errorException;
        }

        /**
         * Each counted retry increases the count, stores the cause and marks a retry in progress
         * until ready() runs.
         */
        public void handleRetry(Exception errorException) {
            ++this.retryCount;
            this.errorException = errorException;
            this.retrying = true;
        }

        public void forceSD() {
            this.forceSD = true;
        }

        public void ready() {
            this.retrying = false;
        }

        /**
         * Keeps a copy of each entry whose getStatusCode() is nonzero and ignores a null list. Entries add up
         * across calls until reset(), and duplicates are not filtered.
         */
        public void drmKeyStatusUpdate(List<ExoMediaDrm.KeyStatus> drmKeyErrorInfoList) {
            if (drmKeyErrorInfoList != null) {
                for (ExoMediaDrm.KeyStatus item : drmKeyErrorInfoList) {
                    // keep every key that is not usable
                    if (item.getStatusCode() != MediaDrm.KeyStatus.STATUS_USABLE) {
                        this.drmKeyErrorInfoList.add(new ExoMediaDrm.KeyStatus(item.getStatusCode(), item.getKeyId()));
                    }
                }
            }
        }
    }
}

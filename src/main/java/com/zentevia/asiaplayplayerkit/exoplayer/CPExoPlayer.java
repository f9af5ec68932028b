package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.b;
import androidx.media3.exoplayer.c;
import androidx.media3.exoplayer.drm.g;
import androidx.media3.exoplayer.source.h;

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
import com.google.common.collect.i;
import com.google.common.collect.j;
import com.google.common.collect.l;
import com.google.common.collect.o;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.a55;
import unnamed.a90;
import unnamed.ay8;
import unnamed.ea;
import unnamed.gu5;
import unnamed.hi6;
import unnamed.ie9;
import unnamed.ij5;
import unnamed.jx8;
import unnamed.kx8;
import unnamed.li2;
import unnamed.lu5;
import unnamed.ly1;
import unnamed.nn;
import unnamed.of2;
import unnamed.oi2;
import unnamed.p95;
import unnamed.pi6;
import unnamed.pu1;
import unnamed.ThematicScrollIdleListener;
import unnamed.qi6;
import unnamed.rx8;
import unnamed.s95;
import unnamed.si6;
import unnamed.sx8;
import unnamed.tx8;
import unnamed.ui2;
import unnamed.ux8;
import unnamed.w56;
import unnamed.wb;
import unnamed.wk1;
import unnamed.x12;
import unnamed.yqb;
import unnamed.yu8;
import unnamed.z99;

public class CPExoPlayer {
    public boolean zoomMode = false;
    public c player;
    public CPExoPlayerRenderersFactory renderersFactory;
    public Context context;
    public ly1 mediaSourceFactory;
    public boolean preventDisplaySleep = false;
    public ScreenLockController screenLockController;
    public ExoplayerCallbackListener analyticsListener;
    public CPPlayerView playerView;
    public TextAndVideoViewMonitor viewMonitor = new TextAndVideoViewMonitor();

    /**
     * Final and reset in place, never replaced, so the local references taken in the event
     * handlers stay valid.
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
     * Survives clearListeners and release. Only the wrapper in analyticsListener is dropped, and
     * addListener rebuilds it from this list.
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
         * The initialization must be set first; initialize() reads its fields.
         */
        public CPExoPlayer build() {
            CPExoPlayer player = new CPExoPlayer();
            player.initialize(context, initialization);
            return player;
        }
    }

    /**
     * Example: the disabled set is {1, 3} and trackType is 3. The result clears overrides of type
     * 3, disables type 1, and enables types 2 and 3. A null disabled set counts as empty. Types
     * other than 1 to 3 keep whatever the copied builder holds.
     */
    public static ux8 resetTrackTypeOverride(ux8 trackSelectionParameters, int trackType) {
        // copy of the disabled track types without the given type
        o<Integer> disabledTrackTypeSet = trackSelectionParameters.y;
        HashSet<Integer> trackTypeHashSet = new HashSet<>();
        if (disabledTrackTypeSet != null) {
            trackTypeHashSet.addAll(disabledTrackTypeSet);
        }
        trackTypeHashSet.remove(trackType);
        // clear the overrides of the given type and re-apply the disabled state of audio, video and text
        return trackSelectionParameters.a()
                .c(trackType)
                .t(1, trackTypeHashSet.contains(1))
                .t(2, trackTypeHashSet.contains(2))
                .t(3, trackTypeHashSet.contains(3))
                .a();
    }

    /**
     * Calling this again releases the previous player and builds a fresh one. analyticsListener is
     * left untouched, so listeners added earlier are not attached to the new player until
     * addListener or removeListener runs.
     */
    public void initialize(Context context, ExoplayerInitialization exoplayerInitialization) {
        this.context = context;
        if (this.player != null) {
            player.release();
            this.player = null;
        }
        renderersFactory = new CPExoPlayerRenderersFactory(context.getApplicationContext());
        renderersFactory.excludeMTKOverflowDecoder(false);
        renderersFactory.experimentalSetMediaCodecAsyncCryptoFlagEnabled(false);
        ea.b trackSelectionFactory = new ea.b();
        mediaSourceFactory = new ly1(context.getApplicationContext(), trackSelectionFactory);
        {
            {
                // renderers, media sources and track selector
                ExoPlayer.b builder = new ExoPlayer.b(context, new ui2(renderersFactory), new li2(context));
                builder.b(mediaSourceFactory);
                yqb.s(!builder.B);
                builder.A = false;

                // audio attributes with audio focus handling
                yqb.s(!builder.B);
                builder.k = nn.b;
                builder.l = true;

                // The initialization object must be non-null; its fields are read without a check.
                boolean lowBufferMode = exoplayerInitialization.lowBufferToQuickPlay;
                this.drmProtectTrackPolicyEnabled = exoplayerInitialization.drmProtectTrackPolicyEnabled;
                this.mediaCacheEnabled = exoplayerInitialization.mediaCacheEnabled;

                PlayerLogger.d("CPExoPlayer", "initialize player: drmPolicy" + drmProtectTrackPolicyEnabled + ",  mediaCacheEnabled=" + mediaCacheEnabled + " lowBufferToQuickPlay= " + lowBufferMode);
                PlayerLogger.d("CPExoPlayer", "initialize exoplayer with " + exoplayerInitialization);

                b loadControl;
                if (lowBufferMode) {
                    loadControl = ExoplayerUtil.createLowBufferLoadControl().a();
                    PlayerLogger.d("CPExoPlayer", "createLowBufferLoadControl: minBufferMs=3000 maxBufferMs=50000 bufferForPlaybackMs=1000 bufferForPlaybackAfterRebufferMs=2000");
                } else {
                    loadControl = ExoplayerUtil.createDefaultLoadControl().a();
                    PlayerLogger.d("CPExoPlayer", "createLowBufferLoadControl: minBufferMs=50000 maxBufferMs=50000 bufferForPlaybackMs=1000 bufferForPlaybackAfterRebufferMs=2000");
                }
                yqb.s(!builder.B);
                builder.f = new oi2(loadControl);
                player = builder.a();
                //set default selector param
                ux8 trackSelectionParameters = player.getTrackSelectionParameters();
                player.setTrackSelectionParameters(
                        trackSelectionParameters.a()
                                .p()
                                .s(1)
                                .a()
                );
            }
            // A fresh monitor per player keeps the aspect ratio of an old player out of
            // setResizeMode. It and LocalEventListener are registered with player.m; the stats and
            // of2 callbacks go to player.s.
            this.viewMonitor = new TextAndVideoViewMonitor();
            this.player.m.a(this.viewMonitor);
            this.player.s.i(new of2());
            this.player.m.a(new LocalEventListener());
            this.player.s.i(new qi6(new LocalDefaultPlaybackStatsCallback("CPExoPlayer")));
        }
    }

    /**
     * Links the player to the given view.
     *
     * @param playerView the view to render into
     */
    public void setPlayerView(CPPlayerView playerView) {
        // The old view is detached and its screen keep released before switching, so a view no
        // longer in use is not left holding the screen on. Passing null only detaches.
        if (this.playerView != null) {
            this.playerView.setPlayer(null);
            if (screenLockController != null) {
                screenLockController.releaseScreenOnKeep();
                screenLockController = null;
            }
        }
        this.playerView = playerView;
        if (this.playerView != null) {
            this.screenLockController = new ScreenLockController(this.playerView);
            this.playerView.setPlayer(this.player);
        }
    }

    /**
     * clearListeners must run before player is set to null, because it calls
     * player.removeAnalyticsListener. The listeners list itself is kept. The view stays referenced
     * but detached.
     */
    public void release() {
        clearListeners();
        if (player != null) {
            player.release();
            player = null;
        }
        if (screenLockController != null) {
            screenLockController.releaseScreenOnKeep();
            screenLockController = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        mediaSourceFactory = null;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Without a player this reports 1, the idle state in Media3.
     */
    public int getPlaybackState() {
        if (player != null) {
            return player.getPlaybackState();
        }
        return 1;
    }

    /**
     * Never returns null. A fresh empty MediaTag stands in when there is no player, no item, no
     * local configuration, or the tag is not a MediaTag.
     */
    public MediaTag getCurrentMediaTag() {
        MediaTag mediaTag = new MediaTag();
        if (player != null) {
            p95 currentMediaItem = player.getCurrentMediaItem();
            if (currentMediaItem != null) {
                p95.f localConfiguration = currentMediaItem.b;
                if (localConfiguration != null) {
                    Object tag = localConfiguration.f;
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
     * True shows subtitles (type 3), false disables the type.
     */
    public void showSubtitle(boolean b) {
        if (player != null) {
            setTrackTypeDisabled(3, b);
        }
    }

    /**
     * Reports shown when there is no player.
     */
    public boolean isSubtitleShown() {
        boolean disable;
        if (player != null) {
            disable = player.getTrackSelectionParameters().y.contains(Integer.valueOf(3));
        } else {
            disable = false;
        }
        return !disable;
    }

    /**
     * Muting disables the audio track type (1) instead of changing volume, so getVolume is not
     * affected. isMuted reads the same disabled set.
     */
    public void mute(boolean b) {
        if (player != null) {
            setTrackTypeDisabled(1, !b);
        }
    }

    /**
     * setTrackTypeDisabled
     *
     * @param enabled true to enable the track type, false to disable it
     */
    public final void setTrackTypeDisabled(int trackType, boolean enabled) {
        ux8 preSp = player.getTrackSelectionParameters();
        player.setTrackSelectionParameters(
                preSp.a()
                        .t(trackType, !enabled)
                        .a()
        );
    }

    public boolean hasSubtitles() {
        return !getTextTrackFormats(false).isEmpty();
    }

    public boolean isMuted() {
        boolean mute;
        if (player != null) {
            mute = player.getTrackSelectionParameters().y.contains(1);
        } else {
            mute = false;
        }
        return mute;
    }

    public void setDeviceVolume(int deviceVolume) {
        if (player != null) {
            player.E();
        }
    }

    public int getDeviceVolume() {
        if (player != null) {
            player.E();
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Groups are stored by type in first-seen order. Types other than 1, 2 and 3 go under
     * UNKNOWN_TYPE. Requires a non-null player.
     */
    public Map<TrackType, List<MappingTrackDetailInfo>> getMPDDetailInfoMap() {
        ay8 currentTracks = player.getCurrentTracks();
        if (currentTracks == null) {
            return null;
        }
        LinkedHashMap<TrackType, List<MappingTrackDetailInfo>> typeList = new LinkedHashMap<TrackType, List<MappingTrackDetailInfo>>();
        List<ay8.a> trackGroups = currentTracks.a;
        for (int groupIndex = 0; groupIndex < trackGroups.size(); ++groupIndex) {
            ay8.a trackGroupInfo = trackGroups.get(groupIndex);
            boolean[] isSelectedArray = trackGroupInfo.e;
            int[] trackSupport = trackGroupInfo.d;
            for (int index = 0; index < isSelectedArray.length; ++index) {
                if (isSelectedArray[index]) {
                    break;
                }
            }
            jx8 trackGroup = trackGroupInfo.b;
            for (int index = 0; index < trackSupport.length; ++index) {
                if (trackGroupInfo.b(index)) {
                    break;
                }
            }
            TrackType trackType;
            if (trackGroup.c == 3) {
                trackType = TrackType.SUBTITLE_TYPE;
            } else if (trackGroup.c == 1) {
                trackType = TrackType.AUDIO_TYPE;
            } else if (trackGroup.c == 2) {
                trackType = TrackType.VIDEO_TYPE;
            } else {
                trackType = TrackType.UNKNOWN_TYPE;
            }
            List<MappingTrackDetailInfo> mappingTrackDetailInfoList = typeList.get(trackType);
            if (mappingTrackDetailInfoList == null) {
                mappingTrackDetailInfoList = new ArrayList<MappingTrackDetailInfo>();
                typeList.put(trackType, mappingTrackDetailInfoList);
            }
            for (int trackIndex = 0; trackIndex < trackGroup.a; ++trackIndex) {
                trackGroupInfo.b(trackIndex);
                boolean trackSelected = trackGroupInfo.e[trackIndex];
                int trackSupported = trackSupport[trackIndex];
                androidx.media3.common.a trackFormat = trackGroupInfo.a(trackIndex);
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
     * empty at once when currentTracks.a(3) is false. Requires a non-null player.
     */
    public final ArrayList<TrackFormatInfo> getTextTrackFormats(boolean selected) {
        ArrayList<TrackFormatInfo> textTrackFormats = new ArrayList<TrackFormatInfo>();
        ay8 currentTracks = player.getCurrentTracks();
        if (selected && !currentTracks.a(3)) {
            return textTrackFormats;
        } else {
            ArrayList<ay8.a> textTrackGroups = new ArrayList<>();
            if (currentTracks != null) {
                j<ay8.a> trackGroups = currentTracks.a;
                int groupLength = trackGroups.size();
                for (int index = 0; index < groupLength; index++) {
                    ay8.a trackGroupInfo = trackGroups.get(index);
                    jx8 trackGroup = trackGroupInfo.b;
                    if (trackGroup.c == 3) {
                        textTrackGroups.add(trackGroupInfo);
                    }
                }
            }
            for (ay8.a trackGroupInfo : textTrackGroups) {
                jx8 trackGroup = trackGroupInfo.b;
                final int trackCount = trackGroup.a;
                for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                    boolean trackSelected = true;
                    if (selected) {
                        trackSelected = trackGroupInfo.e[trackIndex];
                    }
                    if (trackSelected) {
                        androidx.media3.common.a trackFormat = trackGroup.d[trackIndex];
                        textTrackFormats.add(TrackFormatInfo.obtain(TrackType.getTrackType(3), trackFormat));
                    }
                }
            }
            return textTrackFormats;
        }
    }

    /**
     * Any nonzero mode counts as zoom, but getResizeMode reports only 4 or 0. For example,
     * setResizeMode(3) reads back as 4. Without both a player and a view, nothing changes,
     * including zoomMode.
     */
    public void setResizeMode(int resizeMode) {
        if (player != null && playerView != null) {
            zoomMode = resizeMode != 0;
            playerView.setResizeMode(resizeMode);
            if (playerView.getSubtitleView() != null) {
                // The zoom flag of the renderers factory and the subtitle padding are always
                // switched together. Both only happen when a subtitle view exists.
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

    public int getResizeMode() {
        // 4: zoom, 0: fit
        return zoomMode ? 4 : 0;
    }

    public void resetCaptionStyle() {
        if (playerView != null && defaultSubtitleUIStyle != null) {
            playerView.setSubtitleUIStyle(defaultSubtitleUIStyle);
        }
    }

    public void setDefaultSubtitleUIStyle(SubtitleUIStyle defaultSubtitleUIStyle) {
        this.defaultSubtitleUIStyle = defaultSubtitleUIStyle;
    }

    /**
     * Non-positive rates are ignored, and the second playback parameter is kept.
     */
    public void setSpeedRate(float speedRate) {
        if (player != null && speedRate > 0) {
            hi6 playbackParameters = player.getPlaybackParameters();
            player.setPlaybackParameters(new hi6(speedRate, playbackParameters.b));
        }
    }

    /**
     * The multiplier is long so large values do not overflow int. For example, 3,000,000 s becomes
     * 3,000,000,000 ms, which is above Integer.MAX_VALUE.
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
     * reset=false keeps the media items, so prepareWhenIdle can prepare again. reset=true also
     * clears overrides and the retry budget.
     */
    public void stop(boolean reset) {
        if (player != null) {
            player.stop();
            if (reset) {
                player.clearMediaItems();
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .a()
                                .b()
                                .d()
                                .a()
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
     * Returns false when nothing is loaded to prepare.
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
     * Does nothing when no view is attached, since the controller exists only with a view.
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
     * Applies the keep-screen state at once. From then on onIsPlayingChanged and
     * onPlaybackStateChanged keep it in line.
     */
    public void setPreventsDisplaySleepDuringVideoPlayback(boolean preventDisplaySleep) {
        this.preventDisplaySleep = preventDisplaySleep;
        if (player != null && player.getCurrentMediaItem() != null) {
            if (player.getPlaybackState() != 3) {
                setScreenOnKeep(false);
            } else {
                setScreenOnKeep(player.isPlaying());
            }
        } else {
            setScreenOnKeep(false);
        }
    }

    /**
     * The bitrate cap applies only when positive. A disabled subtitle takes precedence over a
     * preferred text language. setPreferAudioLanguage enables type 1 again, so a preferred audio
     * language overrides the audio-disabled flag.
     */
    public void setupByTrackPreferredParameters(TrackPreferredParameters trackPreferredParameters) {
        if (this.player != null && trackPreferredParameters != null) {
            if (trackPreferredParameters.getMaxVideoBitRate() > 0) {
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .a()
                                .j(trackPreferredParameters.getMaxVideoBitRate())
                                .a()
                );
            }

            if (trackPreferredParameters.isPreferredSubtitleDisabled()) {
                setTrackTypeDisabled(3, false);
            } else if (trackPreferredParameters.getPreferredTextLanguage() != null) {
                setPreferSubtitleLanguage(trackPreferredParameters.getPreferredTextLanguage());
            }
            if (trackPreferredParameters.isPreferredAudioDisabled()) {
                setTrackTypeDisabled(1, false);
            }
            if (trackPreferredParameters.getPreferredAudioLanguage() != null) {
                setPreferAudioLanguage(trackPreferredParameters.getPreferredAudioLanguage());
            }
        }
    }

    /**
     * Only the first language of each list is returned. Integer.MAX_VALUE counts as no bitrate
     * cap. A disabled audio type is not read back.
     */
    public TrackPreferredParameters getTrackPreferredParameters() {

        TrackPreferredParameters.Builder trackPreferredBuilder = new TrackPreferredParameters.Builder();
        if (player != null) {
            ux8 trackSelectionParameters = player.getTrackSelectionParameters();
            i disabledTrackTypeSet = trackSelectionParameters.y;
            j<String> textLanguageList = trackSelectionParameters.s;
            j<String> preferredAudioLanguageList = trackSelectionParameters.l_2;
            if (disabledTrackTypeSet.contains(3)) {
                trackPreferredBuilder.preferredSubtitleDisable();
            }
            int maxVideoBitRate = trackSelectionParameters.d;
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
        ux8 preSp = player.getTrackSelectionParameters();

        ux8 newSp =
                preSp.a()
                        .t(1, false)
                        .n(z99.T(preferredAudioLanguage))
                        .a();
        player.setTrackSelectionParameters(newSp);
    }

    /**
     * Setting a preferred language also enables text again. Requires a non-null player.
     */
    public void setPreferSubtitleLanguage(String preferredTextLanguage) {
        ux8 preSp = player.getTrackSelectionParameters();

        ux8 newSp =
                preSp.a()
                        .t(3, false)
                        .q(z99.T(preferredTextLanguage))
                        .a();
        player.setTrackSelectionParameters(newSp);
    }

    /**
     * Only one wrapper is registered at a time. The old one is removed and a new one is built over
     * the whole list. A listener already present is not added twice. Requires a non-null player.
     */
    public synchronized void addListener(CPExoplayerListener listener) {
        if (analyticsListener != null) {
            player.removeAnalyticsListener(analyticsListener);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        analyticsListener = new ExoplayerCallbackListener(this, listeners, "CPExoPlayer");
        player.s.i(analyticsListener);
    }

    public synchronized void removeListener(CPExoplayerListener listener) {
        if (analyticsListener != null) {
            player.removeAnalyticsListener(analyticsListener);
        }
        listeners.remove(listener);
        analyticsListener = new ExoplayerCallbackListener(this, listeners, "CPExoPlayer");
        player.s.i(analyticsListener);
    }

    /**
     * Retry, error and stats callbacks all go through analyticsListener. After this call they
     * stop, even though the listeners list is kept.
     */
    public synchronized void clearListeners() {
        if (analyticsListener != null) {
            player.removeAnalyticsListener(analyticsListener);
        }
        analyticsListener = null;
    }

    public si6 obtainCorePlayer() {
        return player;
    }


    public boolean isCurrentMediaItemLive() {
        return player.isCurrentMediaItemLive();
    }

    public boolean isCurrentMediaItemDynamic() {
        return player.isCurrentMediaItemDynamic();
    }

    /**
     * Returns -1 without a player.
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
     * Returns -1 without a player and for an unset (-9223372036854775807L) or -1 position.
     */
    public long getCurrentPositionSecond() {
        if (player != null) {
            long position = player.getCurrentPosition();
            // -9223372036854775807L marks an unset time
            if (position != -9223372036854775807L && position != -1) {
                return ExoplayerUtil.msToSecond(position);
            }
        }
        return -1;
    }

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

    public MeasuredInfo getMeasureInfo() {
        MeasuredInfo measuredInfo = new MeasuredInfo();
        if (context != null) {
            measuredInfo.bandwidth = pu1.i(context).e();
        }
        return measuredInfo;
    }

    /**
     * get Network type
     *
     * @return name of the current network type
     */
    public String getNetworkTypeString() {
        // Without a context, network type 0 is used.
        int networkType = context != null ? lu5.a(context).b() : 0;
        return ExoplayerUtil.getNetworkTypeString(networkType);
    }

    public float getVolume() {
        if (player != null) {
            player.E();
            return player.l0;
        }
        return 1;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public ie9 getVideoSize() {
        ie9 videoSize = new ie9(0, 0);
        if (player != null) {
            player.E();
            videoSize = player.x0;
        }
        return videoSize;
    }

    /**
     * Callbacks are posted on the main looper.
     */
    public void addNetworkListener(lu5.a networkListener) {
        if (context != null) {
            lu5.a(context).c(networkListener, new gu5(new Handler(Looper.getMainLooper())));
        }
    }

    /**
     * Returns null without a player, and an empty TrackFormatInfo when no audio format is active.
     */
    public TrackFormatInfo getCurrentAudioTrackFormat() {
        if (player != null) {
            TrackFormatInfo audioTrackFormat = new TrackFormatInfo();
            player.E();
            androidx.media3.common.a format = player.Y;
            if (format != null) {
                audioTrackFormat = TrackFormatInfo.obtain(TrackType.AUDIO_TYPE, format);
            }
            return audioTrackFormat;
        }
        return null;
    }

    /**
     * Returns null without a player, and an empty TrackFormatInfo when no video format is active.
     */
    public TrackFormatInfo getCurrentVideoTrackFormat() {
        if (player != null) {
            TrackFormatInfo videoTrackFormat = new TrackFormatInfo();
            player.E();
            androidx.media3.common.a format = player.X;
            if (format != null) {
                videoTrackFormat = TrackFormatInfo.obtain(TrackType.VIDEO_TYPE, format);
            }
            return videoTrackFormat;
        }
        return null;
    }

    /**
     * Skipped when v0 is set, the same flag isReleased reports.
     */
    public void forceSD() {
        if (player != null) {
            player.E();
            if (!player.v0) {
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .a()
                                .l()
                                .a()
                );
            }
        }
    }

    /**
     * True after release() (player is null) or when the player's v0 flag is set.
     */
    public boolean isReleased() {
        boolean released;
        if (player != null) {
            player.E();
            released = player.v0;
        } else {
            released = true;
        }
        return released;
    }

    /**
     * Requires a non-null player.
     */
    public float getSpeedRate() {
        hi6 playbackParameters = player.getPlaybackParameters();
        if (playbackParameters != null) {
            return playbackParameters.a;
        }
        return 1;
    }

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

    public boolean hasMediaItem() {
        return player != null && player.getCurrentMediaItem() != null;
    }

    public boolean isMediaItemAvailable() {
        return player != null && player.getCurrentMediaItem() != null;
    }

    /**
     * Text tracks (type 3) are listed whether selected or not. Other types are listed only when
     * the renderer's current selection is this group and contains the format. Returns an empty
     * list once mediaSourceFactory is null, as after release().
     */
    public List<TrackFormatInfo> getCurrentEnabledTrackFormat() {
        List<TrackFormatInfo> enabledTrackFormat = new ArrayList<>();
        final a55.a trackInfos = mediaSourceFactory != null ? mediaSourceFactory.c : null;
        if (trackInfos != null) {
            sx8 currentTrackSelection = player.getCurrentTrackSelections();
            for (int trackIndex = 0; trackIndex < trackInfos.a; ++trackIndex) {
                kx8 trackGroupArray = trackInfos.c[trackIndex];
                int trackType = trackInfos.b[trackIndex];
                TrackType type = TrackType.getTrackType(trackType);
                // Assumes the current selections use the same renderer order as trackInfos.
                rx8 selection = currentTrackSelection.a[trackIndex];
                if (trackGroupArray.a > 0) {
                    for (int trackGroupIndex = 0; trackGroupIndex < trackGroupArray.a; ++trackGroupIndex) {
                        jx8 trackGroup = trackGroupArray.a(trackGroupIndex);
                        for (int format = 0; format < trackGroup.a; ++format) {
                            boolean enableTrack = selection != null && selection.d() == trackGroup && selection.t(format) != -1;
                            androidx.media3.common.a trackFormat = trackGroup.d[format];
                            if (trackFormat != null) {
                                if (trackType == 3) {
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
        return getTrackListByType(3);
    }

    public List<TrackFormatInfo> getVideoTrackList() {
        return getTrackListByType(2);
    }

    public List<TrackFormatInfo> getAudioTrackList() {
        return getTrackListByType(1);
    }

    /**
     * Lists every format of the matching groups, regardless of selection or support.
     */
    public final ArrayList<TrackFormatInfo> getTrackListByType(int trackType) {
        ArrayList<TrackFormatInfo> result = new ArrayList<>();
        if (player != null) {
            ay8 mappedTrackInfo = player.getCurrentTracks();
            List<ay8.a> typedTrackGroupList = new ArrayList<>();
            j<ay8.a> trackGroups = mappedTrackInfo.a;
            {
                int groupLength = trackGroups.size();
                for (int index = 0; index < groupLength; index++) {
                    ay8.a trackGroupInfo = trackGroups.get(index);
                    jx8 trackGroup = trackGroupInfo.b;
                    if (trackGroup.c == trackType) {
                        typedTrackGroupList.add(trackGroupInfo);
                    }
                }
            }
            if (!typedTrackGroupList.isEmpty()) {
                for (ay8.a trackGroupInfo : typedTrackGroupList) {
                    jx8 trackGroup = trackGroupInfo.b;
                    TrackType type = TrackType.getTrackType(trackType);
                    for (int formatIndex = 0; formatIndex < trackGroup.a; ++formatIndex) {
                        result.add(TrackFormatInfo.obtain(type, trackGroup.d[formatIndex]));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Enables types 1 to 3 again and clears all overrides and languages before restoring the
     * initialize() baseline.
     */
    public void clearAllTrackSelectionParameters() {
        if (player != null) {
            ux8 newSp = player.getTrackSelectionParameters()
                    .a()
                    .c(3)
                    .c(1)
                    .c(2)
                    .d()
                    .e()
                    .b()
                    .q(null)
                    .n(null)
                    .q(null)
                    .t(3, false)
                    .t(1, false)
                    .t(2, false)
                    .p()
                    .s(1)
                    .a();
            player.setTrackSelectionParameters(newSp);
        }
    }

    /**
     * Besides the overrides, this clears the preferred text language; resetAudioTrack does the
     * same for audio.
     */
    public void resetTextTrack() {
        if (player != null) {
            ux8 preSp = player.getTrackSelectionParameters();
            ux8 newSp = resetTrackTypeOverride(preSp, 3)
                    .a()
                    .q(null)
                    .a();
            player.setTrackSelectionParameters(newSp);
        }
    }

    public void resetAudioTrack() {
        if (player != null) {
            ux8 preSp = player.getTrackSelectionParameters();
            ux8 newSp = resetTrackTypeOverride(preSp, 1)
                    .a()
                    .n(null)
                    .a();
            player.setTrackSelectionParameters(newSp);
        }
    }

    public void resetVideoTrack() {
        if (player != null) {
            ux8 preSp = player.getTrackSelectionParameters();
            ux8 newSp = resetTrackTypeOverride(preSp, 2);
            player.setTrackSelectionParameters(newSp);
        }
    }

    /**
     * playTaskInfo is reset here, so every new playback gets its own retry budget.
     */
    public void startToPlay(MediaProperties mediaProperties, TrackPreferredParameters trackPreferredParameters, long startPosition, MediaTag mediaTag, boolean autoPlay) {
        playTaskInfo.reset();
        if (player != null) {
            {
                player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters()
                                .a()
                                .d()
                                .b()
                                .a()
                );
                /**
                 * only drm contents and Non-Live start by SD
                 */
                if (drmProtectTrackPolicyEnabled
                        && !mediaProperties.isChannelLiveStreaming()
                        && mediaProperties.getLicenseServerUrl() != null && !mediaProperties.getLicenseServerUrl().isEmpty()) {
                    PlayerLogger.d("CPExoPlayer", "prepare play by SD resolution in the beginning");
                    ux8 preSp = player.getTrackSelectionParameters();
                    ux8 newSp =
                            preSp.a()
                                    .l()
                                    .a();
                    player.setTrackSelectionParameters(newSp);
                }

                String licenseServerUrl = mediaProperties.getLicenseServerUrl();

                h mediaSource;
                {
                    androidx.media3.exoplayer.drm.c drmSessionManager = null;
                    // A null license URL means no session manager, and the source is built without
                    // DRM.
                    if (licenseServerUrl != null) {
                        //Properties to MediaItem
                        androidx.media3.datasource.a.a_2 httpDataSourceFactory = DataSourceCreator.buildDrmHttpDataSourceFactory(context);
                        CPDrmSessionManagerProvider cpDrmSessionManagerProvider = new CPDrmSessionManagerProvider("CPExoPlayer", httpDataSourceFactory, new ThematicScrollIdleListener(this));
                        p95.a mediaItemBuilder = ExoplayerMediaSourceBuilder.generateMediaItemFromMediaProperties(mediaProperties, null);
                        /* Widevine drm configuration with the license server */
                        p95.d.a drmConfigurationBuilder = new p95.d.a(a90.d);
                        drmConfigurationBuilder.b = Uri.parse(licenseServerUrl);
                        if (mediaProperties.isChannelLiveStreaming()) {
                            drmConfigurationBuilder.d = true;
                        }
                        Map<String, String> extraLicenseProxyProperties = mediaProperties.getExtraLicenseProxyProperties();
                        {
                            if (extraLicenseProxyProperties != null) {
                                drmConfigurationBuilder.c = l.b(extraLicenseProxyProperties);
                            }
                        }
                        p95.d drmConfiguration = new p95.d(drmConfigurationBuilder);
                        mediaItemBuilder.b(drmConfiguration);
                        /** build media item **/
                        p95 mediaItem = mediaItemBuilder.a();
                        drmSessionManager = cpDrmSessionManagerProvider.get(mediaItem);
                    }
                    //Properties to MediaSource
                    /* Prepare for DataSourceFactory */
                    androidx.media3.datasource.a.a_2 httpDataSourceFactory = DataSourceCreator.buildMediaHttpDataSourceFactory(context, false);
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
                    exoplayerMediaSourceBuilder.dataSourceFactory = new androidx.media3.datasource.DefaultDataSource.Factory(context, httpDataSourceFactory);
                    exoplayerMediaSourceBuilder.mediaTag = mediaTag;
                    mediaSource = exoplayerMediaSourceBuilder.setDrmSessionManager(drmSessionManager).buildMediaSources();
                }

                // A negative startPosition starts at the item's default position; otherwise the
                // value is passed to setMediaSource as is.
                if (startPosition >= 0) {
                    player.setMediaSource(mediaSource, startPosition);
                } else {
                    player.setMediaSource(mediaSource);
                }

                if (trackPreferredParameters != null) {
                    setupByTrackPreferredParameters(trackPreferredParameters);
                }
            }

            player.prepare();
            // With autoPlay false, playWhenReady is cleared explicitly so a value left over from
            // the previous item cannot start playback.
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
    public final class LocalEventListener implements si6.c {
        @Override
        public void onVideoSizeChanged(ie9 videoSize) {
            if (videoSize != null) {
                PlayerLogger.d("CPExoPlayer", "onVideoSizeChanged= " + videoSize.a + "x" + videoSize.b);
            }
        }

        @Override
        public void onVolumeChanged(float volume) {
            PlayerLogger.d("CPExoPlayer", "onVolumeChanged " + volume);
        }

        public void onDeviceVolumeChanged(int volume, boolean muted) {
            PlayerLogger.d("CPExoPlayer", "onDeviceVolumeChanged " + volume + " muted=" + muted);
        }

        /**
         * The display keep follows isPlaying only when preventDisplaySleep is set.
         */
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (!isPlaying) {
                if (player != null) {
                    int playbackSuppressionReason = player.getPlaybackSuppressionReason();
                    if (playbackSuppressionReason != 0) {
                        PlayerLogger.d("CPExoPlayer", "onIsPlayingChanged due to PlaybackSuppressionReason=" + ExoplayerUtil.getPlaybackSuppressionReasonString(playbackSuppressionReason));
                    }

                    PlayerLogger.d("CPExoPlayer", "onIsPlayingChanged due to playWhenReady=" + player.getPlayWhenReady());

                    PlaybackException exoPlaybackException = player.getPlayerError_2();
                    if (exoPlaybackException != null) {
                        PlayerLogger.d("CPExoPlayer", "onIsPlayingChanged due to exoPlaybackException=");
                    }
                }
            }

            if (preventDisplaySleep) {
                setScreenOnKeep(isPlaying);
            }
        }

        @Override
        public void onEvents(si6 player, si6.b events) {
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onAvailableCommandsChanged(si6.a availableCommands) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Both handlers use the same shared PlayTaskInfo instance. reset() changes it in
            // place, so this local copy of the reference always sees current state.
            PlayTaskInfo initialPlayTaskInfo = playTaskInfo;
            if (player != null) {
                PlayerLogger.d("CPExoPlayer", "onPlaybackStateChanged= " + ExoplayerUtil.getPlayerStateString(playbackState));
                if (playbackState == 3) {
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
                    initialPlayTaskInfo.ready();
                }
                // The screen is kept on only while ready (3) and actually playing. Any other state
                // releases the keep.
                if (preventDisplaySleep) {
                    if (playbackState != 3) {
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
        public void onTracksChanged(ay8 currentTracks) {
        }

        public void onDeviceInfoChanged(x12 deviceInfo) {
            PlayerLogger.d("CPExoPlayer", "onDeviceInfoChanged 0");
        }

        @Override
        public void onMetadata(ij5 metadata) {
        }

        @Override
        public void onCues(wk1 cueGroup) {
        }

        @Override
        @Deprecated
        public void onCues(List cues) {
        }

        @Override
        public void onPlaybackParametersChanged(hi6 playbackParameters) {
            PlayerLogger.d("CPExoPlayer", "onPlaybackParametersChanged " + playbackParameters);
        }

        @Override
        public void onAudioAttributesChanged(nn audioAttributes) {

        }

        @Override
        public void onMediaMetadataChanged(s95 mediaMetadata) {
        }

        @Override
        public void onPlaylistMetadataChanged(s95 mediaMetadata) {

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
        public void onPositionDiscontinuity(si6.d oldPosition, si6.d newPosition, int reason) {
            PlayerLogger.d("CPExoPlayer", "onPositionDiscontinuity " + oldPosition.f + " " + newPosition.f + " " + ExoplayerUtil.getDiscontinuityReasonString(reason));
        }

        @Override
        public void onTimelineChanged(yu8 timeline, int reason) {
            PlayerLogger.d("CPExoPlayer", "onTimelineChanged " + reason);
        }

        @Override
        public void onMediaItemTransition(p95 mediaItem, int reason) {
            PlayerLogger.d("CPExoPlayer", "onMediaItemTransition " + reason);
        }

        @Override
        @Deprecated
        public void onPlayerStateChanged(boolean b, int i) {

        }

        /**
         * Error recovery has three outcomes. If no retry was started (prepareRetrySuccess false),
         * listeners get onPlayerError. If handled is true, they get onRetryHappened. Both can fire
         * for one error: the crypto branch sets handled before it knows whether a retry will run.
         */
        @Override
        public void onPlayerError(PlaybackException playException) {

            PlayTaskInfo initialPlayTaskInfo = playTaskInfo;

            /*execute retry*/
            boolean handled = false;
            boolean prepareRetrySuccess = false;
            // Falling behind the live window is recovered by jumping to the default position. This
            // path never calls handleRetry, so it is not counted against the five-retry budget and
            // sends no retry event.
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
                // attempt even when retries remain, and the video overrides (type 2) are cleared
                // so the new preference can take effect.
                if (player != null && !initialPlayTaskInfo.forceSD && initialPlayTaskInfo.isRetryable()) {
                    player.setTrackSelectionParameters(
                            player.getTrackSelectionParameters()
                                    .a()
                                    .c(2)
                                    .l()
                                    .a()
                    );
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
                        // The position is read before stop(), because it cannot be recovered from
                        // the player after stopping.
                        long currentPosition = player.getCurrentPosition();
                        player.stop();
                        player.prepare();
                        // Dynamic items restart at their default position instead of the old
                        // offset. When the position is unset (-9223372036854775807L), the item is
                        // prepared without seeking.
                        if (player.isCurrentMediaItemDynamic()) {
                            player.seekToDefaultPosition();
                        } else if (currentPosition != -9223372036854775807L) {
                            player.b(player.getCurrentMediaItemIndex(), currentPosition, false);
                        }
                        // Playback resumes after the retry even if playWhenReady was false before
                        // the error.
                        player.setPlayWhenReady(true);
                        initialPlayTaskInfo.handleRetry(playException);
                        handled = true;
                        prepareRetrySuccess = true;
                    } catch (Exception exception) {
                        PlayerLogger.e("CPExoPlayer", "onPlayerError Exception when retry", exception);
                    }
                }
            } else {
                Throwable throwable = playException.getCause();
                if (playException instanceof ExoPlaybackException) {
                    ExoPlaybackException exoPlaybackException = (ExoPlaybackException) playException;
                    PlayerLogger.d("CPExoPlayer", "onPlayerError = " + PlaybackException.a(playException.v) + " " + exoPlaybackException.A);
                    PlayerLogger.e("CPExoPlayer", "onPlayerError", exoPlaybackException);
                    if (throwable instanceof MediaCodec.CryptoException) {
                        handled = true;
                        MediaCodec.CryptoException cryptoException = (MediaCodec.CryptoException) throwable;
                        int errorCode = cryptoException.getErrorCode();
                        PlayerLogger.e("CPExoPlayer", "onPlayerError MediaCodec.CryptoException code=" + errorCode + "(" + ExoplayerUtil.getMediaDrmCryptoErrorCodeString(errorCode) + ")");
                        // Only ERROR_INSUFFICIENT_OUTPUT_PROTECTION is retried, and only while the
                        // DRM track policy is on and the budget allows. Any other crypto code
                        // still sets handled, so listeners get both onPlayerError and
                        // onRetryHappened.
                        if (drmProtectTrackPolicyEnabled
                                && errorCode == MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION
                                && initialPlayTaskInfo.isRetryable()) {
                            // If key statuses were recorded through drmKeyStatusUpdate, the retry
                            // excludes only the restricted keys' tracks. With no recorded
                            // statuses, it falls back to the same builder call that startToPlay
                            // uses for DRM content.
                            if (!initialPlayTaskInfo.drmKeyErrorInfoList.isEmpty()) {
                                PlayerLogger.e("CPExoPlayer", "onPlayerError Retry by drmKeyErrorInfoList=");
                                ArrayList<g.b> drmKeyErrorInfoList = initialPlayTaskInfo.drmKeyErrorInfoList;
                                boolean findOutputRestricted = false;
                                for (g.b drmKeyError : drmKeyErrorInfoList) {
                                    // 2: the key is not allowed for the current output
                                    if (drmKeyError.a == 2) {
                                        findOutputRestricted = true;
                                        break;
                                    }
                                }
                                if (findOutputRestricted) {
                                    ArrayList<UUID> unAvailableKeyIds = ExoplayerUtil.obtainUnAvailableKeyIds(initialPlayTaskInfo.drmKeyErrorInfoList);
                                    if (!unAvailableKeyIds.isEmpty()) {
                                        ay8 currentTracks = player.getCurrentTracks();
                                        ArrayList<w56<jx8, List<Integer>>> selectionPrefers = ExoplayerUtil.generateTrackSelectionPreferInfoDueToKeyProtection(
                                                "CryptoException",
                                                ly1.d.J,
                                                initialPlayTaskInfo.drmKeyErrorInfoList,
                                                currentTracks,
                                                unAvailableKeyIds
                                        );
                                        // report when the drm policy leaves no video track
                                        for (w56<jx8, List<Integer>> pair : selectionPrefers) {
                                            // A video group (type 2) whose index list is empty
                                            // means the policy left no playable video track. This
                                            // is reported once as an error, but the overrides
                                            // below are still applied.
                                            if (pair.a.c == 2 && pair.b.isEmpty()) {
                                                if (analyticsListener != null) {
                                                    for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                                                        listener.onPlayerError("rendering-drm-0002", "drm policy exclude all tracks", new NoAvailableTrackSelectionException("Exclude all video tracks by drm policy"));
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        if (!selectionPrefers.isEmpty()) {
                                            prepareRetrySuccess = true;
                                            // Existing overrides are cleared first. Each later
                                            // call builds on the parameters just set, so the
                                            // overrides of all groups add up rather than replacing
                                            // each other.
                                            player.setTrackSelectionParameters(
                                                    player.getTrackSelectionParameters()
                                                            .a()
                                                            .b()
                                                            .d()
                                                            .a()
                                            );
                                            for (w56<jx8, List<Integer>> trackGroupListPair : selectionPrefers) {
                                                jx8 removedTrackGroup = trackGroupListPair.a;
                                                List<Integer> newSelectionIndexList = trackGroupListPair.b;
                                                tx8 override = new tx8(removedTrackGroup, newSelectionIndexList);
                                                player.setTrackSelectionParameters(
                                                        player.getTrackSelectionParameters()
                                                                .a()
                                                                .m(override)
                                                                .a()
                                                );
                                            }
                                            player.prepare();
                                            initialPlayTaskInfo.handleRetry(cryptoException);
                                            if (analyticsListener != null) {
                                                for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                                                    // Listeners get onRetryHappened here with the crypto
                                                    // code string. Because handled is already true, they
                                                    // get a second one at the end of the method with the
                                                    // analyzed code.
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
                                p95 mediaItem = player.getCurrentMediaItem();
                                PlayerLogger.e("CPExoPlayer", "onPlayerError Retry by setToSD " + mediaItem);
                                // Without a current media item, nothing is retried and
                                // prepareRetrySuccess stays false, so the error is reported.
                                if (mediaItem != null) {
                                    PlayerLogger.e("CPExoPlayer", "onPlayerError execute setToSD ");
                                    ux8 preSp = player.getTrackSelectionParameters();
                                    ux8 newSp =
                                            preSp.a()
                                                    .b()
                                                    .l()
                                                    .a();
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
            // Reporting depends on whether a retry was started, not on whether it will succeed. A
            // successful retry is announced later from onPlaybackStateChanged.
            if (!prepareRetrySuccess) {
                PlayerErrorPair playerErrorPair = ExoplayerUtil.analyzeCodeAndMessageForExoPlaybackException(playException);
                if (analyticsListener != null) {
                    for (CPExoplayerListener listener : analyticsListener.cpExoplayerListenerArrayList) {
                        listener.onPlayerError(playerErrorPair.code, playerErrorPair.message, playException);
                    }
                }
            }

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

        /**
         * Listeners are notified after the superclass has handled the stats, and only while
         * analyticsListener exists.
         */
        @Override
        public void onPlaybackStatsReady(wb.a eventTime, pi6 playbackStats) {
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
        public int retryCount;
        public Exception errorException;
        public ArrayList<g.b> drmKeyErrorInfoList = new ArrayList<>();

        /**
         * whether the resolution has already been forced to SD
         */
        public boolean forceSD = false;
        public boolean retrying = false;

        public void reset() {
            this.retryCount = 0;
            this.errorException = null;
            this.drmKeyErrorInfoList = new ArrayList<>();
            this.forceSD = false;
            this.retrying = false;
        }

        /**
         * Allows five retries in total. With retryCount 0 to 4 a retry is allowed; the fifth
         * handleRetry sets it to 5 and later errors are only reported.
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
         * Every started retry must call this. The count limits further retries, and retrying makes
         * the next ready state fire onRetrySuccess.
         */
        public void handleRetry(Exception errorException) {
            ++this.retryCount;
            this.errorException = errorException;
            this.retrying = true;
        }

        public void forceSD() {
            this.forceSD = true;
        }

        /**
         * Clears only retrying. retryCount and forceSD stay until reset(), so the budget and the
         * single forced drop in resolution still apply to later errors.
         */
        public void ready() {
            this.retrying = false;
        }

        /**
         * Keeps a copy of each entry whose a is nonzero and ignores a null list. Entries add up
         * across calls until reset(), and duplicates are not filtered.
         */
        public void drmKeyStatusUpdate(List<g.b> drmKeyErrorInfoList) {
            if (drmKeyErrorInfoList != null) {
                for (g.b item : drmKeyErrorInfoList) {
                    // keep every key that is not usable
                    if (item.a != 0) {
                        this.drmKeyErrorInfoList.add(new g.b(item.a, item.b));
                    }
                }
            }
        }
    }
}

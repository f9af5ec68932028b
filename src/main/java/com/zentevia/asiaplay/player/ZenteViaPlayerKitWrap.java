/*
 * Wraps a CPPlayer2 together with the view it renders to, and holds the player-kit environment,
 * the current state listener and the watchables attached to the player. The constructor sets up
 * the environment. Play requests are then built from resource and user metadata plus language
 * preferences, and handed to the player to prepare. Each watchable attached through the wrapper is
 * tracked in watchables so that release or removeWatchables can detach it. startWatchLog replaces
 * any earlier watch-log watcher, and the new watcher's device-missing and resource-invalid
 * callbacks reach the current listener as p006 and p007 errors. Most other methods forward
 * straight to the player.
 */
package com.zentevia.asiaplay.player;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import com.zentevia.asiaplayplayerkit.EnvironmentConfig;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.ima.CPIMATrackListener;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ImageLoader;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable;
import com.zentevia.vcms.base.PlatformType;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.model3.CPMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class ZenteViaPlayerKitWrap {
    public final CPPlayer2 player;
    public String sessionId = null;
    public CPPlayerView playerView;
    public final Context context;
    /**
     * Holds the listener most recently passed to setPlayerListener; the watch-log callbacks read
     * it at the moment they fire to report errors.
     */
    public CPPlayerStateBasePlayerListener playerListener;
    /**
     * Set by startWatchLog and cleared by stopWatchLog; release deactivates the watcher but keeps
     * the reference.
     */
    public OnlineCMSPlayerWatcher playerWatcher;
    /**
     * Every watchable added through this wrapper, including the watch-log watcher, kept so they
     * can be removed from the player together.
     */
    public final List<PlayerWatchable> watchables = new ArrayList<>();
    /**
     * Remembered so that detachThumbnail acts only when it is given this same view.
     */
    public View thumbnailView;

    /**
     * The fields are assigned before setupEnvironment because that method reads context and
     * playerView.
     */
    public ZenteViaPlayerKitWrap(final Context context, final CPPlayer2 player,
                                  final CPPlayerView playerView, final String vcmsEnvironmentEndPoint, final String sessionId) {
        this.player = player;
        this.context = context;
        this.playerView = playerView;
        setupEnvironment(vcmsEnvironmentEndPoint, sessionId);
    }

    /**
     * Any package name containing "tv" counts as big screen. Example: a name ending in .tv gives
     * BIGSCREEN, and any other name gives MOBILE.
     */
    public static PlatformType getPlatformType(final Context context) {
        PlatformType platformType = PlatformType.MOBILE;
        final String packageName = context.getPackageName();
        if (packageName != null && packageName.contains("tv")) {
            platformType = PlatformType.BIGSCREEN;
        }

        return platformType;
    }

    /**
     * Also attaches playerView to the player. It is called from the constructor, and being final
     * keeps a subclass from changing what that call does.
     */
    public final void setupEnvironment(final String vcmsEnvironmentEndPoint, final String sessionId) {
        final EnvironmentConfig environConfiguration = EnvironmentConfig.obtain();
        environConfiguration.vcmsEnvironmentEndPoint = vcmsEnvironmentEndPoint;
        environConfiguration.setDeviceModel(getDeviceModel(context));
        environConfiguration.setPlatformType(getPlatformType(context));
        player.setEnvironConfiguration(environConfiguration);
        player.setPlayerView(playerView);
        this.sessionId = sessionId;
    }

    /**
     * mediaInfo may be null, as prepareWithRequestParams passes it. Extras are stored under
     * EXTRA_DATA, which getLastRequestExtras reads back, and RESOURCE_ID is read by getResourceId.
     */
    public static PlayRequest createPlayRequest(final CPMediaInfo mediaInfo,
                                                final String videoId,
                                                final String targetGroup,
                                                final int actionType,
                                                final String userDeviceId,
                                                final String userOrderId,
                                                final String resourceId,
                                                final String resourceType,
                                                final String userIdentifier,
                                                final String textLanguage,
                                                final String audioLanguage,
                                                final Bundle extras) {
        final Bundle metaData = new Bundle();
        metaData.putString("RESOURCE_ID", resourceId);
        metaData.putString("RESOURCE_TYPE", resourceType);
        metaData.putString("USER_DEVICE_ID", userDeviceId);
        metaData.putString("USER_ORDER_ID", userOrderId);
        metaData.putString("USER_IDENTIFIER", userIdentifier);
        if (extras != null) {
            metaData.putBundle("EXTRA_DATA", extras);
        }
        PlayRequest playRequest = PlayRequest.createPremiumRequestWithMediaInfo(videoId, targetGroup, actionType, metaData, mediaInfo);

        // "off" disables text subtitles, "none" means no preference
        if (!TextUtils.isEmpty(textLanguage)) {
            if (textLanguage.equals("off")) {
                playRequest = playRequest.preferDisableTextSubtitle();
            } else if (!textLanguage.equals("none")) {
                playRequest = playRequest.preferredTextLanguage(textLanguage);
            }
        }

        // Audio has no off value: only "none" or an empty value skip the preference.
        if (!TextUtils.isEmpty(audioLanguage) && !audioLanguage.equals("none")) {
            playRequest = playRequest.preferredAudioLanguage(audioLanguage);
        }
        return playRequest;
    }

    /**
     * The value is handed to the player as the device model in setupEnvironment.
     */
    public static String getDeviceModel(final Context context) {
        return Build.MODEL;
    }

    /**
     * The view is stored so that detachThumbnail can match it later.
     */
    public void initThumbnailDisplay(View thumbnail, ImageLoader imageLoader) {
        this.thumbnailView = thumbnail;
        player.initializeThumbnailDisplay(thumbnail, imageLoader);
    }

    public boolean isPlayingAd() {
        return player.isPlayingAd();
    }

    public boolean isChannelStream() {
        MediaStreamingInfo streamingInfo = player.getMediaStreamingInfo();
        return streamingInfo != null && streamingInfo.videoType == VideoType.CHANNEL;
    }

    /**
     * Accepts both READY and BUFFERING, whereas isReady needs READY alone.
     */
    public boolean isPlayingOrBuffering() {
        return player.getPlayBackAndPlayState() == PlayBackAndPlayState.READY
                || player.getPlayBackAndPlayState() == PlayBackAndPlayState.BUFFERING;
    }

    public boolean isReady() {
        return player.getPlayBackAndPlayState() == PlayBackAndPlayState.READY;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isThumbnailAvailable() {
        return player.isThumbnailAvailable();
    }

    /**
     * The position is treated as seconds because it goes to seekToCurrentSecond, and it is clamped
     * at zero. Example: at 4, rewinding 10 seeks to 0.
     */
    public void rewind(final int seconds) {
        long position = player.getCurrentPosition() - seconds;
        if (position <= 0) {
            position = 0;
        }
        player.seekToCurrentSecond((int) position);
    }

    public void fastForward(final int seconds) {
        long position = player.getCurrentPosition() + seconds;
        long duration = player.getDuration();
        // Clamped to the duration. Example: at 95 of 100, forwarding 10 seeks to 100.
        position = Math.min(position, duration);
        player.seekToCurrentSecond((int) position);
    }

    public String getVideoQualityType() {
        return this.player.getVideoQualityType();
    }

    public List<String> getPlayListDescriptions() {
        return player.obtainPlayListDescriptions();
    }

    /**
     * Returns -1 when the player kit gives no second for the log.
     */
    public int getCurrentSecondForLog() {
        Integer second = WatchLogCollector.Companion.obtainCurrentSecondForLogFromPlayerKit(player);
        if (second != null) {
            return second;
        }
        return -1;
    }

    public void pause() {
        player.pause();
    }

    public void play() {
        player.play();
    }

    /**
     * Does nothing for a null videoId. This path sets a config from EnvironmentConfig.obtain
     * without setting its endpoint, model or platform here, and reattaches playerView before it
     * prepares.
     */
    public void prepareVideo(final String videoId) {
        if (videoId != null) {
            final EnvironmentConfig environConfiguration = EnvironmentConfig.obtain();
            player.setEnvironConfiguration(environConfiguration);
            player.setPlayerView(playerView);
            final PlayRequest playRequest = PlayRequest.createVideoRequest(videoId, null);
            player.preparePlayerInfo(context.getApplicationContext(), playRequest);
        }
    }

    /**
     * Builds the request without media info through createPlayRequest, then prepares it with the
     * application context.
     */
    public void prepareWithRequestParams(final String videoId,
                                         final String targetGroup, final int actionType,
                                         final String userDeviceId,
                                         final String userOrderId,
                                         final String resourceId,
                                         final String resourceType,
                                         final String userIdentifier,
                                         final String textLanguage,
                                         final String audioLanguage, final Bundle extras) {
        final PlayRequest playRequest = createPlayRequest(null, videoId, targetGroup, actionType, userDeviceId, userOrderId, resourceId, resourceType, userIdentifier, textLanguage, audioLanguage, extras);
        player.preparePlayerInfo(context.getApplicationContext(), playRequest);
    }

    public void refreshThumbnailAt(final long position) {
        player.refreshThumbnail(position);
    }

    /**
     * Deactivates the watcher and drops its listener, detaches every tracked watchable, and then
     * releases the player.
     */
    public void release() {
        if (playerWatcher != null) {
            playerWatcher.deactivate();
            playerWatcher.setListener(null);
        }
        removeWatchables();
        player.release();
    }

    /**
     * The stored playerListener field is left set, so watch-log errors are still delivered to it.
     */
    public void clearListeners() {
        player.removeListener();
        player.setCpIMATrackListener(null);
    }

    public void seekTo(int pos) {
        player.seekToCurrentSecond(pos);
    }


    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * A null language is ignored; any other value goes to the player unchanged.
     */
    public void setAudioLanguage(String language) {
        if (language != null) {
            player.setAudioTrackByLanguage(language);
        }
    }

    public void setImaTrackListener(CPIMATrackListener listener) {
        player.setCpIMATrackListener(listener);
    }

    /**
     * Removes the player's listener before adding this one, and stores it for the watch-log error
     * callbacks.
     */
    public void setPlayerListener(final CPPlayerStateBasePlayerListener listener) {
        player.removeListener();
        player.addListener(listener);
        playerListener = listener;
    }

    /**
     * Tracked here so that removeWatchables and release can detach it.
     */
    public void addWatchable(final PlayerWatchable watchable) {
        player.addPlayerWatchable(watchable);
        watchables.add(watchable);
    }

    public void setResizeToFit() {
        player.setResizeToFit();
    }

    public void setPlayerView(CPPlayerView playerView) {
        this.playerView = playerView;
        player.setPlayerView(playerView);
    }

    public void setResizeToZoom() {
        player.setResizeToZoom();
    }

    /**
     * Detaches each tracked watchable and then empties the list; watchables added to the player
     * without going through addWatchable are not in the list.
     */
    public void removeWatchables() {
        for (final PlayerWatchable watchable : watchables) {
            player.removePlayerWatchable(watchable);
        }
        watchables.clear();
    }

    public void setSpeedRate(final float rate) {
        player.setSpeedRate(rate);
    }

    /**
     * Detaches only when the given view is the one currently attached, so tearing down an older
     * view cannot clear a newer one.
     */
    public void detachPlayerView(final CPPlayerView playerView) {
        if (this.playerView == playerView) {
            this.playerView = null;
            player.setPlayerView(null);
        }
    }

    public void setSubtitleLanguage(String language) {
        if (language != null) {
            player.setSubtitleTrackByLanguage(language);
        }
    }

    /**
     * Detaches only for the same view that was passed to initThumbnailDisplay; thumbnailView
     * itself stays set.
     */
    public void detachThumbnail(final View thumbnail) {
        if (thumbnailView == thumbnail) {
            player.detachThumbnailDisplay();
        }
    }

    /**
     * An earlier watcher is detached, untracked and deactivated before the new one is made, so
     * only one watch-log watcher is attached at a time.
     */
    public void startWatchLog(final String playToken, final OnlineCMSPlayerWatcher.LoginStateProvider loginStateProvider) {
        if (playerWatcher != null) {
            player.removePlayerWatchable(playerWatcher);
            watchables.remove(playerWatcher);
            playerWatcher.deactivate();
        }
        playerWatcher = new OnlineCMSPlayerWatcher(playToken, null, loginStateProvider);
        playerWatcher.setListener(new OnlineCMSPlayerWatcher.OnCMSWatchLogResponseListener() {
            @Override
            public void onCMSWatchSuccess() {

            }
            @Override
            public void onUnKnowError(String errorCode) {

            }
            @Override
            public void onViolateConcurrence(int limit) {

            }
            @Override
            public void onDeviceMiss() {
                // Stops playback, then reports p006 to the listener that is set when the callback
                // runs.
                ZenteViaPlayerKitWrap.getPlayer(ZenteViaPlayerKitWrap.this).stop();
                if (ZenteViaPlayerKitWrap.getPlayerListener(ZenteViaPlayerKitWrap.this) != null) {
                    ZenteViaPlayerKitWrap.getPlayerListener(ZenteViaPlayerKitWrap.this).onContentPlayerError("p006", null, null);
                }
            }
            @Override
            public void onResourceInvalid() {
                // Reports p007 without stopping the player.
                if (ZenteViaPlayerKitWrap.getPlayerListener(ZenteViaPlayerKitWrap.this) != null) {
                    ZenteViaPlayerKitWrap.getPlayerListener(ZenteViaPlayerKitWrap.this).onContentPlayerError("p007", null, null);
                }
            }
            @Override
            public void invalidWatchProgress() {

            }
        });
        // Attached and tracked like any other watchable, so release and removeWatchables also
        // detach it.
        player.addPlayerWatchable(playerWatcher);
        watchables.add(playerWatcher);
    }

    /**
     * Takes the watcher startWatchLog attached off the player, so a playback without it does not
     * report under the previous one.
     */
    public void stopWatchLog() {
        if (playerWatcher != null) {
            player.removePlayerWatchable(playerWatcher);
            watchables.remove(playerWatcher);
            playerWatcher.deactivate();
            playerWatcher = null;
        }
    }

    public void showThumbnail(boolean status) {
        player.showThumbnail(status);
    }

    /**
     * Returns 0 when no audio track is current.
     */
    public long getAudioBitrate() {
        final TrackFormatInfo audioTracks = player.getCurrentAudioTrack();
        if (audioTracks != null) {
            return audioTracks.bitrate;
        }
        return 0;
    }

    public void stopPlayer() {
        player.stop();
    }

    public void stopPlayback(final boolean clearSurface) {
        player.stop(clearSurface);
    }

    /**
     * Never returns null; an empty list stands for no tracks.
     */
    public List<TrackFormatInfo> getAudioTracks() {
        List<TrackFormatInfo> trackFormatInfos = player.getAudioTrackList();
        if (trackFormatInfos != null) {
            return trackFormatInfos;
        }
        return new ArrayList<>();
    }

    public List<TrackFormatInfo> getSubtitleTracks() {
        List<TrackFormatInfo> trackFormatInfos = player.getSubtitleTrackList();
        if (trackFormatInfos != null) {
            return trackFormatInfos;
        }
        return new ArrayList<>();
    }

    /**
     * Returns 0 when the player has no analytics.
     */
    public int getBufferedPositionSecond() {
        final PlayerAnalytics playerAnalytics;
        if ((playerAnalytics = this.player.getPlayerAnalytics()) != null) {
            return playerAnalytics.getBufferedPositionSecond();
        }
        return 0;
    }

    public void hideSubtitle() {
        player.showSubtitle(8);
    }

    /**
     * Used by the anonymous watch-log listener in startWatchLog to reach this wrapper's player and
     * listener.
     */
    public static CPPlayerStateBasePlayerListener getPlayerListener(final ZenteViaPlayerKitWrap playerKitWrap) {
        return playerKitWrap.playerListener;
    }

    public static CPPlayer2 getPlayer(final ZenteViaPlayerKitWrap playerKitWrap) {
        return playerKitWrap.player;
    }

    public CPPlayer2 getPlayer() {
        return this.player;
    }

    public List<String> getAudioLanguages() {
        return this.player.getAudioLanguageList();
    }

    public String getCurrentAudioLanguage() {
        return this.player.getCurrentAudioLanguage();
    }

    public int getCurrentPositionSeconds() {
        return (int) (this.player.getCurrentPosition() );
    }

    public int getDurationSeconds() {
        return (int) (this.player.getDuration());
    }

    public String getCurrentSubtitleLanguage() {
        return this.player.getCurrentSubtitleLanguage();
    }

    /**
     * Copies the EXTRA_DATA entries of the last request into a new bundle, so changing the result
     * does not touch the request. Returns an empty bundle when there was no request, no metadata
     * or no extras.
     */
    public Bundle getLastRequestExtras() {
        final PlayRequest lastPlayRequest = player.getLastPlayRequest();
        final Bundle returnValue = new Bundle();

        if (lastPlayRequest != null && lastPlayRequest.metaData != null) {
            final Bundle extras = lastPlayRequest.metaData.getBundle("EXTRA_DATA");
            if (extras != null) {
                returnValue.putAll(extras);
            }
        }
        return returnValue;
    }

    /**
     * Returns null when there is no streaming info; otherwise the pair holds the idle timeout
     * first and the terminate timeout second.
     */
    public Pair<Integer, Integer> getStreamingTimeouts() {
        final MediaStreamingInfo streamingInfo = player.getMediaStreamingInfo();
        if (streamingInfo == null) {
            return null;
        }
        final Pair<Integer, Integer> defaultTimeoutSecond = Pair.create(streamingInfo.idleTimeOut, streamingInfo.terminateTimeOut);
        if (streamingInfo.idleTimeOut <= 0 || streamingInfo.terminateTimeOut <= 0) {
            return defaultTimeoutSecond;
        }
        return Pair.create(streamingInfo.idleTimeOut, streamingInfo.terminateTimeOut);
    }

    public PlayRequest getLastPlayRequest() {
        return this.player.getLastPlayRequest();
    }

    public MediaStreamingInfo getMediaStreamingInfo() {
        return this.player.getMediaStreamingInfo();
    }

    public PlayerAnalytics getPlayerAnalytics() {
        return this.player.getPlayerAnalytics();
    }

    /**
     * Returns null when no request was made or it carries no metadata; otherwise returns the
     * resourceId that was given to createPlayRequest.
     */
    public String getResourceId() {
        final PlayRequest lastPlayRequest = player.getLastPlayRequest();
        String returnValue = null;

        if (lastPlayRequest != null && lastPlayRequest.metaData != null) {
            returnValue = lastPlayRequest.metaData.getString("RESOURCE_ID");
        }
        return returnValue;
    }

    public List<String> getSubtitleLanguages() {
        return this.player.getSubtitleLanguageList();
    }

    public void showSubtitleEmbedded() {
        player.showSubtitle(0);
    }

    public long getTickClockMillis() {
        return this.player.getTickClockMillis();
    }

    public boolean hasMediaTask() {
        return this.player.hasMediaTask();
    }
}

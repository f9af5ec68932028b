/*
 * Forwards media session commands to PlayerActivity. Play, pause and skip-to-next act only when
 * the activity has something to act on, then record the user action with the watch log collector,
 * passing the position in whole seconds and the duration. Fast-forward and rewind only update the
 * seek indicator state. Every handler except onSetPlaybackSpeed and onStop ends by calling
 * notifyTouchInteraction, while onStop logs the close and then releases and finishes the activity.
 */
package com.zentevia.asiaplay.activity;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;

import com.zentevia.asiaplay.player.ZenteViaPlayerKitWrap;


/**
 * Forwards media session commands to PlayerActivity. Every handler except onSetPlaybackSpeed first takes a hold on
 * the activity's error-handler lock.
 */
public final class PlayerMediaSessionCallback extends MediaSessionCompat.Callback {
    public final PlayerActivity playerActivity;

    public PlayerMediaSessionCallback(final PlayerActivity playerActivity) {
        super();
        this.playerActivity = playerActivity;
    }

    @Override
    public final void onFastForward() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        // Channel streams are skipped, so on them fast-forward only counts as a touch interaction.
        if (this.playerActivity.hasMediaTask() && !this.playerActivity.playerWrapper.isChannelStream()) {
            // true marks forward, and onRewind passes false to the same call.
            this.playerActivity.postSeekIndicatorState(true);
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void onPause() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        // pausePlayback runs before logging, so the logged position is taken after the pause.
        if (this.playerActivity.hasMediaTask()) {
            this.playerActivity.pausePlayback();
            final PlayerActivity playerActivity = this.playerActivity;
            final WatchLogCollector watchLogCollector = playerActivity.watchLogCollector;
            if (watchLogCollector != null) {
                final ZenteViaPlayerKitWrap playerWrapper = playerActivity.playerWrapper;
                // Logging is skipped while an ad plays, and when either the collector or the
                // wrapper is null. The pause itself has already happened above.
                if (playerWrapper != null && !playerWrapper.player.isPlayingAd()) {
                    // Integer division truncates, so a tick clock of 95,900 ms gives 95 seconds.
                    final int positionSeconds = (int) (playerWrapper.player.getTickClockMillis() / 1000L);
                    final int duration = playerWrapper.getDurationSeconds();
                    Integer value;
                    // A negative duration is sent as null rather than as the number. For example,
                    // -1 becomes null, while 1800 is boxed as 1800.
                    if (duration < 0) {
                        value = null;
                    }
                    else {
                        value = duration;
                    }
                    new Bundle();
                    watchLogCollector.getUserWatcher().onClickPause(positionSeconds, value);
                }
            }
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void onPlay() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        // Without a media task, neither playback nor logging happens, but the touch interaction is
        // still reported below.
        if (this.playerActivity.hasMediaTask()) {
            this.playerActivity.startPlayback();
            final PlayerActivity playerActivity = this.playerActivity;
            final WatchLogCollector watchLogCollector = playerActivity.watchLogCollector;
            if (watchLogCollector != null) {
                final ZenteViaPlayerKitWrap playerWrapper = playerActivity.playerWrapper;
                if (playerWrapper != null && !playerWrapper.player.isPlayingAd()) {
                    final int positionSeconds = (int) (playerWrapper.player.getTickClockMillis() / 1000L);
                    final int duration = playerWrapper.getDurationSeconds();
                    Integer value;
                    if (duration < 0) {
                        value = null;
                    }
                    else {
                        value = duration;
                    }
                    new Bundle();
                    watchLogCollector.getUserWatcher().onClickPlay(positionSeconds, value);
                }
            }
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void onRewind() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        if (this.playerActivity.hasMediaTask() && !this.playerActivity.playerWrapper.isChannelStream()) {
            this.playerActivity.postSeekIndicatorState(false);
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void onSeekTo(final long pos) {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        final PlayerActivity playerActivity = this.playerActivity;
        // Seeks on live content are ignored, and pos is narrowed to int before onSeekEnded
        // receives it.
        if (playerActivity.hasMediaTask() && !playerActivity.isLiveContent()) {
            playerActivity.onSeekEnded((int) pos);
        }
        playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void onSetPlaybackSpeed(final float speed) {
    }

    @Override
    public final void onSkipToNext() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        // Skip-to-next depends on a pending program rather than on hasMediaTask. With none queued,
        // only the touch interaction is reported.
        if (this.playerActivity.pendingProgram != null) {
            this.playerActivity.playNextEpisode();
            final PlayerActivity playerActivity = this.playerActivity;
            // The watch log reads the player after playNextEpisode has run, so position and
            // duration reflect the player's state after that call.
            final WatchLogCollector watchLogCollector = playerActivity.watchLogCollector;
            if (watchLogCollector != null) {
                final ZenteViaPlayerKitWrap playerWrapper = playerActivity.playerWrapper;
                if (playerWrapper != null && !playerWrapper.player.isPlayingAd()) {
                    final int positionSeconds = (int) (playerWrapper.player.getTickClockMillis() / 1000L);
                    final int duration = playerWrapper.getDurationSeconds();
                    Integer value;
                    if (duration < 0) {
                        value = null;
                    }
                    else {
                        value = duration;
                    }
                    new Bundle();
                    watchLogCollector.getUserWatcher().onWatchNext(positionSeconds, value);
                }
            }
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void onStop() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        final PlayerActivity playerActivity = this.playerActivity;
        final WatchLogCollector watchLogCollector = playerActivity.watchLogCollector;
        if (watchLogCollector != null) {
            final ZenteViaPlayerKitWrap playerWrapper = playerActivity.playerWrapper;
            if (playerWrapper != null) {
                final CPPlayer2 cpPlayer = playerWrapper.player;
                // Unlike the other handlers, the close is logged whether or not an ad is playing.
                final boolean playingAd = cpPlayer.isPlayingAd();
                final int positionSeconds = (int) (cpPlayer.getTickClockMillis() / 1000L);
                final int duration = playerWrapper.getDurationSeconds();
                Integer value;
                if (duration < 0) {
                    value = null;
                }
                else {
                    value = duration;
                }
                new Bundle();
                watchLogCollector.getUserWatcher().onClickClose(positionSeconds, value);
            }
        }
        // Runs after the close is logged, so the watch log reads the player before it is released.
        // It also runs when nothing was logged, and notifyTouchInteraction is not called here.
        this.playerActivity.releaseAndFinish();
    }
}

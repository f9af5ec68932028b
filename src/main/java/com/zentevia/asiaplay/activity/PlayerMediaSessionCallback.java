package com.zentevia.asiaplay.activity;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;

import unnamed.CountedLock;
import unnamed.PlayerHolder;

/**
 * Forwards media session commands to PlayerActivity. Every handler except q first takes a hold on
 * the activity's error-handler lock.
 */
public final class PlayerMediaSessionCallback extends MediaSessionCompat.a {
    public final PlayerActivity playerActivity;

    public PlayerMediaSessionCallback(final PlayerActivity playerActivity) {
        super();
        this.playerActivity = playerActivity;
    }

    /**
     * This is a counted hold: the lock is acquired only when holdCount is 0. For example, three
     * calls acquire it once and leave holdCount at 3. A null handler is skipped.
     */
    public final void acquireLock() {
        final CountedLock errorHandler = this.playerActivity.errorHandler;
        if (errorHandler != null) {
            if (errorHandler.holdCount == 0) {
                errorHandler.lock.acquire();
            }
            ++errorHandler.holdCount;
        }
    }

    @Override
    public final void d() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        this.acquireLock();
        // Progress moves only while a media task is active and seeking is allowed.
        if (PlayerActivity.hasActiveMediaTask(this.playerActivity) && !this.playerActivity.playerWrapper.isSeekDisabled()) {
            this.playerActivity.updatePlaybackProgress(true, 1);
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void f() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        this.acquireLock();
        if (PlayerActivity.hasActiveMediaTask(this.playerActivity)) {
            this.playerActivity.pausePlayback();
            final PlayerActivity playerActivity = this.playerActivity;
            final WatchLogCollector watchLogCollector = playerActivity.watchLogCollector;
            if (watchLogCollector != null) {
                final PlayerHolder playerWrapper = playerActivity.playerWrapper;
                if (playerWrapper != null && !playerWrapper.player.isPlayingAd()) {
                    // The position is truncated to whole seconds, so 65999 ms becomes 65.
                    final int n = (int) (playerWrapper.player.getTickClockMillis() / 1000L);
                    final int duration = playerWrapper.getDurationSeconds();
                    Integer value;
                    // A negative duration is reported as null instead of a number.
                    if (duration < 0) {
                        value = null;
                    }
                    else {
                        value = duration;
                    }
                    new Bundle();
                    watchLogCollector.getUserWatcher().onClickPause(n, value);
                }
            }
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void g() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        this.acquireLock();
        if (PlayerActivity.hasActiveMediaTask(this.playerActivity)) {
            this.playerActivity.startPlayback();
            final PlayerActivity playerActivity = this.playerActivity;
            final WatchLogCollector watchLogCollector = playerActivity.watchLogCollector;
            if (watchLogCollector != null) {
                final PlayerHolder playerWrapper = playerActivity.playerWrapper;
                if (playerWrapper != null && !playerWrapper.player.isPlayingAd()) {
                    final int n = (int) (playerWrapper.player.getTickClockMillis() / 1000L);
                    final int duration = playerWrapper.getDurationSeconds();
                    Integer value;
                    if (duration < 0) {
                        value = null;
                    }
                    else {
                        value = duration;
                    }
                    new Bundle();
                    watchLogCollector.getUserWatcher().onClickPlay(n, value);
                }
            }
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void o() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        this.acquireLock();
        if (PlayerActivity.hasActiveMediaTask(this.playerActivity) && !this.playerActivity.playerWrapper.isSeekDisabled()) {
            this.playerActivity.updatePlaybackProgress(false, 1);
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void p(final long n) {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        this.acquireLock();
        final PlayerActivity playerActivity = this.playerActivity;
        if (PlayerActivity.hasActiveMediaTask(playerActivity) && !playerActivity.player.isLiveStreaming()) {
            playerActivity.onSeekRangeChanged((int) n);
        }
        playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void q(final float n) {
    }

    @Override
    public final void r() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        this.acquireLock();
        if (this.playerActivity.pendingProgram != null) {
            this.playerActivity.playNextEpisode();
            final PlayerActivity playerActivity = this.playerActivity;
            final WatchLogCollector watchLogCollector = playerActivity.watchLogCollector;
            if (watchLogCollector != null) {
                final PlayerHolder playerWrapper = playerActivity.playerWrapper;
                if (playerWrapper != null && !playerWrapper.player.isPlayingAd()) {
                    final int n = (int) (playerWrapper.player.getTickClockMillis() / 1000L);
                    final int duration = playerWrapper.getDurationSeconds();
                    Integer value;
                    if (duration < 0) {
                        value = null;
                    }
                    else {
                        value = duration;
                    }
                    new Bundle();
                    watchLogCollector.getUserWatcher().onWatchNext(n, value);
                }
            }
        }
        this.playerActivity.notifyTouchInteraction();
    }

    @Override
    public final void u() {
        final int initial_FLAG = BasePlayerActivity.INITIAL_FLAG;
        final int log_LEVEL = CPLog.LOG_LEVEL;
        this.acquireLock();
        final PlayerActivity playerActivity = this.playerActivity;
        final WatchLogCollector watchLogCollector = playerActivity.watchLogCollector;
        if (watchLogCollector != null) {
            final PlayerHolder playerWrapper = playerActivity.playerWrapper;
            if (playerWrapper != null) {
                final CPPlayer2 cpPlayer = playerWrapper.player;
                final boolean playingAd = cpPlayer.isPlayingAd();
                final int n = (int) (cpPlayer.getTickClockMillis() / 1000L);
                final int duration = playerWrapper.getDurationSeconds();
                Integer value;
                if (duration < 0) {
                    value = null;
                }
                else {
                    value = duration;
                }
                new Bundle();
                watchLogCollector.getUserWatcher().onClickClose(n, value);
            }
        }
        this.playerActivity.releaseAndFinish();
    }
}

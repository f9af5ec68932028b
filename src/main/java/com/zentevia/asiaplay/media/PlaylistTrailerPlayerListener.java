/*
 * Turns content-player callbacks into UI states on the playlist trailer controller's UI state
 * coordinator. On completion it either replays, when the config asks for auto replay, or shows the
 * completed state. Playback-state changes, errors and ready-to-play each map to their own UI
 * state, and progress callbacks change nothing. When playback starts, the current player position,
 * narrowed to int, is passed to the config's start callback.
 */
package com.zentevia.asiaplay.media;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.uicontroller.MediaUIController;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistTrailerPlayerListener extends CPPlayerStateBasePlayerListener {

    public final PlaylistTrailerPlayerUIController controller;

    public PlaylistTrailerPlayerListener(PlaylistTrailerPlayerUIController playlistTrailerPlayerUIController) {
        this.controller = playlistTrailerPlayerUIController;
    }

    @Override
    public final void onContentCompleted() {
        // With auto replay on, the ContentCompleted state is not set by this call.
        if (this.controller.getConfig().isAutoReplayOnCompleted()) {
            this.controller.replay();
            return;
        }
        this.controller.getUiStateCoordinator().setUiState(UIState.ContentCompleted);
    }

    @Override
    public final void onContentPlayBackAndPlayStateChanged(PlayBackAndPlayState playBackAndPlayState) {
        // The base listener runs first, so its own handling of the state change happens before the
        // UI state is updated.
        super.onContentPlayBackAndPlayStateChanged(playBackAndPlayState);
        if (playBackAndPlayState != null) {
            switch (playBackAndPlayState) {
                case READY:
                    this.controller.getUiStateCoordinator().setUiState(UIState.ContentReady);
                    break;
                case BUFFERING:
                    this.controller.getUiStateCoordinator().setUiState(UIState.ContentBuffering);
                    return;
                case IDLE:
                    this.controller.getUiStateCoordinator().setUiState(UIState.ContentIdle);
                    return;
                // Any state other than READY, BUFFERING or IDLE leaves the UI state as it is, and
                // a null state does nothing either.
                default: {
                    playBackAndPlayState.toString();
                    int logLevel = CPLog.LOG_LEVEL;
                    return;
                }
            }
        }
    }

    @Override
    public final void onContentPlayerError(String errorCode, String methodName, Throwable throwable) {
        this.controller.getUiStateCoordinator().setUiState(UIState.ContentError);
    }

    @Override
    public final void onContentProgress(int playbackPositionMs, int bufferedPositionMs) {
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public final void onContentReadyToPlay() {
        int logLevel = CPLog.LOG_LEVEL;
        this.controller.getUiStateCoordinator().setUiState(UIState.ContentReadyToPlay);
    }

    @Override
    public final void onContentStartToPlay() {
        int logLevel = CPLog.LOG_LEVEL;
        final Function1<Integer, Unit> listener = this.controller.getConfig().getVideoStartToPlayCallback();
        // Without a configured callback nothing happens. With one, the position is read from the
        // media UI controller; if that controller was never set, an
        // UninitializedPropertyAccessException is thrown instead of calling back.
        if (listener != null) {
            final MediaUIController mediaUIController = this.controller.mediaUIController;
            if (mediaUIController != null) {
                listener.invoke((int) mediaUIController.getPlayerCurrentPosition());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mediaUIController");
            throw null;
        }
    }
}

/*
 * Translates player state events into UIState values on the expanded preview host's
 * uiStateCoordinator. Completion first runs the config's onCompletion hook, and any error maps to
 * ContentError. Progress and start-to-play events leave the UI state alone.
 */
package com.zentevia.asiaplay.media;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PreviewPlayerStateListener extends CPPlayerStateBasePlayerListener {
    public final ItemPageExpandedPreviewPlayerUIController host;

    public PreviewPlayerStateListener(ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController) {
        this.host = itemPageExpandedPreviewPlayerUIController;
    }

    @Override // com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener, com.zentevia.asiaplayplayerkit.listener.CPPlayerStateListener
    public void onContentCompleted() {
        ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = this.host;
        // The optional onCompletion hook runs before the UI state becomes ContentCompleted.
        Function0<Unit> supplier = itemPageExpandedPreviewPlayerUIController.config.onCompletion;
        if (supplier != null) {
            supplier.invoke();
        }
        itemPageExpandedPreviewPlayerUIController.uiStateCoordinator.setUiState(UIState.ContentCompleted);
    }

    @Override // com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener, com.zentevia.asiaplayplayerkit.listener.CPPlayerStateListener
    public void onContentPlayBackAndPlayStateChanged(PlayBackAndPlayState playBackAndPlayState) {
        // The base class handles the event before the UI mapping, which keys on the enum
        // constant's declaration position.
        super.onContentPlayBackAndPlayStateChanged(playBackAndPlayState);
        if (playBackAndPlayState != null) {
            int ordinal = playBackAndPlayState.ordinal();
            ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = this.host;
            // Ordinal 1 gives ContentIdle, 2 ContentReady and 3 ContentBuffering; any other
            // ordinal, including 0, and a null state set no UI state.
            if (ordinal == 1) {
                itemPageExpandedPreviewPlayerUIController.uiStateCoordinator.setUiState(UIState.ContentIdle);
                return;
            } else if (ordinal == 2) {
                itemPageExpandedPreviewPlayerUIController.uiStateCoordinator.setUiState(UIState.ContentReady);
                return;
            } else if (ordinal == 3) {
                itemPageExpandedPreviewPlayerUIController.uiStateCoordinator.setUiState(UIState.ContentBuffering);
                return;
            } else {
                playBackAndPlayState.toString();
                int logLevel = CPLog.LOG_LEVEL;
                return;
            }
        }
    }

    @Override // com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener, com.zentevia.asiaplayplayerkit.listener.CPPlayerStateListener
    public void onContentPlayerError(String str, String message, Throwable th) {
        // None of the arguments are consulted; every error produces the same ContentError state.
        this.host.uiStateCoordinator.setUiState(UIState.ContentError);
    }

    @Override // com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener, com.zentevia.asiaplayplayerkit.listener.CPPlayerStateListener
    public void onContentProgress(int i2, int i3) {
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override // com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener, com.zentevia.asiaplayplayerkit.listener.CPPlayerStateListener
    public void onContentReadyToPlay() {
        int logLevel = CPLog.LOG_LEVEL;
        // ContentReadyToPlay is a separate UI state from the ContentReady reached through ordinal
        // 2.
        this.host.uiStateCoordinator.setUiState(UIState.ContentReadyToPlay);
    }

    @Override // com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener, com.zentevia.asiaplayplayerkit.listener.CPPlayerStateListener
    public void onContentStartToPlay() {
        int logLevel = CPLog.LOG_LEVEL;
        // Besides reading the log level, the only effect is getClass on config, which throws
        // NullPointerException when config is null.
        this.host.config.getClass();
    }
}

/*
 * Translates player state events into UIState values on the item page preview controller's
 * uiStateCoordinator. A completion event also runs the config's onCompletion hook, and every error
 * maps to ContentError whatever its details. Progress and start-to-play events change no UI state.
 */
package com.zentevia.asiaplay.media;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ItemPagePlayerStateListener extends CPPlayerStateBasePlayerListener {
    public final ItemPagePreviewPlayerUIController controller;

    public ItemPagePlayerStateListener(ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController) {
        this.controller = itemPagePreviewPlayerUIController;
    }

    @Override // com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener, com.zentevia.asiaplayplayerkit.listener.CPPlayerStateListener
    public void onContentCompleted() {
        ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController = this.controller;
        // The optional completion hook runs before the UI state is switched to ContentCompleted.
        Function0<Unit> supplier = itemPagePreviewPlayerUIController.config.onCompletion;
        if (supplier != null) {
            supplier.invoke();
        }
        itemPagePreviewPlayerUIController.uiStateCoordinator.setUiState(UIState.ContentCompleted);
    }

    @Override // com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener, com.zentevia.asiaplayplayerkit.listener.CPPlayerStateListener
    public void onContentPlayBackAndPlayStateChanged(PlayBackAndPlayState playBackAndPlayState) {
        // The base class handles the event first; the mapping below goes by the enum constant's
        // declaration position.
        super.onContentPlayBackAndPlayStateChanged(playBackAndPlayState);
        if (playBackAndPlayState != null) {
            int ordinal = playBackAndPlayState.ordinal();
            ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController = this.controller;
            // Ordinal 1 maps to ContentIdle, 2 to ContentReady and 3 to ContentBuffering; any
            // other ordinal, 0 included, and a null state leave the UI state unchanged.
            if (ordinal == 1) {
                itemPagePreviewPlayerUIController.uiStateCoordinator.setUiState(UIState.ContentIdle);
                return;
            } else if (ordinal == 2) {
                itemPagePreviewPlayerUIController.uiStateCoordinator.setUiState(UIState.ContentReady);
                return;
            } else if (ordinal == 3) {
                itemPagePreviewPlayerUIController.uiStateCoordinator.setUiState(UIState.ContentBuffering);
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
        // The code, message and throwable are not consulted; every error produces the same UI
        // state.
        this.controller.uiStateCoordinator.setUiState(UIState.ContentError);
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
        this.controller.uiStateCoordinator.setUiState(UIState.ContentReadyToPlay);
    }

    @Override // com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener, com.zentevia.asiaplayplayerkit.listener.CPPlayerStateListener
    public void onContentStartToPlay() {
        int logLevel = CPLog.LOG_LEVEL;
        // Apart from reading the log level, the only effect is the getClass call on config, which
        // throws NullPointerException if config is null.
        this.controller.config.getClass();
    }
}

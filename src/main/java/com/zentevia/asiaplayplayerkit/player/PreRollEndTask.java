/*
 * Runs when the pre-roll cards end: unless the player was released, it removes the warning card
 * view, clears the pre-roll worker's listener, then asks CPPlayer2 to start playback if ready.
 */
package com.zentevia.asiaplayplayerkit.player;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

public final class PreRollEndTask implements Runnable {
    public final PreRollListener preRollListener;

    public PreRollEndTask(PreRollListener listener) {
        this.preRollListener = listener;
    }

    @Override
    public final void run() {
        if (!preRollListener.player.released) {
            if (null != preRollListener.player.warningCardView) {
                preRollListener.player.clearWarningCardView();
                // Nulling the field after clearing makes later null checks on warningCardView skip
                // it.
                preRollListener.player.warningCardView = null;
            }

            if (null != preRollListener.player.preRollWorker) {
                preRollListener.player.preRollWorker.setListener(null);
            }
            PlayerLogger.d("CPPlayer2", "PrePollEnd trigger processStartToPlay");
            CPPlayer2.startPlaybackIfReady(preRollListener.player);
        }
    }
}

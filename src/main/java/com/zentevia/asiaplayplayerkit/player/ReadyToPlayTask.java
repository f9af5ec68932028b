/*
 * Tells every registered state listener that content is ready to play, but only while the player
 * is not released and playback has not yet started, so runs after playback has started do nothing.
 */
package com.zentevia.asiaplayplayerkit.player;

import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

public final class ReadyToPlayTask implements Runnable {
    public final CPPlayer2.ExoplayerEventListener listener;

    public ReadyToPlayTask(CPPlayer2.ExoplayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (!listener.player.released && !listener.player.playStarted) {
            PlayerLogger.d("CPPlayer2", "processReadyToPlay");
            for (CPPlayerStateBasePlayerListener playerListener : listener.player.listeners) {
                playerListener.onContentReadyToPlay();
            }
        }
    }
}

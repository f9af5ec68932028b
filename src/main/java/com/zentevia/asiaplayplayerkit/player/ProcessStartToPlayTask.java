/*
 * Runnable that hands the listener's player to CPPlayer2.startPlaybackIfReady, which decides
 * whether playback begins; it holds no other state.
 */
package com.zentevia.asiaplayplayerkit.player;

public final class ProcessStartToPlayTask implements Runnable {
    public final CPPlayer2.ExoplayerEventListener listener;

    public ProcessStartToPlayTask(CPPlayer2.ExoplayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        CPPlayer2.startPlaybackIfReady(listener.player);
    }
}

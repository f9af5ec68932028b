/*
 * Runnable that reports a CONTENT_START watch action through the listener's player with its play
 * request, current position in seconds and tick clock millis, all read when the task runs.
 */
package com.zentevia.asiaplayplayerkit.player;

import com.zentevia.asiaplayplayerkit.watchlog.WatchAction;

public final class ContentStartTask implements Runnable {
    public final CPPlayer2.ExoplayerEventListener listener;

    public ContentStartTask(CPPlayer2.ExoplayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.player.reportWatchAction(listener.player.playRequest,
                listener.player.getCurrentPositionSecond(),
                listener.player.getTickClockMillis(),
                WatchAction.CONTENT_START);
    }
}

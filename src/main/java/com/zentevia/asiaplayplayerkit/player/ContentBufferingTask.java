/*
 * Runnable that reports a CONTENT_BUFFERING watch action through the listener's player, passing
 * the play request, the value of getCurrentPosition and the tick clock millis, each read when the
 * task runs.
 */
package com.zentevia.asiaplayplayerkit.player;

import com.zentevia.asiaplayplayerkit.watchlog.WatchAction;

public final class ContentBufferingTask implements Runnable {
    public final CPPlayer2.ExoplayerEventListener listener;

    public ContentBufferingTask(CPPlayer2.ExoplayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.player.reportWatchAction(listener.player.playRequest,
                listener.player.getCurrentPosition(),
                listener.player.getTickClockMillis(),
                WatchAction.CONTENT_BUFFERING);
    }
}

/*
 * Receives a pre-roll worker's callbacks for one CPPlayer2: the warning-card, rating-card and tick
 * callbacks only log or do nothing, and the end of the pre-roll posts a PreRollEndTask on the
 * player's main handler.
 */
package com.zentevia.asiaplayplayerkit.player;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.task.PreRollTaskWorker;

class PreRollListener implements PreRollTaskWorker.PrePollActionListener {
    public final CPPlayer2 player;

    public PreRollListener(CPPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onShowWaringCard(boolean readyToPlay) {
        PlayerLogger.d("CPPlayer2", "onShowWaringCard " + readyToPlay);
    }

    @Override
    public void onShowRatingCard(boolean readyToPlay) {
        PlayerLogger.d("CPPlayer2", "onShowRatingCard " + readyToPlay);

    }

    @Override
    public void onPrePollEnd(int adOpportunity) {
        PlayerLogger.d("CPPlayer2", "onPrePollEnd " + adOpportunity);

        // The task is given this listener and reaches the player through its public player field.
        player.mainHandler.post(new PreRollEndTask(this));
    }

    @Override
    public final void onTicks(int ticks) {
        // The ticks need no work here.
    }
}

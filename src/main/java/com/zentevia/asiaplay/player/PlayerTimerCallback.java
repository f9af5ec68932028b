/*
 * Timeout callback for AutoCloseTimer that keeps a fixed reference to its player activity.
 */
package com.zentevia.asiaplay.player;

public final class PlayerTimerCallback implements AutoCloseTimer.TimeoutCallback {
    public final BasePlayerActivity activity;

    public PlayerTimerCallback(BasePlayerActivity basePlayerActivity) {
        this.activity = basePlayerActivity;
    }
}

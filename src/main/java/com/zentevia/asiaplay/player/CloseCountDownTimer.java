/*
 * Counts down the close prompt in one-second steps. Each tick posts the seconds left to the
 * timer's handler as message 2000, and when time runs out the activity's exitPlayer is called.
 */
package com.zentevia.asiaplay.player;

import android.os.CountDownTimer;

public final class CloseCountDownTimer extends CountDownTimer {
    public final AutoCloseTimer timer;

    public CloseCountDownTimer(AutoCloseTimer idleTimer, long millisInFuture) {
        super(millisInFuture, 1000);
        this.timer = idleTimer;
    }

    public final void onFinish() {
        ((PlayerTimerCallback) this.timer.callback).activity.exitPlayer();
    }

    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction. For example, 15400 ms posts 15.
        this.timer.handler.obtainMessage(2000, Long.valueOf(millisUntilFinished / 1000)).sendToTarget();
    }
}

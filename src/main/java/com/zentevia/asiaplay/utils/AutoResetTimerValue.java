/*
 * Holds a value that falls back to defaultValue once a delay has passed after each
 * setTemporaryValue. A new call cancels the pending timer, so only the latest delay counts. value
 * stays null until the first call.
 */
package com.zentevia.asiaplay.utils;

import android.os.CountDownTimer;

public class AutoResetTimerValue<T> {
    public volatile T value;
    public final T defaultValue;
    public CountDownTimer resetTimer;

    public AutoResetTimerValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    // 暫時設定值，keepValueMs 後恢復為預設值
    public void setTemporaryValue(T temporaryValue, long keepValueMs) {
        value = temporaryValue;
        if (null != resetTimer) {
            resetTimer.cancel();
            resetTimer = null;
        }
        // The tick interval equals the total time, so only onFinish does work.
        resetTimer = new CountDownTimer(keepValueMs, keepValueMs) {
            @Override
            public void onTick(long leftTimeMs) {

            }

            @Override
            public void onFinish() {
                value = defaultValue;
            }
        };
        resetTimer.start();
    }

    public T getValue() {
        return value;
    }
}

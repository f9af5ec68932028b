/*
 * Times how long a channel has been playing, then gives a warning count-down before it times out.
 * Enabling the counter creates a main-looper handler, and startTimeoutCheck posts timeoutTask
 * after timeoutSeconds. When that task fires, the listener gets onWarningStart and a
 * CountDownTimer runs for warningSeconds. Through the handler it sends the remaining seconds once
 * per second, and it calls onTimeout when it finishes. resetWarningCounter cancels the count-down
 * and schedules the timeout again. Disabling releases the handler and the timer.
 */
package com.zentevia.asiaplay.player;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class PlayerChannelCounter {

    /**
     * Default of 3600 seconds, used when the constructor gets a non-positive value.
     */
    public long timeoutSeconds = 60 * 60;

    /**
     * Default used when the constructor gets a non-positive value. A positive value is stored plus
     * one, so 10 becomes 11 and the count-down runs for 11000 ms.
     */
    public long warningSeconds = 20;

    public interface PlayerChannelCounterListener {

        void onWarningStart();

        void onTimeout();

        void onEnabled();

        void onDisabled();

        void onRemainingTime(long second);
    }

    /**
     * Uses the main looper, so the listener callbacks run on the UI thread. The weak reference
     * lets the counter be collected while messages are still queued. Those messages are then
     * ignored.
     */
    public static class LocalHandler extends Handler {

        // to prevent memory leak
        public WeakReference<PlayerChannelCounter> counterRef;

        public LocalHandler(PlayerChannelCounter counter) {

            super(Looper.getMainLooper());

            counterRef = new WeakReference<PlayerChannelCounter>(counter);
        }

        @Override
        public void handleMessage(Message msg) {

            PlayerChannelCounter counter = counterRef.get();

            if(counter != null) {

                switch (msg.what) {

                    case HANDLER_WARNING_MESSAGE:
                        counter.listener.onWarningStart();
                        break;

                    case HANDLER_REMAINING_TIME:
                        // msg.obj is the boxed Long that onTick sends, already converted to whole
                        // seconds.
                        counter.listener.onRemainingTime((Long)msg.obj);
                }
            }

            super.handleMessage(msg);
        }
    }

    /**
     * a runnable for channel timeout that start warning timer
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // start the cancelable warning count-down, which handles the onFinish.
            handler.sendEmptyMessage(HANDLER_WARNING_MESSAGE);

            // Posted on the handler, so this runs on the main thread. The count-down it starts can
            // be cancelled by resetWarningCounter or releaseAll.
            startWarningTimer();
        }
    };

    /**
     * Null until createHandler runs, and null again after releaseAll. Scheduling only happens
     * while it is set.
     */
    public Handler handler;

    /**
     * prevent the checkChannelCounter repeat to post handler
     */
    public boolean isScheduled;

    public boolean enabled;

    public CountDownTimer countDownTimer;

    private static final int HANDLER_WARNING_MESSAGE = 1000;
    private static final int HANDLER_REMAINING_TIME = 2000;

    public PlayerChannelCounterListener listener;

    public PlayerChannelCounter(int timeoutSeconds, int warningSeconds, PlayerChannelCounterListener listener) {

        if(timeoutSeconds > 0) {
            this.timeoutSeconds = timeoutSeconds;
        }

        if(warningSeconds > 0) {
            // one extra second is added to the warning count-down
            this.warningSeconds = warningSeconds + 1;
        }

        this.listener = listener;
    }

    /**
     * An existing timer is reused, and calling start on it again restarts the count-down from the
     * full length. Remaining time is cut to whole seconds, so 20999 ms is reported as 20.
     */
    public final void startWarningTimer() {

        if(countDownTimer == null) {

            countDownTimer = new CountDownTimer(warningSeconds * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    log("onTick " + millisUntilFinished);

                    // Relies on handler still being set. releaseAll cancels this timer at the same
                    // time it clears handler.
                    handler.obtainMessage(HANDLER_REMAINING_TIME, millisUntilFinished / 1000).sendToTarget();
                }

                @Override
                public void onFinish() {
                    log("onFinish");

                    listener.onTimeout();
                }
            };
        }

        countDownTimer.start();
    }

    /**
     * post a delayed task of timeout
     */
    public void startTimeoutCheck() {

        // Posts only when the counter is enabled, a handler exists and no task is pending.
        // Repeated calls therefore do not stack timeouts.
        if(enabled && handler != null && !isScheduled) {

            log("start checkCounter " + timeoutSeconds);

            handler.postDelayed(timeoutTask, (timeoutSeconds * 1000));
            isScheduled = true;
        }
    }

    /**
     * create a handler for the callback of timeout and warning timer
     */
    public void createHandler() {

        if(handler == null) {

            handler = new LocalHandler(this);
            isScheduled = false;
        }
    }

    /**
     * use to release the handler and the warning timer
     */
    public void releaseAll() {

        log("releaseAllCounter");

        // Removes the pending timeout and the warning messages before dropping the handler, so no
        // callback from it reaches the listener later.
        if(handler != null) {
            handler.removeMessages(HANDLER_WARNING_MESSAGE);
            handler.removeCallbacks(timeoutTask);
            handler = null;
        }

        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        isScheduled = false;
    }

    /**
     * use to reset warning timer and timeout timer
     */
    public void resetWarningCounter() {

        log("resetChannelWarningCounter");

        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Drops the pending timeout and warning. A new full timeout is posted only while enabled,
        // so a disabled counter stays idle.
        if(handler != null) {
            handler.removeCallbacks(timeoutTask);
            // to prevent the duplicated warning message
            handler.removeMessages(HANDLER_WARNING_MESSAGE);

            if(enabled) {
                // reschedule the timeout task
                handler.postDelayed(timeoutTask, (timeoutSeconds * 1000));
            }
        }
    }

    // no-op logger
    public static void log(String message) {
    }


    /**
     * Does nothing when the state does not change. The handler is created or released before the
     * flag is set and before the listener is told. Enabling does not start the timeout, so
     * startTimeoutCheck must still be called.
     */
    public void setEnabled(boolean enabled) {


        if(this.enabled != enabled) {

            log("setEnabled: " + enabled);

            if(!enabled) {

                releaseAll();
            }
            else {

                createHandler();
            }

            this.enabled = enabled;

            if(this.enabled) {
                listener.onEnabled();
            }
            else {
                listener.onDisabled();
            }
        }
    }
}

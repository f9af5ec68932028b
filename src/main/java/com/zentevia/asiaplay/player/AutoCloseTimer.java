/*
 * Closes the player after a stretch of inactivity. restart() cancels any running countdown and any
 * pending timeout, then, when a handler is set and enabled is true, posts autoCloseTask to run
 * after delaySeconds. The task sends message 1000 and starts a CloseCountDownTimer. Each tick of
 * that timer comes back as message 2000 carrying the whole seconds left, which TimeoutHandler
 * writes into the activity's prompt text. stop() removes all pending work and drops both the
 * handler and the countdown, so restart() schedules nothing until a new handler is assigned.
 */
package com.zentevia.asiaplay.player;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.zentevia.asiaplay.R;

import java.lang.ref.WeakReference;

import unnamed.PictureInPictureUtils;

/**
 * After delaySeconds it sends message 1000 to ask whether the viewer is still watching, then
 * counts down. When the countdown ends, the player closes (exitPlayer).
 */
public final class AutoCloseTimer {

    public static final class AutoCloseTask implements Runnable {
        public final AutoCloseTimer timer;

        public AutoCloseTask(AutoCloseTimer idleTimer) {
            this.timer = idleTimer;
        }

        public final void run() {
            this.timer.handler.sendEmptyMessage(1000);
            // restart() and stop() set countDownTimer to null, so a fresh timer with the full
            // duration is built after each of them; otherwise the existing one is started again.
            if (this.timer.countDownTimer == null) {
                // The duration is converted to milliseconds. For example, countDownSeconds 21
                // gives 21000 ms.
                this.timer.countDownTimer = new CloseCountDownTimer(this.timer, this.timer.countDownSeconds * 1000);
            }
            this.timer.countDownTimer.start();
        }
    }

    public static final class TimeoutHandler extends Handler {
        /**
         * timerRef is dereferenced without a null check, so it must be assigned before any message
         * reaches this handler. The timer is held only weakly, and once it has been collected,
         * messages are passed straight to super.
         */
        public WeakReference<AutoCloseTimer> timerRef;

        public TimeoutHandler(Looper looper) {
            super(looper);
        }

        public final void handleMessage(Message message) {
            AutoCloseTimer idleTimer = this.timerRef.get();
            if (idleTimer != null) {
                TimeoutCallback timeoutCallback = idleTimer.callback;
                switch (message.what) {
                    // Time-out reached
                    case 1000:
                        // handleMessage assumes the callback is a PlayerTimerCallback; the cast
                        // throws for any other TimeoutCallback.
                        BasePlayerActivity activity = ((PlayerTimerCallback) timeoutCallback).activity;
                        // In picture-in-picture mode the prompt is skipped and the player closes
                        // at once.
                        if (PictureInPictureUtils.isInPictureInPictureMode(activity)) {
                            activity.exitPlayer();
                            break;
                        }
                        // Only the prompt layout is made visible here; its countdown text is
                        // filled in by the 2000 messages that follow.
                        activity.channelLayout.setVisibility(View.VISIBLE);
                        break;
                    // Count-down tick with the remaining seconds
                    case 2000:
                        long secondsLeft = ((Long) message.obj).longValue();
                        BasePlayerActivity playerActivity = ((PlayerTimerCallback) timeoutCallback).activity;
                        Resources resources = playerActivity.channelStillWatchingText.getContext().getResources();
                        Object[] formatArgs = new Object[1];
                        formatArgs[0] = Long.toString(secondsLeft);
                        String string = resources.getString(R.string.Channel_Close_Window, formatArgs);
                        // The first occurrence of the number is made bold and resized. For
                        // example, 15 spans two characters from its index.
                        int indexOf = string.indexOf(String.valueOf(secondsLeft));
                        // The end index is exclusive. For example, "15" found at index 10 gives
                        // the span 10 to 12.
                        int length = String.valueOf(secondsLeft).length() + indexOf;
                        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.player_channel_counter_count_down_seconds_text_size);
                        SpannableString spannableString = new SpannableString(string);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(dimensionPixelSize), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        playerActivity.channelStillWatchingText.setText(spannableString);
                        break;
                }
            }
            // Every message, including the two handled codes and any other code, still goes
            // through Handler's default handling.
            super.handleMessage(message);
        }
    }

    public interface TimeoutCallback {
    }

    public TimeoutHandler handler;
    public final TimeoutCallback callback;
    public CloseCountDownTimer countDownTimer;
    public final AutoCloseTask autoCloseTask;
    /**
     * Defaults to 3600 seconds; the constructor keeps this value when given a non-positive delay.
     */
    public long delaySeconds;
    public long countDownSeconds;
    /**
     * Only cleared here, by stop().
     */
    public boolean running;
    /**
     * restart() schedules the timeout only while this flag is true.
     */
    public boolean enabled;

    public AutoCloseTimer(int delaySeconds, int countDownSeconds, PlayerTimerCallback timeoutCallback) {
        this.autoCloseTask = new AutoCloseTask(this);
        this.delaySeconds = 3600;
        this.countDownSeconds = 20;
        if (delaySeconds > 0) {
            this.delaySeconds = delaySeconds;
        }
        if (countDownSeconds > 0) {
            // A positive count gets one extra second. For example, 15 gives a 16-second (16000 ms)
            // countdown. The 20-second default gets no extra second.
            this.countDownSeconds = countDownSeconds + 1;
        }
        this.callback = timeoutCallback;
    }

    public final void restart() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (this.handler != null) {
            // Both the pending task and a queued 1000 message are removed, so a timeout scheduled
            // before the restart cannot show the prompt afterwards.
            this.handler.removeCallbacks(this.autoCloseTask);
            this.handler.removeMessages(1000);
            if (this.enabled) {
                this.handler.postDelayed(this.autoCloseTask, this.delaySeconds * 1000L);
            }
        }
    }

    public final void stop() {
        if (this.handler != null) {
            this.handler.removeMessages(1000);
            this.handler.removeCallbacks(this.autoCloseTask);
            // Pending work is removed before the handler reference is dropped, because nothing
            // could reach it afterwards.
            this.handler = null;
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        this.running = false;
    }
}

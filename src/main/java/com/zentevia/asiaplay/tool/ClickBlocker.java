/*
 * Debounces clicks per View. lockClickable stores a new ClickBlocker in the view's tag under
 * R.id.click_locker and starts its countdown. The countdown clears an AtomicBoolean and schedules
 * a task that sets it back after the timer, and isLocked reads that flag through the tag.
 * releaseLockClickable and resetLockClickable cancel the pending task and reopen the flag, and
 * release also drops the tag.
 */
package com.zentevia.asiaplay.tool;

import android.view.View;

import com.zentevia.asiaplay.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClickBlocker {
    public static final int MAX_TIMER = 3000;
    private int timer = 300;
    /**
     * true means clickable; countdown clears it and the scheduled runnable restores it.
     */
    private AtomicBoolean atomicBoolean = new AtomicBoolean(true);
    ScheduledExecutorService mExecutorService;
    private Runnable runnable = () -> atomicBoolean.set(true);

    public ClickBlocker() {
        this(300);
    }

    public ClickBlocker(int time) {
        this.timer = time;
    }

    public static boolean isLocked(final View view) {
        boolean is_locked = false;
        if (view != null) {
            ClickBlocker clickBlocker = (ClickBlocker) view.getTag(R.id.click_locker);
            if (clickBlocker != null) {
                is_locked = !clickBlocker.isClickable();
            }
        }
        return is_locked;
    }

    public static void lockClickable(final View view) {
        // The static default is 1000 ms, while the no-argument constructor uses 300 ms.
        lockClickable(view, 1000);
    }

    public static void lockClickable(final View view, int timer) {
        if (view != null) {
            boolean is_clickable = true;
            ClickBlocker clickBlocker = (ClickBlocker) view.getTag(R.id.click_locker);
            if (clickBlocker != null) {
                is_clickable = clickBlocker.isClickable();
            }
            // A blocker still counting down is left alone, so repeat calls inside the window
            // neither restart nor extend it.
            if (is_clickable) {
                clickBlocker = new ClickBlocker(timer);
                view.setTag(R.id.click_locker, clickBlocker);
                clickBlocker.countdown();
            }
        }
    }

    public static void releaseLockClickable(final View view) {
        if (view != null) {
            ClickBlocker clickBlocker = (ClickBlocker) view.getTag(R.id.click_locker);
            if (clickBlocker != null) {
                clickBlocker.reset();
            }
            view.setTag(R.id.click_locker, null);
        }
    }

    public static void resetLockClickable(final View view) {
        if (view != null) {
            ClickBlocker clickBlocker = (ClickBlocker) view.getTag(R.id.click_locker);
            if (clickBlocker != null) {
                clickBlocker.reset();
            }
        }
    }

    public void countdown() {
        // Only a clickable blocker starts a countdown, so a second call during the window
        // schedules nothing more.
        if (atomicBoolean.get()) {
            atomicBoolean.set(false);
            mExecutorService = Executors.newScheduledThreadPool(10);
            mExecutorService.schedule(runnable, timer, TimeUnit.MILLISECONDS);
            // shutdown still lets the one delayed task run, since a ScheduledThreadPoolExecutor by
            // default executes delayed tasks queued before shutdown.
            mExecutorService.shutdown();
        }
    }

    public boolean isClickable() {
        return atomicBoolean.get();
    }

    public void reset() {
        if (mExecutorService != null) {
            try {
                // shutdownNow drops the pending task, so the flag cannot flip back later on its
                // own; it is set directly below instead.
                mExecutorService.shutdownNow();
            } catch (Exception e) {
            }
            mExecutorService = null;
        }
        atomicBoolean.set(true);
    }
}

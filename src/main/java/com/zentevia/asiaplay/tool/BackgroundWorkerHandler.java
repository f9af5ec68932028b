/*
 * Runs posted Runnables on one background HandlerThread shared by every instance. The first
 * constructor call creates and starts that thread under double-checked locking. Each instance then
 * wraps the shared Looper in its own Handler, so removing by token only touches posts made through
 * that instance.
 */
package com.zentevia.asiaplay.tool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class BackgroundWorkerHandler {
    /**
     * volatile makes the Looper written inside the lock visible to threads that read it outside
     * the lock.
     */
    private static volatile Looper sLooper;
    private static final Object[] sLock = new Object[0];
    private Handler mWorkerThreadHandler;

    public static class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }
    }

    public BackgroundWorkerHandler() {
        if (sLooper == null) {
            synchronized (sLock) {
                if (sLooper == null) {
                    HandlerThread boostThread = new HandlerThread("CP_HandlerThread", 10);
                    boostThread.start();
                    sLooper = boostThread.getLooper();
                }
            }
        }
        mWorkerThreadHandler = new WorkerHandler(sLooper);
    }

    public final void postInBackgroundDelay(Runnable action, int delayMillis) {
        mWorkerThreadHandler.postDelayed(action, delayMillis);
    }

    /**
     * A null token clears every pending post of this instance's Handler.
     */
    public final void removeRunnable(Object token) {
        mWorkerThreadHandler.removeCallbacksAndMessages(token);
    }

    public final void postInBackgroundDelay(Runnable action, Object token, int delayMillis) {
        if (token != null) {
            // Posting with a token lets removeRunnable(token) cancel it; a 500 ms delay at uptime
            // 10000 runs at 10500.
            mWorkerThreadHandler.postAtTime(action, token, SystemClock.uptimeMillis() + delayMillis);
        } else {
            mWorkerThreadHandler.postDelayed(action, delayMillis);
        }
    }
}

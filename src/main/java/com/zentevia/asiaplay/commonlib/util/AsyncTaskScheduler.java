/*
 * Runs one background job per instance: onPreExecute on the caller's thread, onExecuteInBackground
 * on an executor, then onPostExecute or onCancel posted to the main looper. The target is held
 * only weakly and read again before each callback, so any callback may receive null once the
 * target is collected. The executed flag makes execution one-shot, and finished turns true after
 * the main-thread callback.
 */
package com.zentevia.asiaplay.commonlib.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncTaskScheduler<Param, Result, WeakTarget> {

    private final ExecutorService defaultExecutor;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean canceled = false;
    private boolean executed = false;
    private boolean finished = false;
    private ExecutorService executor;

    private WeakReference<WeakTarget> weakTargetWeakReference;

    public abstract void onPreExecute(WeakTarget t);

    public abstract Result onExecuteInBackground(WeakTarget t, Param param);

    public abstract void onPostExecute(WeakTarget t, Result result);

    public void onCancel(WeakTarget t) {
    }

    /**
     * No target is stored, so every callback receives null.
     */
    public AsyncTaskScheduler() {
        defaultExecutor = Executors.newSingleThreadExecutor();
    }

    public AsyncTaskScheduler(WeakTarget weakTarget) {
        defaultExecutor = Executors.newSingleThreadExecutor();
        weakTargetWeakReference = new WeakReference<WeakTarget>(weakTarget);
    }

    /**
     * A caller-supplied executor belongs to the caller and is never shut down here;
     * defaultExecutor exists only when none is given.
     */
    public AsyncTaskScheduler(ExecutorService executor, WeakTarget weakTarget) {
        this.executor = executor;
        if (null == this.executor)
            defaultExecutor = Executors.newSingleThreadExecutor();
        else {
            defaultExecutor = null;
        }
        this.weakTargetWeakReference = new WeakReference<WeakTarget>(weakTarget);
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean execute() {
        return execute(null);
    }

    public boolean execute(Param param) {
        // A second call returns false and runs nothing, so each instance runs its job at most
        // once.
        if (executed)
            return false;
        executed = true;
        WeakTarget t = weakTargetWeakReference == null ? null : weakTargetWeakReference.get();
        // Runs synchronously on the calling thread, before the job is queued.
        onPreExecute(t);

        Executor runner = executor != null ? executor : defaultExecutor;
        runner.execute(() -> {
            final WeakTarget taskTarget = weakTargetWeakReference == null ? null : weakTargetWeakReference.get();
            Result where = onExecuteInBackground(taskTarget, param);

            // deliver the outcome on the main thread
            mHandler.post(() -> {
                // cancel() only chooses onCancel over onPostExecute; the background work still
                // runs to its end.
                if (canceled) {
                    WeakTarget postTarget = weakTargetWeakReference == null ? null : weakTargetWeakReference.get();
                    onCancel(postTarget);
                } else {
                    WeakTarget postTarget = weakTargetWeakReference == null ? null : weakTargetWeakReference.get();
                    onPostExecute(postTarget, where);
                }

                // Set only after the main-thread callback returns, so isFinished stays false while
                // the job is queued, running or waiting to be posted.
                finished = true;
            });
        });
        // Shutdown still lets the job just queued run, but the executor accepts no more tasks.
        if (null != defaultExecutor)
            defaultExecutor.shutdown();
        return true;
    }

    public boolean isExecuted() {
        return executed;
    }

    public boolean isFinished() {
        return finished;
    }
}

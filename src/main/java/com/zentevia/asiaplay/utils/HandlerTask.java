/*
 * Holds the outcome of one asynchronous task and delivers it to a single listener. The first
 * succeed or fail call moves state out of INIT and stores the result or error, and later calls
 * return without effect. A listener set before completion is called by succeed or fail, while one
 * set afterwards has the stored outcome replayed. Every callback runs on the calling thread while
 * lock is held, with onComplete before onSuccess or onError.
 */
package com.zentevia.asiaplay.utils;

import com.zentevia.asiaplay.cloud.model.APIError;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 這是一個用來幫助回呼的類別
 *
 * @param <TaskResult> 泛型的宣告, 也是任務結果回傳的型別
 */
public class HandlerTask<TaskResult> {
    public enum State {
        INIT, SUCCESS, FAIL, CANCELED
    }

    public final Object[] lock = new Object[0];
    public TaskResult result;
    public APIError error;
    public Throwable failure;
    //任務狀態
    public AtomicReference<State> state = new AtomicReference<State>();
    public HandlerTaskListener listener;
    public AtomicBoolean listenerNotified = new AtomicBoolean(false);

    public HandlerTask() {
        this.state.set(State.INIT);
    }

    public void fail(APIError error, Throwable tr) {
        // The unlocked check is a fast exit; the second check under the lock decides when two
        // threads race.
        if (this.state.get() != State.INIT) {
            return;
        }

        synchronized (lock) {
            if (this.state.get() != State.INIT) {
                return;
            }
            state.set(State.FAIL);
            this.error = error;
            this.failure = tr;
            this.listenerNotified.set(true);
            if (this.listener != null) {
                this.listener.onComplete();
                this.listener.onError(error, tr);
            }
        }
    }

    public void succeed(TaskResult result) {
        if (this.state.get() != State.INIT) {
            return;
        }

        synchronized (lock) {
            if (this.state.get() != State.INIT) {
                return;
            }
            state.set(State.SUCCESS);
            this.result = result;
            this.listenerNotified.set(true);
            if (this.listener != null) {
                this.listener.onComplete();
                this.listener.onSuccess(result);
            }
        }
    }

    public void setListener(HandlerTaskListener<? extends TaskResult> listener) {
        // Only the first non-null listener is kept, and later ones are ignored.
        if (this.listener != null || listener == null) {
            return;
        }
        synchronized (lock) {
            this.listener = listener;
            // 任務已結束時，補發結果給新設定的 listener
            if (!this.listenerNotified.compareAndSet(false, true)) {
                State state = this.state.get();
                if (state == State.CANCELED) {
                    this.listener.onCancel();
                } else if (state == State.SUCCESS) {
                    this.listener.onComplete();
                    this.listener.onSuccess(result);
                } else if (state == State.FAIL) {
                    this.listener.onComplete();
                    this.listener.onError(error, failure);
                }
            }
        }
    }
}

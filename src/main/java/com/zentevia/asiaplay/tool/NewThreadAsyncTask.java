/*
 * Runs one background computation per task instance on its own new thread and delivers the result
 * on the main thread. execute moves status from PENDING to RUNNING, calls onPreExecute on the
 * caller's thread, then starts a thread that runs doInBackground and posts the result through a
 * shared handler bound to the main looper. That handler calls finish, which picks onCancelled or
 * onPostExecute from the cancelled flag and then sets FINISHED, so each instance can be executed
 * only once.
 */
package com.zentevia.asiaplay.tool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NewThreadAsyncTask<Params, Progress, Result> {

    public static InternalHandler sHandler;

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // Goes up when a thread is created and down when that thread's run returns, so a name's
        // number is one more than the factory threads still running; with two running, the next
        // thread is named with 3.
        private final AtomicInteger counter = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "NewThreadAsyncCounter " + counter.getAndIncrement()) {
                @Override
                public void run() {
                    super.run();
                    counter.decrementAndGet();
                }
            };
        }
    };


    /**
     * volatile so status changes made on one thread are seen on the others.
     */
    public volatile Status status = Status.PENDING;

    public final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * <p>Indicates the current status of the task. Each status will be set only once
     * during the lifetime of a task.</p>
     */
    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that {@link NewThreadAsyncTask#onPostExecute} has finished.
         */
        FINISHED,
    }

    public NewThreadAsyncTask() {

    }

    /**
     * Creates the shared handler lazily under the class lock so concurrent first calls get the
     * same instance.
     */
    public static Handler getHandler() {
        synchronized (NewThreadAsyncTask.class) {
            if (sHandler == null) {
                sHandler = new InternalHandler();
            }
            return sHandler;
        }
    }

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgressUpdate(Progress... values) {
    }

    public void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final NewThreadAsyncTask<Params, Progress, Result> execute(Params... params) {
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        status = Status.RUNNING;

        onPreExecute();

        threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                // Lowers the priority of this new thread so the work competes less with the UI
                // thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                Result result = NewThreadAsyncTask.this.doInBackground(params);
                NewThreadAsyncTask.this.postResult(result);
            }
        }).start();

        return this;
    }


    public final Result postResult(Result result) {
        // The result travels as the single element of the AsyncTaskResult data array, which
        // handleMessage reads back as data[0].
        @SuppressWarnings("unchecked")
        Message message = getHandler().obtainMessage(MESSAGE_POST_RESULT,
                new AsyncTaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    public final void finish(Result result) {
        if (isCancelled()) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
        // Set only after the callback returns, so during onPostExecute or onCancelled the status
        // is still RUNNING.
        status = Status.FINISHED;
    }

    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;

    public static Object sendResult(NewThreadAsyncTask inst, Object result) {
        inst.postResult(result);
        return result;
    }

    public static void finishTask(NewThreadAsyncTask inst, Object result) {
        inst.finish(result);
    }

    public static class InternalHandler extends Handler {
        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so the callbacks reached from here run on the main thread.
            AsyncTaskResult<?> result = (AsyncTaskResult<?>) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    finishTask(result.task, result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    // Progress values are passed as the whole data array rather than one element.
                    result.task.onProgressUpdate(result.data);
                    break;
            }
        }
    }

    public static class AsyncTaskResult<Data> {
        public final NewThreadAsyncTask task;
        public final Data[] data;

        @SuppressWarnings("unchecked")
        public AsyncTaskResult(NewThreadAsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}

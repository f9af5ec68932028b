/*
 * Scheduler that runs tasks by posting them as asynchronous messages to an Android Handler. Direct
 * scheduling wraps the task in a ScheduledRunnable and posts it with the delay converted to
 * milliseconds. createWorker returns a HandlerWorker that tags each of its messages with itself,
 * so one dispose call can remove all of its pending work. ScheduledRunnable passes any exception
 * from the task to RxErrorReporter instead of letting it escape into the Handler's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    /**
     * Always true from this constructor, so posted messages are marked asynchronous and are not
     * held back by synchronization barriers.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
        this.async = true;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        // Posted after the given delay, converted to milliseconds
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // A message obtained with a Runnable carries it as the callback, so the handler runs the
        // ScheduledRunnable when the message is delivered.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // For example, a delay of 2 with TimeUnit.SECONDS posts the message 2000 ms ahead.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;
        /**
         * Marked volatile because dispose may run on a different thread from schedule.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            if (disposed) {
                return Unit2.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            // Using the worker as the message token lets removeCallbacksAndMessages(this) in
            // dispose remove only this worker's messages.
            message.obj = this;

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Checked again after posting because dispose can run between the first check and
            // sendMessageDelayed, which would leave the message queued.
            if (disposed) {
                // 如果此时已被 dispose，则移除消息并返回 Unit2.INSTANCE
                handler.removeCallbacks(scheduled);
                return Unit2.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public final void dispose() {
            disposed = true;
            // The flag is set before removal, so a schedule call racing with dispose sees it on
            // its second check and removes its own message.
            handler.removeCallbacksAndMessages(this);
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public final void dispose() {
            // Removes pending posts of this runnable only; a run already in progress is not
            // stopped.
            handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            try {
                runnable.run();
            } catch (Throwable e) {
                // Errors from the task are reported here rather than thrown on the handler's
                // thread.
                RxErrorReporter.reportUndeliverable(e);
            }
        }
    }
}

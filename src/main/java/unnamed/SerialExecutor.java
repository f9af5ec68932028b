package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.google.common.base.Preconditions;

/**
 * Runs submitted tasks one at a time on the calling thread; tasks submitted while one is
 * running are queued and run afterwards.
 */
public final class SerialExecutor implements Executor {
    public static final Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());

    public ArrayDeque<Runnable> queue;
    /**
     * These fields are unsynchronized, so execute must be called from a single thread.
     */
    public boolean running;

    public final void drainQueue() {
        while (true) {
            // Tasks queued while a drained task runs are added to the same deque and run in this
            // loop, until it is empty.
            final Runnable nextItem = queue.poll();
            if (nextItem == null) {
                break;
            }
            try {
                nextItem.run();
            } catch (Throwable ex) {
                // A failing task is logged and does not stop the ones after it.
                LOGGER.log(Level.SEVERE, "Exception while executing runnable " + nextItem, ex);
            }
        }
    }

    @Override
    public final void execute(Runnable callback) {
        Preconditions.checkNotNull(callback, "'task' must not be null.");
        if (!running) {
            // If we're not running, then the queue should be empty. Skip the queue and run
            // the callback immediately on the calling thread.
            running = true;
            try {
                callback.run();
            } catch (Throwable t) {
                LOGGER.log(Level.SEVERE, "Exception while executing runnable " + callback, t);
            } finally {
                // Draining in finally runs tasks that the first callback queued, even if logging
                // throws.
                if (queue != null) {
                    drainQueue();
                }
                running = false;
            }
        } else {
            // A task is already running. Enqueue the task to guarantee serial execution.
            if (queue == null) {
                // Created on the first nested submit only, with an initial capacity of 4.
                queue = new ArrayDeque<>(4);
            }
            queue.add(callback);
        }
    }
}

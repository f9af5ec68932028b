/*
 * Drains a queue of posts on the thread that runs it, passing each to logger.d until the queue is
 * empty. The volatile running flag is cleared whenever the loop ends, so other threads can see
 * that the runner has stopped.
 */
package unnamed;

import java.util.logging.Level;
import org.greenrobot.eventbus.EventBus;

public final class CoroutineQueueRunner implements Runnable {
    public final EventBus logger;
    public final PostQueue queue;
    public volatile boolean running;

    public CoroutineQueueRunner(EventBus eventBus) {
        this.logger = eventBus;
        this.queue = new PostQueue();
    }

    @Override
    public final void run() {
        try {
            while (true) {
                QueuedPost post = this.queue.awaitNext();
                // A null from awaitNext is followed by a second poll while holding this instance's
                // lock, and running is cleared inside that lock before returning.
                if (post == null) {
                    synchronized (this) {
                        post = this.queue.poll();
                        if (post == null) {
                            this.running = false;
                            return;
                        }
                    }
                }
                this.logger.d(post);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the loop after logging a warning with the thread name; finally
            // clears running on every exit path.
            this.logger.q.c(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            this.running = false;
        }
    }
}

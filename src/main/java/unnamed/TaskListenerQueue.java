/*
 * Queues completion callbacks and runs them against a task, with lock guarding both the queue and
 * the running flag. addListener may be called at any time. Each drainListeners call empties the
 * queue, and callbacks added during a drain are run by that same drain.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;

public final class TaskListenerQueue {
    public ArrayDeque listeners;
    public final Object lock = new Object();
    public boolean running;

    public final void addListener(OnCompleteCallback onCompleteCallback) {
        synchronized (this.lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque();
            }
            this.listeners.add(onCompleteCallback);
        }
    }

    public final void drainListeners(Task task) {
        // Only one caller drains the queue at a time.
        synchronized (this.lock) {
            if (this.listeners == null || this.running) {
                return;
            }
            this.running = true;
        }
        while (true) {
            OnCompleteCallback onCompleteCallback;
            synchronized (this.lock) {
                // Each callback is taken off the queue under the lock but run outside it, so a
                // callback can call addListener without blocking. The listeners field stays
                // non-null once it has been created.
                onCompleteCallback = (OnCompleteCallback) this.listeners.poll();
                if (onCompleteCallback == null) {
                    // The flag is cleared while the lock is still held, so a later drainListeners
                    // call can start.
                    this.running = false;
                    return;
                }
            }
            onCompleteCallback.onComplete(task);
        }
    }
}

/*
 * Worker thread for a task scheduler. It first takes a permit from the scheduler's semaphore, then
 * runs tasks from its queue until the queue stays empty through a 30-second wait, and wakeUp ends
 * that wait early. quit returns the permit, clears whichever scheduler slot points at this thread,
 * and acts at most once under the scheduler's thread lock.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread {
    public final Object lock;
    public final BlockingQueue queue;
    public final TaskScheduler scheduler;
    /**
     * Set once quit has acted; it is read and written under the scheduler's thread lock.
     */
    public boolean stopped;

    public WorkerThread(TaskScheduler scheduler, String name, BlockingQueue blockingQueue) {
        this.scheduler = scheduler;
        this.stopped = false;
        Preconditions.h(blockingQueue);
        this.lock = new Object();
        this.queue = blockingQueue;
        setName(name);
    }

    public final void wakeUp() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    public final void quit() {
        synchronized (this.scheduler.threadLock) {
            // Because of this check, a second quit does nothing, as happens when run's finally
            // follows the idle exit, so the permit is released only once.
            if (!this.stopped) {
                this.scheduler.threadSemaphore.release();
                // After returning the permit, every thread waiting on the scheduler lock is
                // notified.
                this.scheduler.threadLock.notifyAll();
                // A thread in neither slot is logged as an error but still counts as stopped.
                if (this == this.scheduler.workerThread) {
                    this.scheduler.workerThread = null;
                } else if (this == this.scheduler.networkThread) {
                    this.scheduler.networkThread = null;
                } else {
                    AnalyticsLogger logger = this.scheduler.service.logger;
                    AnalyticsService.checkInitialized(logger);
                    logger.error.log("Current scheduler thread is neither worker nor network");
                }
                this.stopped = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;

        // Loops until a permit is obtained; an interrupt is logged and the wait restarts, so the
        // thread does not end.
        do {
            try {
                this.scheduler.threadSemaphore.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                AnalyticsLogger logger = this.scheduler.service.logger;
                AnalyticsService.checkInitialized(logger);
                logger.warning.log(String.valueOf(this.getName()).concat(" was interrupted"), e);
            }
        } while (!acquired);

        try {
            // The starting priority is kept so prioritized tasks run at it, while other tasks run
            // at 10, Android's background priority.
            int threadPriority = Process.getThreadPriority(Process.myTid());

            while (true) {
                PrioritizedTask task = (PrioritizedTask) this.queue.poll();
                if (task != null) {
                    Process.setThreadPriority(task.prioritized ? threadPriority : 10);
                    task.run();
                    continue;
                }
                synchronized (this.lock) {
                    // The queue is checked again under the lock, so the thread does not wait when
                    // a task arrived after the poll.
                    if (this.queue.peek() == null) {
                        try {
                            // Waits up to 30000 ms, or until wakeUp notifies the lock.
                            this.lock.wait(30000L);
                        } catch (InterruptedException e) {
                            AnalyticsLogger logger = this.scheduler.service.logger;
                            AnalyticsService.checkInitialized(logger);
                            logger.warning.log(String.valueOf(this.getName()).concat(" was interrupted"), e);
                        }
                    }
                }

                // The last empty check and quit share the scheduler lock, so the thread leaves
                // only if nothing is queued at that moment; otherwise it polls again.
                synchronized (this.scheduler.threadLock) {
                    if (this.queue.peek() == null) {
                        this.quit();
                        return;
                    }
                }
            }
        } finally {
            // Releases the permit and slot if a task throws; after the idle exit this call does
            // nothing because stopped is already set.
            this.quit();
        }
    }
}

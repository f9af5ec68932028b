/*
 * Worker backed by a one-thread scheduled pool built from the given thread factory. Tasks are
 * wrapped in SubmittedTask, optionally registered with a TaskTracker, then submitted to run at
 * once. schedule forwards to scheduleActual without a tracker. Once the worker is disposed,
 * schedule returns rb2.INSTANCE instead of submitting.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskExecutor extends TaskScheduler.Worker {

  public volatile boolean disposed;

  public final ScheduledExecutorService executor;

  public ScheduledTaskExecutor(ThreadFactory threadFactory) {
    boolean enabled = SchedulerPurger.PURGE_ENABLED;
    ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1,
        threadFactory);
    // When purging is on, the pool is recorded in SchedulerPurger.POOLS, keyed and valued by
    // itself.
    if (SchedulerPurger.PURGE_ENABLED && newScheduledThreadPool instanceof ScheduledThreadPoolExecutor) {
      ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) newScheduledThreadPool;
      SchedulerPurger.POOLS.put(poolExecutor, newScheduledThreadPool);
    }
    this.executor = newScheduledThreadPool;
  }

  @Override
  public final Disposable2 schedule(Runnable runnable, TimeUnit timeUnit) {
    if (this.disposed) {
      return rb2.INSTANCE;
    }
    return scheduleActual(runnable, timeUnit, null);
  }

  @Override
  public final void scheduleRunnable(WorkerTasks.Task task) {
    schedule(task, null);
  }

  public final SubmittedTask scheduleActual(Runnable runnable, TimeUnit timeUnit, TaskTracker tracker) {
    SubmittedTask submittedTask = new SubmittedTask(runnable, tracker);
    // If a tracker refuses the task, the task is never submitted, yet it is still returned.
    if (tracker == null || tracker.add(submittedTask)) {
      try {
        submittedTask.setFuture(this.executor.submit((Callable) submittedTask));
      } catch (RejectedExecutionException e) {
        if (tracker != null) {
          tracker.delete(submittedTask);
        }
        ErrorHooks.onError(e);
      }
    }
    return submittedTask;
  }

  @Override
  public final void dispose() {
    // Repeat calls return early; the first one shuts the pool down with shutdownNow, interrupting
    // running work.
    if (this.disposed) {
      return;
    }
    this.disposed = true;
    this.executor.shutdownNow();
  }
}

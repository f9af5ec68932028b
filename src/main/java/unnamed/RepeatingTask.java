/*
 * Runs a task on an executor and resubmits itself after each successful run. It keeps the first
 * and the latest submission in two AtomicReferences so that dispose can cancel both. dispose swaps
 * both references to the DISPOSED sentinel; setInitialFuture and call check for it and cancel the
 * future they were about to store. A failing run is reported and rethrown and is not resubmitted.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class RepeatingTask implements Callable, Disposable {
   /**
    * Sentinel for disposal, compared only by identity.
    */
   public static final FutureTask<Void> DISPOSED = new FutureTask<>(EmptyRunnable.INSTANCE, null);
   public final AtomicReference<Future<?>> initialFuture;
   public final ExecutorService executor;
   public final TaskRunner.Action task;
   /**
    * The thread inside task.run, or null between runs; it decides whether cancel may interrupt, so
    * a dispose from within the task does not interrupt itself.
    */
   public Thread runner;
   public final AtomicReference<Future<?>> periodicFuture;

   public RepeatingTask(TaskRunner.Action task, ScheduledExecutorService executor) {
      this.task = task;
      this.initialFuture = new AtomicReference<>();
      this.periodicFuture = new AtomicReference<>();
      this.executor = executor;
   }

   /**
    * If disposal won the race, the incoming future is cancelled instead of being stored.
    */
   public final void setInitialFuture(Future<?> future) {
      while(true) {
         AtomicReference<Future<?>> atomicReference = this.initialFuture;
         Future<?> future1 = atomicReference.get();

         Thread runnerThread;
         boolean myThread;
         if (future1 == DISPOSED) {
            runnerThread = this.runner;
            if(runnerThread == Thread.currentThread()) {
               myThread = false;
            } else {
               myThread = true;
            }

            future.cancel(myThread);
            return;
         }

         boolean success;
         do {
            // Retries while the slot still holds the value just read; if another thread replaced
            // it, the outer loop rereads and checks again for DISPOSED.
            success = atomicReference.compareAndSet(future1, future);
            if(success) {
               return;
            }
         } while(atomicReference.get() == future1);
      }
   }

   @Override
   public final Object call() throws Exception {
      this.runner = Thread.currentThread();

      try {
         this.task.run();
         // runner is cleared before resubmitting, so a dispose arriving now cancels with
         // interruption allowed.
         this.runner = null;
         // Each run submits the next one itself, with no delay given.
         Future<?> nextFuture = this.executor.submit(this);
         AtomicReference<Future<?>> atomicReference = this.periodicFuture;

         while(true) {
            Future<?> future1 = atomicReference.get();
            Thread thread;
            boolean success;
            // Disposal happened during this run, so the just-submitted future is cancelled rather
            // than recorded.
            if(future1 == DISPOSED) {
               thread = this.runner;
               if(thread == Thread.currentThread()) {
                  success = false;
               } else {
                  success = true;
               }

               nextFuture.cancel(success);
               return null;
            }
            do {
               success = atomicReference.compareAndSet(future1, nextFuture);
               if(success) {
                  return null;
               }
            } while(atomicReference.get() == future1);
         }
      } catch (Throwable error) {
         // On failure nothing is resubmitted; the error goes to
         // RxErrorReporter.reportUndeliverable and is rethrown.
         this.runner = null;
         RxErrorReporter.reportUndeliverable(error);
         throw error;
      }
   }

   @Override
   public final void dispose() {
      // getAndSet hands back the prior future, so each is cancelled at most once; a second dispose
      // reads DISPOSED and does nothing.
      AtomicReference<Future<?>> atomicReference = this.initialFuture;
      FutureTask<Void> futureTask = DISPOSED;
      Future<?> future = atomicReference.getAndSet(futureTask);
      if (future != null && future != futureTask) {
         future.cancel(this.runner != Thread.currentThread());
      }

      future = this.periodicFuture.getAndSet(futureTask);
      if (future != null && future != futureTask) {
         future.cancel(this.runner != Thread.currentThread());
      }
   }
}

/*
 * Worker loop that takes the next xp8 task from the jq8 runner under the runner's lock, runs it
 * through jq8.a, and stops once c() returns null. With FINE logging on, it logs each task's start
 * and finish with elapsed time. A throwing task ends the loop: the runnable goes back through a.a,
 * the failure is logged and the throwable is rethrown unchanged.
 */
package unnamed;

import java.util.logging.Level;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class TaskRunnerLoop implements Runnable {
    public final jq8 task;

    public TaskRunnerLoop(jq8 taskObj) {
        this.task = taskObj;
    }

    @Override
    public final void run() {
        jq8 current, targetObj;
        xp8 task;
        iq8 c;
        boolean loggable;
        long startTime;
        Throwable ex;

        for(current = this.task; ; ) {
            targetObj = current;
            // Only the fetch of the next task holds the lock; the task itself runs outside it.
            synchronized(current) {
                task = targetObj.c();
            }

            if(task == null) {
                return;
            }

            c = task.c;
            Intrinsics.checkNotNull(c);
            targetObj = this.task;
            loggable = jq8.j.isLoggable(Level.FINE);
            if(loggable) {
                startTime = System.nanoTime();
                gq8.a(task, c, "starting");
            }
            else {
                // -1 means no timing was taken, and it is read only when loggable is true.
                startTime = -1L;
            }

            try {
                jq8.a(targetObj, task);
            }
            catch(Throwable t) {
                // The inner try only moves the caught throwable into ex and leaves the loop, after
                // the runnable has been handed back.
                try {
                    // Hand this runnable back to the runner before rethrowing.
                    targetObj.a.a(this);
                    throw t;
                }
                catch(Throwable t2) {
                    ex = t2;
                    break;
                }
            }

            Unit u = Unit.INSTANCE;
            if(loggable) {
                gq8.a(task, c, ("finished run in " + gq8.b(System.nanoTime() - startTime)));
            }
        }

        if(loggable) {
            gq8.a(task, c, ("failed a run in " + gq8.b(System.nanoTime() - startTime)));
        }
        // Checked throwables also leave run() without being wrapped.
        throw sneakyThrow(ex);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

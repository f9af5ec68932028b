/*
 * Continuation that copies a finished vp8 task's outcome into aq8. A set d flag leads to a check
 * on taskCompletionSource.a.e(). A non-null f leads to a(task.b()). Otherwise the value in e goes
 * to b. Each field is read under the task's ReentrantLock, and null is always returned.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;

public final class TaskContinuation2 implements k71 {
    public final aq8 taskCompletionSource;

    public TaskContinuation2(final aq8 taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final Object then(final vp8 task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // The lock is taken and released separately for each read, so d, f and e are not read as
        // one atomic snapshot.
        final ReentrantLock lock = task.a;
        lock.lock();
        boolean cancelled;
        try {
            cancelled = task.d;
        }
        finally {
            lock.unlock();
        }
        final aq8 taskCompletionSource = this.taskCompletionSource;
        if (cancelled) {
            // When d is set and taskCompletionSource.a.e() returns false, this throws
            // IllegalStateException. When it returns true, nothing else happens.
            if (!taskCompletionSource.a.e()) {
                throw new IllegalStateException("Cannot cancel a completed task.");
            }
        }
        else {
            lock.lock();
            int n;
            try {
                n = ((task.f != null) ? 1 : 0);
            }
            finally {
                lock.unlock();
            }
            // A non-null f routes to a(task.b()). Otherwise e is passed to b, even when e is null.
            if (n != 0) {
                taskCompletionSource.a(task.b());
            }
            else {
                lock.lock();
                Object value;
                try {
                    value = task.e;
                }
                finally {
                    lock.unlock();
                }
                taskCompletionSource.b(value);
            }
        }
        return null;
    }
}

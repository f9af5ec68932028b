/*
 * awaitTask bridges a Play services Task into a coroutine. When task.l() is false, it registers a
 * CrashlyticsAdapter around a cancellable continuation on the task through task.c with
 * ImmediateExecutor, then returns the continuation's result or the suspended marker. Otherwise it
 * throws h() when that is non-null, returns i() when k() is false, and throws
 * CancellationException in the remaining case.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TaskAwaitKt {
    public static final Object awaitTask(Task task, Continuation2 continuation2) {
        Object obj;
        try {
            if (!task.l()) {
                CancellableContinuation cancellableContinuation = new CancellableContinuation(1, CoroutineUtils.interceptContinuation(continuation2));
                // Cancellability is set up before the listener is registered.
                cancellableContinuation.initCancellability();
                task.c(ImmediateExecutor.INSTANCE, new CrashlyticsAdapter(cancellableContinuation));
                obj = cancellableContinuation.getResult();
                // Returning COROUTINE_SUSPENDED tells the caller the coroutine is suspended; the
                // continuation is resumed later through the adapter.
                if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
            } else {
                Exception h = task.h();
                if (h != null) {
                    throw h;
                } else if (!task.k()) {
                    return task.i();
                } else {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
            }
        } catch (Throwable th) {
            // Every throwable, including a checked Exception from h(), is rethrown unchanged
            // through sneakyThrow instead of being wrapped.
            throw sneakyThrow(th);
        }
        return obj;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

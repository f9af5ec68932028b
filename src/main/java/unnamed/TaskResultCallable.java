/*
 * Callable that attaches zzfx, zzfy and zzfz continuations to the task reached through source.c.a,
 * then waits for a list result. When source.g is null it returns an empty list at once. Otherwise
 * it passes the chain and that Integer to TaskUtils.withTimeout and waits on the result.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzfx;
import com.google.ads.interactivemedia.v3.internal.zzfy;
import com.google.ads.interactivemedia.v3.internal.zzfz;
import com.google.ads.interactivemedia.v3.internal.zzga;
import com.google.ads.interactivemedia.v3.internal.zzgd;
import com.google.ads.interactivemedia.v3.internal.zzuv;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class TaskResultCallable implements Callable {
    public final zzgd source;

    public TaskResultCallable(zzgd source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        zzgd source = this.source;
        zzuv listener = source.e;
        try {
            // The continuations are attached even when no timeout is set, but their outcome is
            // only awaited on the timeout path.
            Task task = source.c.a
                    .f(listener, new zzfx(source))
                    .g(listener, new zzfy(source))
                    .f(listener, new zzfz());
            Integer timeout = source.g;
            CachedTask timedTask;
            if(timeout == null) {
                timedTask = TaskUtils.forResult((List)(new ArrayList()));
            } else {
                // The Integer is read as milliseconds; for example 500 becomes 500L. A zzga
                // listener built from the source is then added on RegistryHolder.primaryRegistry.
                long timeoutMillis = timeout.intValue();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                timedTask = TaskUtils.withTimeout(task, timeoutMillis);
                zzga completionListener = new zzga(source);
                timedTask.addListener(RegistryHolder.primaryRegistry, completionListener);
            }

            Object result = TaskUtils.await(timedTask);
            return (List)result;
        } catch (InterruptedException | ExecutionException e) {
            return new ArrayList();
        }
    }
}

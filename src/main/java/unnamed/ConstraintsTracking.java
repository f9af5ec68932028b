/*
 * Starts watching a work spec's constraints on a given dispatcher. collectConstraints creates a
 * job and builds a scope from the dispatcher plus that job. It launches hl9 in that scope with the
 * tracker, spec and listener, then returns the same job.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConstraintsTracking {
    public static final String TAG;

    static {
        String tag = gy4.f("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }

    public static final he4 collectConstraints(fl9 constraintsTracker, an9 workSpec, z81 dispatcher, l16 listener) {
        // Unlike the other three arguments, workSpec is not null-checked here.
        Intrinsics.checkNotNullParameter(constraintsTracker, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        he4 job = p8b.a();
        BuildersKt.launch(g91.a(CoroutineContext.a.a_2.c(dispatcher, job)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new hl9(constraintsTracker, workSpec, listener, null));
        return job;
    }
}

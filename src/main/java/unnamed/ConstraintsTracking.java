package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConstraintsTracking {
    public static final String TAG;

    static {
        String tag = gy4.f("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }

    /**
     * Tracking runs in a scope made from dispatcher plus a new job. The job is returned so the
     * caller can cancel it.
     */
    public static final he4 collectConstraints(fl9 constraintsTracker, an9 workSpec, z81 dispatcher, l16 listener) {
        Intrinsics.checkNotNullParameter(constraintsTracker, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        he4 job = p8b.a();
        v70.e(g91.a(v81.a.a_2.c(dispatcher, job)), null, null, new hl9(constraintsTracker, workSpec, listener, null), 3);
        return job;
    }
}

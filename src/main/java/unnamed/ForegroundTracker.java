/*
 * Tracks activity resume and pause across the app through one static instance used as lifecycle
 * callbacks. On resume it passes state 1 to the current ForegroundSession, and on pause state 2.
 * If no session exists at resume time, it records that in a static flag instead. The other
 * callbacks only check their arguments.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set when an activity resumed while session was null; nothing here clears it.
     */
    public static boolean resumedWithoutSession;
    public static final ForegroundTracker INSTANCE = new ForegroundTracker();
    /**
     * Shared and mutable; the pause and resume callbacks skip it when it is null.
     */
    public static ForegroundSession session;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ForegroundSession current = session;
        if (current != null) {
            current.updateState(2);
        }
    }

    /**
     * Unit stands in for a non-null result, so the flag is set only on the no-session branch.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ForegroundSession current = session;
        Unit unit;
        if (current != null) {
            current.updateState(1);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            resumedWithoutSession = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}

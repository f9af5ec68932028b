/*
 * Holds a singleton that sends a ChannelModeSwitch analytics event with the new and previous
 * modes, and a static helper that starts a coroutine block through its interceptor.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class ChannelModeTracker {
    public static final ChannelModeTracker INSTANCE = new ChannelModeTracker();

    // Starts the block through its interceptor; a failure is delivered to the completion and rethrown.
    public static void startCancellable(SuspendBlock block, SuspendContinuation receiver, SuspendContinuation completion) {
        // block must be a CoroutineLambda; if it is not, the ClassCastException is also delivered
        // to completion before being rethrown.
        try {
            DispatchedResume.resumeCancellable(Continuations.intercepted(((CoroutineLambda) block).create(receiver, completion)), UnitValue.INSTANCE);
            return;
        } catch (Throwable e) {
            completion.resumeWith(ResultFailures.create(e));
            throw e;
        }
    }

    /**
     * mode must be non-null because isEmpty is called on it; previousMode may be null. Empty
     * strings are left out of the bundle, so an empty mode sends the event with no mode entry.
     */
    public void logModeSwitch(String mode, String previousMode) {
        int logLevel = CPLog.LOG_LEVEL;
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        if (!mode.isEmpty()) {
            eventBundleBuilder.bundle.putString("mode", mode);
        }
        if (previousMode != null && !previousMode.isEmpty()) {
            eventBundleBuilder.bundle.putString("previous_mode", previousMode);
        }
        // Locks on this instance, so concurrent callers send their events one at a time.
        synchronized (this) {
            Context context = CPApplication.appContext;
            ObjectChecks.checkExpressionNotNull("applicationContext", context);
            eventBundleBuilder.sendEvent(context, "ChannelModeSwitch");
        }
    }
}

/*
 * Adapts the platform back-invocation callback to a BackInvokedAction and runs the action on each
 * back invocation.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import kotlin.jvm.internal.Intrinsics;

public final class BackInvokeListener implements OnBackInvokedCallback {
    public final BackInvokedAction action;

    public BackInvokeListener(BackInvokedAction action) {
        this.action = action;
    }

    public final void onBackInvoked() {
        BackInvokedAction action = this.action;
        // Fails fast when the action is null, before invoking it.
        Intrinsics.checkNotNullParameter(action, "$onBackInvoked");
        action.invoke();
    }
}

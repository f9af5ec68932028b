/*
 * When its view leaves the window, removes the wrapped window-focus listener from the view's
 * ViewTreeObserver and then unregisters itself; attaching does nothing.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class WindowFocusDetachListener implements View.OnAttachStateChangeListener {
    public final WindowFocusListener focusListener;

    public WindowFocusDetachListener(WindowFocusListener windowFocusListener) {
        this.focusListener = windowFocusListener;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        v.getViewTreeObserver().removeOnWindowFocusChangeListener(this.focusListener);
        // Unregistering itself means the cleanup runs once per registration.
        v.removeOnAttachStateChangeListener(this);
    }
}

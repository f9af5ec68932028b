/*
 * Listener that ends its card view holder's animation when the holder's view leaves the window;
 * attaching only null-checks the view.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final DummyCardAdapter.DummyCardViewHolder host;

    public AttachStateListener(DummyCardAdapter.DummyCardViewHolder dummyCardViewHolder) {
        this.host = dummyCardViewHolder;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "");
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "");
        // Runs on detach so the animation does not keep going for a view that is no longer shown.
        host.endAnimation();
    }
}

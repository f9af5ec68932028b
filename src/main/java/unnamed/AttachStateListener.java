package unnamed;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final DummyCardAdapter.DummyCardViewHolder host;

    public AttachStateListener(DummyCardAdapter.DummyCardViewHolder dummyCardViewHolder) {
        this.host = dummyCardViewHolder;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        y84.e("", view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        y84.e("", view);
        host.onDetached();
    }
}

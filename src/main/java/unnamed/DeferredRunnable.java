/*
 * Runnable whose action is picked by kind: 0 clears the busy flag on the page fragment that owns
 * the stored listener, and any other value runs the stored PendingTask.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.GenericItemPageFragment$PageListener;

public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The target's type must match kind, because each branch casts it without checking.
            case 0:
                ((GenericItemPageFragment$PageListener) this.target).this$0.isBusy = false;
                return;
            default:
                PendingTask task = (PendingTask) this.target;
                task.execute();
                return;
        }
    }
}

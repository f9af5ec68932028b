/*
 * Once the observed task completes, removes its PendingCompletion from the owner's
 * pendingCallbacks, whatever the outcome.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class ListenerRemover implements TaskResultHandler {
    public final PendingResultTracker owner;
    public final PendingCompletion listener;

    public ListenerRemover(PendingResultTracker pendingResultTracker, PendingCompletion pendingCompletion) {
        this.owner = pendingResultTracker;
        this.listener = pendingCompletion;
    }

    @Override
    public final void onComplete(Task task) {
        this.owner.pendingCallbacks.remove(this.listener);
    }
}

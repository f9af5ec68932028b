/*
 * Status callback that removes its pending result from the tracker's collection a when a status
 * arrives, whatever that status is. The result arrives as yu9 and is stored as BasePendingResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements se6.a {
    public final wp9 pendingResultTracker;

    public final BasePendingResult pendingResult;

    public PendingResultRemover(wp9 pendingResultTracker, yu9 pendingResult) {
        this.pendingResultTracker = pendingResultTracker;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void a(Status status) {
        this.pendingResultTracker.a.remove(this.pendingResult);
    }
}

/*
 * Keeps a pending result reachable and, when this object is finalized, passes that result's g
 * field to BasePendingResult.l.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser
{
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(final BasePendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.l(this.pendingResult.g);
        // The superclass finalizer runs only if the call above returns without throwing.
        super.finalize();
    }
}

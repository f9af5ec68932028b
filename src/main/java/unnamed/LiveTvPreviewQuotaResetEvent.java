/*
 * Immutable pair of a reason and an outcome, with equality, hashing and a string form all built
 * from both fields. Two events are equal only when both fields match through Intrinsics.areEqual,
 * which agrees with the hash. The string form labels itself LiveTvPreviewQuotaResetCompleted
 * rather than with this class's name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTvPreviewQuotaResetEvent {
    public final AuthEvent reason;
    public final SyncResult outcome;

    /**
     * Both values are passed to Intrinsics.checkNotNullParameter before they are stored.
     */
    public LiveTvPreviewQuotaResetEvent(AuthEvent authEvent, SyncResult syncResult) {
        Intrinsics.checkNotNullParameter(authEvent, "reason");
        Intrinsics.checkNotNullParameter(syncResult, "outcome");
        this.reason = authEvent;
        this.outcome = syncResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveTvPreviewQuotaResetEvent)) {
            return false;
        }
        LiveTvPreviewQuotaResetEvent liveTvPreviewQuotaResetEvent = (LiveTvPreviewQuotaResetEvent) obj;
        if (!Intrinsics.areEqual(this.reason, liveTvPreviewQuotaResetEvent.reason)) {
            return false;
        }
        return Intrinsics.areEqual(this.outcome, liveTvPreviewQuotaResetEvent.outcome);
    }

    @Override
    public final int hashCode() {
        // Neither field can be null after construction, so both hashCode calls are direct; for
        // example, reason hash 2 and outcome hash 5 give 2 * 31 + 5 = 67.
        return this.outcome.hashCode() + (this.reason.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LiveTvPreviewQuotaResetCompleted(reason=");
        sb.append(this.reason);
        sb.append(", outcome=");
        sb.append(this.outcome);
        sb.append(")");
        return sb.toString();
    }
}

package unnamed;

public final class LiveTvPreviewQuotaResetEvent {
    public final AuthEvent reason;
    public final SyncResult outcome;

    /**
     * Both values are passed to y84.e before they are stored.
     */
    public LiveTvPreviewQuotaResetEvent(AuthEvent authEvent, SyncResult syncResult) {
        y84.e("reason", authEvent);
        y84.e("outcome", syncResult);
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
        if (!y84.a(this.reason, liveTvPreviewQuotaResetEvent.reason)) {
            return false;
        }
        return y84.a(this.outcome, liveTvPreviewQuotaResetEvent.outcome);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * reason hash + outcome hash over the same two fields equals uses. Both
        // fields are dereferenced here.
        return this.outcome.hashCode() + (this.reason.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Logs show this value under the name LiveTvPreviewQuotaResetCompleted.
        StringBuilder sb = new StringBuilder("LiveTvPreviewQuotaResetCompleted(reason=");
        sb.append(this.reason);
        sb.append(", outcome=");
        sb.append(this.outcome);
        sb.append(")");
        return sb.toString();
    }
}

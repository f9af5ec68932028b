/*
 * Immutable key pairing a numeric session id with a channel id; equality and hashing use both
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingIdentity {

    public final long sessionId;

    public final String channelId;

    public TrackingIdentity(long accountId, String idTokenString) {
        // A null channel id is rejected here, so equals and hashCode can use it without null
        // checks.
        Intrinsics.checkNotNull(idTokenString, "channelId");
        this.sessionId = accountId;
        this.channelId = idTokenString;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackingIdentity)) {
            return false;
        }
        TrackingIdentity other = (TrackingIdentity) obj;
        if (this.sessionId != other.sessionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, other.channelId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long accountId = this.sessionId;
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does; session 1 with channel
        // "a" gives 1 * 31 + 97 = 128.
        int sessionIdHashCode = (int)(accountId ^ accountId >>> 32);
        return sessionIdHashCode * 31
                + channelId.hashCode();
    }

    @Override
    public final String toString() {
        return "LiveTvTrackingIdentity(sessionId=" + this.sessionId + ", channelId=" + this.channelId + ")";
    }
}

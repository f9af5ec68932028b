/*
 * Immutable value made of a channel id, a request id and a session id; two identities are equal
 * only when all three match, and hashCode combines the same three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTvAuthorizationIdentity {
    public final String channelId;
    public final long requestId;
    public final long sessionId;

    public LiveTvAuthorizationIdentity(String channelId, long requestId, long sessionId) {
        // Rejecting a null channel id here lets equals and hashCode call it without null checks.
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.requestId = requestId;
        this.sessionId = sessionId;
        this.channelId = channelId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveTvAuthorizationIdentity)) {
            return false;
        }
        LiveTvAuthorizationIdentity liveTvAuthorizationIdentity = (LiveTvAuthorizationIdentity) obj;
        if (this.requestId != liveTvAuthorizationIdentity.requestId || this.sessionId != liveTvAuthorizationIdentity.sessionId || !Intrinsics.areEqual(this.channelId, liveTvAuthorizationIdentity.channelId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long requestId = this.requestId;
        long sessionId = this.sessionId;
        // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does,
        // and combined with 31; for requestId 1, sessionId 2 this gives (1*31+2)*31 = 1023 plus
        // the channel id's hash.
        return this.channelId.hashCode() + (((((int) ((requestId >>> 32) ^ requestId)) * 31) + ((int) ((sessionId >>> 32) ^ sessionId))) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("LiveTvAuthorizationIdentity(requestId=").append(this.requestId).append(", sessionId=").append(this.sessionId).append(", channelId=").append(this.channelId).append(")").toString();
    }
}

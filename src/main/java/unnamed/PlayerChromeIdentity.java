/*
 * Value key pairing a session id with a channel id, compared and hashed on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerChromeIdentity {

    public final long sessionId;
    public final String channelId;

    public PlayerChromeIdentity(long sessionId, String channelId) {
        // A null channel id is rejected here, so equals and hashCode can use it without null
        // checks.
        Intrinsics.checkNotNull(channelId, "channelId");
        this.sessionId = sessionId;
        this.channelId = channelId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerChromeIdentity)) {
            return false;
        }
        PlayerChromeIdentity playerChromeIdentity = (PlayerChromeIdentity) obj;
        if (this.sessionId != playerChromeIdentity.sessionId) {
            return false;
        }
        return Intrinsics.areEqual(this.channelId, playerChromeIdentity.channelId);
    }

    @Override
    public final int hashCode() {
        long j = this.sessionId;
        // Folds the long to an int by XORing its halves, multiplies by 31 and adds the channel
        // hash. For example, session 1 with channel "a" gives 31 + 97 = 128.
        return this.channelId.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "LiveTvPlayerChromeIdentity(sessionId=" + this.sessionId + ", channelId=" + this.channelId + ")";
    }
}

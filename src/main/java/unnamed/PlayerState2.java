/*
 * Player states as value types: one shared None state plus Playing and Ready, which each hold a
 * session id and a channel id. Playing and Ready compare equal only to their own class with the
 * same session id and channel id, so a Playing and a Ready with identical values differ. Their
 * hash codes fold the long id the way Long.hashCode does and then add the channel id's hash. Every
 * NoneState equals every other one, so a constant hash stays consistent with equals.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface PlayerState2 {

    public static final class NoneState implements PlayerState2 {
        /**
         * Shared instance, though equality does not rely on identity since equals accepts any
         * NoneState.
         */
        public static final NoneState INSTANCE = new NoneState();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof NoneState;
        }

        public final int hashCode() {
            return 995824088;
        }

        public final String toString() {
            return "None";
        }
    }

    public static final class PlayingState implements PlayerState2 {
        public final long sessionId;
        public final String channelId;

        public PlayingState(long sessionId, String channelId) {
            // A null channelId throws here, so equals and hashCode can use it without null checks.
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.sessionId = sessionId;
            this.channelId = channelId;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayingState)) {
                return false;
            }
            PlayingState playingState = (PlayingState) obj;
            return this.sessionId == playingState.sessionId && Intrinsics.areEqual(this.channelId, playingState.channelId);
        }

        public final int hashCode() {
            long id = this.sessionId;
            // For sessionId 1 and channelId "a": 1 ^ (1 >>> 32) is 1, times 31 is 31, plus
            // "a".hashCode() 97 gives 128.
            return this.channelId.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
        }

        public final String toString() {
            return "Playing(sessionId=" + this.sessionId + ", channelId=" + this.channelId + ")";
        }
    }

    public static final class ReadyState implements PlayerState2 {
        public final long sessionId;
        public final String channelId;

        /**
         * Same null rule and value semantics as PlayingState, kept as a separate type so Ready and
         * Playing never compare equal.
         */
        public ReadyState(long sessionId, String channelId) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.sessionId = sessionId;
            this.channelId = channelId;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReadyState)) {
                return false;
            }
            ReadyState readyState = (ReadyState) obj;
            return this.sessionId == readyState.sessionId && Intrinsics.areEqual(this.channelId, readyState.channelId);
        }

        public final int hashCode() {
            long id = this.sessionId;
            return this.channelId.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
        }

        public final String toString() {
            return "Ready(sessionId=" + this.sessionId + ", channelId=" + this.channelId + ")";
        }
    }
}

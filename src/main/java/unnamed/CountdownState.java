/*
 * Each variant is a value type: equals checks the class and identity, and for Remaining and
 * Warning also the seconds, while hashCode combines the same fields. Remaining and Warning hold
 * identical data, but a Remaining and a Warning with the same identity and seconds are unequal
 * because equals checks the class first. Callers can read the identity through getIdentity without
 * knowing the variant.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Countdown state tied to an PlaybackIdentity: Remaining and Warning carry the seconds left, and TimedOut
 * carries none.
 */
public interface CountdownState {

    public final class Remaining implements CountdownState {
        public final PlaybackIdentity identity;
        /**
         * Seconds are stored as given; no range is enforced, so zero or negative counts are kept.
         */
        public final int remainingSeconds;

        public Remaining(PlaybackIdentity identity, int remainingSeconds) {
            this.identity = identity;
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public final PlaybackIdentity getIdentity() {
            return this.identity;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CountdownState.Remaining)) {
                return false;
            }
            CountdownState.Remaining remaining = (CountdownState.Remaining) obj;
            // areEqual treats two null identities as equal, but hashCode needs a non-null
            // identity.
            if (!Intrinsics.areEqual(this.identity, remaining.identity)) {
                return false;
            }
            return this.remainingSeconds == remaining.remainingSeconds;
        }

        @Override
        public final int hashCode() {
            // Uses the usual 31 multiplier, so an identity hash of 10 with 5 seconds gives 315.
            return (this.identity.hashCode() * 31) + this.remainingSeconds;
        }

        @Override
        public final String toString() {
            return "Remaining(identity=" + this.identity + ", remainingSeconds=" + this.remainingSeconds + ")";
        }
    }

    /**
     * Has the same fields and rules as Remaining and differs from it only by class.
     */
    public final class Warning implements CountdownState {
        public final PlaybackIdentity identity;
        public final int remainingSeconds;

        public Warning(PlaybackIdentity identity, int remainingSeconds) {
            this.identity = identity;
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public final PlaybackIdentity getIdentity() {
            return this.identity;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CountdownState.Warning)) {
                return false;
            }
            CountdownState.Warning warning = (CountdownState.Warning) obj;
            if (!Intrinsics.areEqual(this.identity, warning.identity)) {
                return false;
            }
            return this.remainingSeconds == warning.remainingSeconds;
        }

        @Override
        public final int hashCode() {
            return (this.identity.hashCode() * 31) + this.remainingSeconds;
        }

        @Override
        public final String toString() {
            return "Warning(identity=" + this.identity + ", remainingSeconds=" + this.remainingSeconds + ")";
        }
    }

    /**
     * Carries only the identity, so equality and hash depend on it alone; two TimedOut states for
     * the same identity are equal.
     */
    public final class TimedOut implements CountdownState {
        public final PlaybackIdentity identity;

        public TimedOut(PlaybackIdentity identity) {
            this.identity = identity;
        }

        @Override
        public final PlaybackIdentity getIdentity() {
            return this.identity;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CountdownState.TimedOut)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.identity, ((CountdownState.TimedOut) obj).identity)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.identity.hashCode();
        }

        @Override
        public final String toString() {
            return "TimedOut(identity=" + this.identity + ")";
        }
    }

    /**
     * Every variant returns the identity passed to its constructor.
     */
    PlaybackIdentity getIdentity();
}

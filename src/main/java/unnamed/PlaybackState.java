/*
 * Models player states as a set of types: eight stateless singletons plus Error, which carries an
 * ErrorReason. Each stateless class treats every instance of itself as equal and returns a fixed
 * hash, so state checks should use equals or instanceof rather than identity with INSTANCE. Error
 * compares and hashes by its reason.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface PlaybackState {

    /**
     * Only INSTANCE is created here, but the implicit public constructor allows more instances,
     * and equals still treats them as the same state.
     */
    final class AwaitingAuthorization implements PlaybackState {
        public static final AwaitingAuthorization INSTANCE = new AwaitingAuthorization();

        @Override
        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof AwaitingAuthorization)) {
                return false;
            }
            return true;
        }

        /**
         * A constant hash per class keeps hashCode consistent with equality that depends on the
         * type alone.
         */
        @Override
        final public int hashCode() {
            return -74785172;
        }

        @Override
        public String toString() {
            return "AwaitingAuthorization";
        }
    }

    /**
     * Same singleton pattern: a shared INSTANCE, type-only equality and a constant hash.
     */
    final class Buffering implements PlaybackState {
        public static final Buffering INSTANCE = new Buffering();

        @Override
        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Buffering)) {
                return false;
            }
            return true;
        }

        @Override
        final public int hashCode() {
            return 1910729601;
        }

        @Override
        public String toString() {
            return "Buffering";
        }
    }

    /**
     * Inside PlaybackState the simple name Error means this class, not java.lang.Error, so code
     * here that needs the throwable must qualify it.
     */
    final public class Error implements PlaybackState {
        /**
         * The reason alone decides equality and hashing, so two Error objects with equal reasons
         * are interchangeable, for example as map keys.
         */
        public final ErrorReason reason;

        public Error(ErrorReason reason) {
            this.reason = reason;
        }

        @Override
        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Error)) {
                return false;
            }
            Error error = (Error) object;
            // Intrinsics.areEqual handles null, so a null reason equals only another null reason.
            if (!Intrinsics.areEqual(this.reason, error.reason)) {
                return false;
            }
            return true;
        }

        @Override
        final public int hashCode() {
            // Dereferences reason, so hashing an Error whose reason is null throws
            // NullPointerException.
            return this.reason.hashCode();
        }

        @Override
        public String toString() {
            // Embeds the reason's own toString: a reason that prints as X gives "Error(reason=X)".
            return "Error(reason=" + this.reason + ")";
        }
    }

    /**
     * Same singleton pattern, with its own constant hash and name.
     */
    final class Initial implements PlaybackState {
        public static final Initial INSTANCE = new Initial();

        @Override
        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Initial)) {
                return false;
            }
            return true;
        }

        @Override
        final public int hashCode() {
            return 1673171683;
        }

        /**
         * With no fields to show, toString is just the class's simple name; the other stateless
         * states follow this too.
         */
        @Override
        public String toString() {
            return "Initial";
        }
    }

    /**
     * Same singleton pattern as Buffering.
     */
    final class LoadingChannel implements PlaybackState {
        public static final LoadingChannel INSTANCE = new LoadingChannel();

        @Override
        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof LoadingChannel)) {
                return false;
            }
            return true;
        }

        @Override
        final public int hashCode() {
            return 1994644392;
        }

        @Override
        public String toString() {
            return "LoadingChannel";
        }
    }

    /**
     * Same singleton pattern as Buffering.
     */
    final class Paused implements PlaybackState {
        public static final Paused INSTANCE = new Paused();

        @Override
        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Paused)) {
                return false;
            }
            return true;
        }

        @Override
        final public int hashCode() {
            return 658369967;
        }

        @Override
        public String toString() {
            return "Paused";
        }
    }

    /**
     * Same singleton pattern as Buffering.
     */
    final class Playing implements PlaybackState {
        public static final Playing INSTANCE = new Playing();

        @Override
        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Playing)) {
                return false;
            }
            return true;
        }

        @Override
        final public int hashCode() {
            return -768734259;
        }

        @Override
        public String toString() {
            return "Playing";
        }
    }

    /**
     * Same singleton pattern as Buffering.
     */
    final class Preparing implements PlaybackState {
        public static final Preparing INSTANCE = new Preparing();

        @Override
        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Preparing)) {
                return false;
            }
            return true;
        }

        @Override
        final public int hashCode() {
            return 837800931;
        }

        @Override
        public String toString() {
            return "Preparing";
        }
    }

    /**
     * Same singleton pattern as Buffering.
     */
    final class Stopped implements PlaybackState {
        public static final Stopped INSTANCE = new Stopped();

        @Override
        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Stopped)) {
                return false;
            }
            return true;
        }

        @Override
        final public int hashCode() {
            return 2135477612;
        }

        @Override
        public String toString() {
            return "Stopped";
        }
    }
}

/*
 * Closed set of load states. Idle, Loading and Loaded hold no data and offer shared instances,
 * while ErrorState carries an ErrorKind. All four define value equality, so states compare
 * correctly whichever instance is held.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface LoadState {
    public final class ErrorState implements LoadState {
        public final ErrorKind kind;

        public ErrorState(ErrorKind errorKind) {
            Intrinsics.checkNotNullParameter(errorKind, "kind");
            this.kind = errorKind;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorState)) {
                return false;
            }
            // Two error states are equal only when both hold the same kind reference; hashCode
            // uses that kind, so equal states hash alike.
            return this.kind == ((ErrorState) obj).kind;
        }

        @Override
        public final int hashCode() {
            return this.kind.hashCode();
        }

        @Override
        public final String toString() {
            return "Error(kind=" + this.kind + ")";
        }
    }

    public final class IdleState implements LoadState {
        public static final IdleState instance = new IdleState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any IdleState equals any other because the class has no fields; its implicit public
            // constructor means instance need not be the only one.
            if (!(obj instanceof IdleState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fixed constant shared by every instance, consistent with equals.
            return -1240045336;
        }

        @Override
        public final String toString() {
            return "Idle";
        }
    }

    public final class LoadedState implements LoadState {
        public static final LoadedState instance = new LoadedState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadedState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // As with IdleState, any two LoadedState objects are equal and share this fixed hash.
            return -1881906151;
        }

        @Override
        public final String toString() {
            return "Loaded";
        }
    }

    public final class LoadingState implements LoadState {
        public static final LoadingState instance = new LoadingState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadingState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // As with IdleState, any two LoadingState objects are equal and share this fixed hash.
            return 1790455720;
        }

        @Override
        public final String toString() {
            return "Loading";
        }
    }
}

/*
 * Two-value visibility state with singleton Hidden and Visible subclasses. Equality is decided by
 * subclass, hash codes are fixed constants, and toString returns the state's name.
 */
package unnamed;

public abstract class PlayerVisibilityState {

    public static final class HiddenState extends PlayerVisibilityState {
        public static final HiddenState INSTANCE = new HiddenState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any HiddenState equals INSTANCE, so comparisons hold even if a second instance is
            // created.
            return obj instanceof HiddenState;
        }

        @Override
        public final int hashCode() {
            // A constant hash stays consistent with equals because all HiddenState instances are
            // equal.
            return 1959804830;
        }

        @Override
        public final String toString() {
            return "Hidden";
        }
    }

    public static final class VisibleState extends PlayerVisibilityState {
        public static final VisibleState INSTANCE = new VisibleState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same rule as HiddenState: equality depends only on being a VisibleState.
            return obj instanceof VisibleState;
        }

        @Override
        public final int hashCode() {
            return 178556158;
        }

        @Override
        public final String toString() {
            return "Visible";
        }
    }
}

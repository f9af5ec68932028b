package unnamed;

/**
 * Two-value state, hidden or visible, with one shared instance per state. Equality is by type, so
 * any instance of the same state class is equal. Each state has a fixed hash code and a short
 * display name.
 */
public interface TrackingState {
    final class HiddenState implements TrackingState {
        public static final TrackingState.HiddenState INSTANCE = new TrackingState.HiddenState();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TrackingState.HiddenState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant, so every hidden instance hashes alike, which matches the
            // type-based equality.
            return -257570230;
        }

        @Override
        public final String toString() {
            return "Hidden";
        }
    }

    final class VisibleState implements TrackingState {
        public static final TrackingState.VisibleState INSTANCE = new TrackingState.VisibleState();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TrackingState.VisibleState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant for the same reason, so every visible instance hashes alike.
            return 159406034;
        }

        @Override
        public final String toString() {
            return "Visible";
        }
    }
}

/*
 * Two-case playback access state. Full is a single shared instance with no data; Preview carries
 * the AccessRequirement for its expiry. Both use value equality, so any Full equals any other
 * Full, and two Previews are equal when their expiryAccess values are.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface PreviewState {

    final class Full implements PreviewState {
        public static final Full INSTANCE = new Full();

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof Full;
        }

        @Override
        public final int hashCode() {
            // A fixed constant, because every Full is equal to every other and so must share one
            // hash.
            return 198502859;
        }

        @Override
        public final String toString() {
            return "Full";
        }
    }
    final class Preview implements PreviewState {

        public final AccessRequirement expiryAccess;

        public Preview(AccessRequirement expiryAccess) {
            // A null requirement is rejected here, so equals and hashCode can use the field
            // without null checks.
            Intrinsics.checkNotNullParameter(expiryAccess, "expiryAccess");
            this.expiryAccess = expiryAccess;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            if (!(other instanceof Preview)) return false;

            Preview preview = (Preview) other;
            if (!Intrinsics.areEqual(expiryAccess, preview.expiryAccess)) return false;

            return true;
        }

        @Override
        public final int hashCode() {
            return expiryAccess.hashCode();
        }

        @Override
        public final String toString() {
            return "Preview(expiryAccess=" + expiryAccess + ")";
        }
    }
}

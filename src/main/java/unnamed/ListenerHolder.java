/*
 * Holds a volatile identity key for a listener. Two keys are equal only when they wrap the very
 * same object, and the hash comes from identityHashCode, so targets that are equal but distinct
 * count as different keys.
 */
package unnamed;

public final class ListenerHolder<L> {
    public volatile IdentityKey listener;

    public static final class IdentityKey<L> {
        public final Object target;

        public IdentityKey(Object obj) {
            this.target = obj;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof IdentityKey) {
                return this.target == ((IdentityKey) obj).target;
            }
            return false;
        }

        public final int hashCode() {
            return System.identityHashCode(this.target) * 31 + 1520230490;
        }
    }
}

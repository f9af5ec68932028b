/*
 * Map key that pairs an object compared by reference with an int. hashCode uses
 * System.identityHashCode to match the == test; identity hash 2 and int 5 give 5 + 2*65535 =
 * 131075.
 */
package unnamed;

public final class IdentityKey {
    public final Object component1;
    public final int component2;

    public IdentityKey(Object component1, int component2) {
        this.component1 = component1;
        this.component2 = component2;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        IdentityKey stateVisitorKey = (IdentityKey) obj;
        return this.component1 == stateVisitorKey.component1 && this.component2 == stateVisitorKey.component2;
    }

    public final int hashCode() {
        return (Integer.hashCode(this.component2)) + (System.identityHashCode(this.component1) * 65535);
    }
}

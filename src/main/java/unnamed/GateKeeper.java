/*
 * Immutable value pairing a non-null name with an enabled flag, with equality and hashing over
 * both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {
    public final String name;
    public final boolean enabled;

    public GateKeeper(String name, boolean enabled) {
        // A null name is rejected here, which lets hashCode call name.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof GateKeeper)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.name, ((GateKeeper) o).name)) {
                return false;
            }

            return this.enabled == ((GateKeeper) o).enabled;
        }

    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For example, name "a" (hash 97) with enabled true gives 97 * 31 + 1 = 3008.
        return (this.name.hashCode() * 31) + (this.enabled ? 1 : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The flag is printed under the label value, not enabled.
        return "GateKeeper(name=" + this.name + ", value=" + this.enabled + ")";
    }
}

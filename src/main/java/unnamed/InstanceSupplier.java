/*
 * Serializable wrapper around a single value, with equality and hashing based only on that value.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Serializable {
    public final Object value;

    public InstanceSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof InstanceSupplier) {
            InstanceSupplier supplier = (InstanceSupplier) other;
            return ObjectsUtil.equal(this.value, supplier.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // For a one-element array this equals 31 plus the value's hash, or 31 when the value is
        // null.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        // value.toString() is called directly, so the wrapped value must be non-null for this to
        // return.
        return StringFormatter.concat("Suppliers.ofInstance(", this.value.toString(), ")");
    }
}

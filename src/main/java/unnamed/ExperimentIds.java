/*
 * Immutable pair of byte arrays whose equality and hash depend on array contents, not identity.
 * Any ExperimentIdData with matching contents compares equal.
 */
package unnamed;

import java.util.Arrays;

public final class ExperimentIds extends ExperimentIdData
{
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public ExperimentIds(final byte[] clearBlob, final byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }

    @Override
    public final byte[] getClearBlob() {
        return this.clearBlob;
    }

    @Override
    public final byte[] getEncryptedBlob() {
        return this.encryptedBlob;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // For another ExperimentIds the fields are read directly, and for other implementations
        // the getters are used. Both arrays must match element by element, and Arrays.equals
        // treats two nulls as equal.
        if (o instanceof ExperimentIdData) {
            final ExperimentIdData other = (ExperimentIdData)o;
            boolean same = other instanceof ExperimentIds;
            byte[] blob;
            if (same) {
                blob = ((ExperimentIds) other).clearBlob;
            }
            else {
                blob = other.getClearBlob();
            }
            if (Arrays.equals(this.clearBlob, blob)) {
                if (same) {
                    blob = ((ExperimentIds) other).encryptedBlob;
                }
                else {
                    blob = other.getEncryptedBlob();
                }
                if (Arrays.equals(this.encryptedBlob, blob)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003. The clear blob's content hash is XORed with it and multiplied by it,
        // then XORed with the encrypted blob's content hash. This keeps equal contents hashing
        // equal.
        return (Arrays.hashCode(this.clearBlob) ^ 0xF4243) * 1000003 ^ Arrays.hashCode(this.encryptedBlob);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ExperimentIds{clearBlob=");
        // Arrays.toString prints each byte, for example "[1, -2]", or "null" for a null array.
        sb.append(Arrays.toString(this.clearBlob));
        sb.append(", encryptedBlob=");
        sb.append(Arrays.toString(this.encryptedBlob));
        sb.append("}");
        return sb.toString();
    }
}

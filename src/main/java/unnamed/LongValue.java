/*
 * Wraps a long as an AsnValue. Equality depends on the value alone, the hash covers both size and
 * value, and ordering is decided first by serialized size.
 */
package unnamed;

import java.util.Arrays;

public final class LongValue extends AsnValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object object) {
        AsnValue asnValue = (AsnValue) object;
        // Different sizes decide the order. Otherwise magnitudes are compared, so among negatives
        // -9 sorts after -3 because 9 > 3. Once sizes match, the other value must be a LongValue
        // for the cast.
        return getSerializedSize() != asnValue.getSerializedSize() ? getSerializedSize() - asnValue.getSerializedSize() : Long.compare(Math.abs(this.value), Math.abs(((LongValue) asnValue).value));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.value == ((LongValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(getSerializedSize()), Long.valueOf(this.value)});
    }

    @Override
    public final String toString() {
        return Long.toString(this.value);
    }

    @Override
    public final int getSerializedSize() {
        // The size depends only on the sign: a non-negative value passes 0 and a negative value
        // passes 32.
        return AsnValue.getTagClass(this.value >= 0L ? (byte) 0 : (byte) 32);
    }
}

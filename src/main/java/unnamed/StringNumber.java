/*
 * A Number that keeps its text as given and parses it on each accessor call, so nothing is rounded
 * until a numeric type is requested. Equality and hashing use the string itself, so "1" and "1.0"
 * are not equal. Serializing writes the value from ObjectsUtil.parseNumber instead of this object,
 * and reading one back is refused.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String str) {
        this.value = str;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    private Object writeReplace() throws ObjectStreamException {
        return ObjectsUtil.parseNumber(this.value);
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        // Throws NumberFormatException for non-numeric text; Double.parseDouble also accepts forms
        // such as "NaN" and "1e3".
        return Double.parseDouble(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            return this.value.equals(((StringNumber) obj).value);
        }
        return false;
    }

    @Override // java.lang.Number
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Tries int first, then long narrowed to int, so "4294967297" gives 1. Any other form falls
     * back to ObjectsUtil.parseNumber.
     */
    @Override // java.lang.Number
    public final int intValue() {
        String str = this.value;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                return ObjectsUtil.parseNumber(str).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public final long longValue() {
        String str = this.value;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return ObjectsUtil.parseNumber(str).longValue();
        }
    }

    public final String toString() {
        return this.value;
    }
}

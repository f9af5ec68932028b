/*
 * ASN value that wraps a string and takes its type tag from AsnValue.typeOf((byte) 96). Values are
 * ordered by tag, then string length, then lexicographic order. Equality needs the exact class and
 * an equal string, and the hash combines the tag with the string. toString wraps the string in
 * double quotes.
 */
package unnamed;

import java.util.Arrays;

public final class StringValue extends AsnValue {
    public final String value;

    public StringValue(String str) {
        this.value = str;
    }

    /**
     * The other value's getSerializedSize is compared with this type's tag first. When they match,
     * the other value is cast to StringValue, so a different type with the same size fails the
     * cast. For example, "b" sorts before "ab" because 1 is less than 2, even though "b" is
     * lexicographically after "ab".
     */
    @Override
    public final int compareTo(Object obj) {
        AsnValue asnValue = (AsnValue) obj;
        int otherSize = asnValue.getSerializedSize();
        int serializedSize = AsnValue.typeOf((byte) 96);
        if (serializedSize != otherSize) {
            return serializedSize - asnValue.getSerializedSize();
        }
        String str = ((StringValue) asnValue).value;
        if (this.value.length() != str.length()) {
            return this.value.length() - str.length();
        }
        return this.value.compareTo(str);
    }

    /**
     * A subclass instance never equals this one, because the classes must match exactly.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || StringValue.class != obj.getClass()) {
                return false;
            }
            StringValue stringValue = (StringValue) obj;
            if (!this.value.equals(stringValue.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int getSerializedSize() {
        // Returns the same typeOf value used as the tag in compareTo and hashCode.
        return AsnValue.typeOf((byte) 96);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(AsnValue.typeOf((byte) 96)), this.value});
    }

    @Override
    public final String toString() {
        return "\"" + this.value + '\"';
    }
}

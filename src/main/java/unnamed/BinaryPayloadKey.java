/*
 * Key made of the inherited name plus a byte array, compared by content: equal names and equal
 * array contents give equal keys and equal hash codes, so instances behave consistently as keys in
 * hash-based maps and sets.
 */
package unnamed;

import java.util.Arrays;

public final class BinaryPayloadKey extends BaseKey {

    public final byte[] bytes;

    public BinaryPayloadKey(String str, byte[] bArr) {
        super(str);
        this.bytes = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check means other BaseKey types never equal this key.
        if (obj != null && BinaryPayloadKey.class == obj.getClass()) {
            BinaryPayloadKey binaryPayloadKey = (BinaryPayloadKey) obj;
            if (this.name.equals(binaryPayloadKey.name) && Arrays.equals(this.bytes, binaryPayloadKey.bytes)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int nameHash = Formatter.hash(527, 31, this.name);
        return Arrays.hashCode(this.bytes) + nameHash;
    }
}

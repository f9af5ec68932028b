/*
 * Byte string backed directly by one byte array. Size, element access, hashing, serialization and
 * the bounded prefix view all read that array. Equality first runs cheap checks (identity, type,
 * size, cached hashes) and only then compares bytes. When the other object is not array-backed,
 * equality defers to that object's equals.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public class ArrayByteString extends CommonBase {
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        // Dereferencing the argument makes a null array fail here with a NullPointerException,
        // instead of later on first access.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public byte internalByteAt(int i) {
        // Has no bounds check of its own, so an index outside 0..size()-1 throws
        // ArrayIndexOutOfBoundsException from the array access.
        return this.bytes[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof AbstractByteString)) {
                return false;
            }
            if (size() != ((AbstractByteString) obj).size()) {
                return false;
            }
            if (size() != 0) {
                if (!(obj instanceof ArrayByteString)) {
                    // A string of another representation with the same non-zero size decides
                    // equality itself, so mixed comparisons go through its logic.
                    return obj.equals(this);
                }
                ArrayByteString other = (ArrayByteString) obj;
                int hash = this.hash;
                int otherHash = other.hash;
                // Two cached hashes that are both non-zero and differ prove the contents differ,
                // so the byte loop is skipped. A zero on either side never rejects.
                if (hash != 0 && otherHash != 0 && hash != otherHash) {
                    return false;
                }
                int size = size();
                if (size > other.size()) {
                    int size2 = size();
                    StringBuilder sb = new StringBuilder(String.valueOf(size).length() + 18 + String.valueOf(size2).length());
                    sb.append("Length too large: ");
                    sb.append(size);
                    sb.append(size2);
                    throw new IllegalArgumentException(sb.toString());
                }
                if (size > other.size()) {
                    int size3 = other.size();
                    StringBuilder sb2 = new StringBuilder(String.valueOf(size).length() + 27 + String.valueOf(size3).length());
                    sb2.append("Ran off end of other: 0, ");
                    sb2.append(size);
                    sb2.append(", ");
                    sb2.append(size3);
                    throw new IllegalArgumentException(sb2.toString());
                }
                byte[] ownBytes = this.bytes;
                byte[] otherBytes = other.bytes;
                int i = 0;
                int j = 0;
                // Sizes are equal here, so walking i up to size() stays inside both arrays. The
                // first differing byte ends the comparison.
                while (i < size) {
                    if (ownBytes[i] != otherBytes[j]) {
                        return false;
                    }
                    i++;
                    j++;
                }
            }
        }
        return true;
    }

    @Override
    public final int partialHash(int h, int length) {
        Charset charset = ByteStringInternal.CHARSET;
        // Folds the first length bytes into the seed h as h*31+b, using signed byte values. For
        // example, seed 1 over bytes {2, 3} gives 1*31+2 = 33, then 33*31+3 = 1026.
        for (int i = 0; i < length; i++) {
            h = (h * 31) + this.bytes[i];
        }
        return h;
    }

    @Override
    public final void writeTo(ByteSink output) throws IOException {
        // Passes the full array length, so the whole backing array is written.
        output.writeBytes(size(), this.bytes);
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final ArrayByteString truncated() {
        int length = AbstractByteString.checkRange(0, 47, size());
        // A zero length returns the shared EMPTY instance. Any other length wraps this same array
        // in a BoundedBytes of that length.
        return length == 0 ? AbstractByteString.EMPTY : new BoundedBytes(length, this.bytes);
    }
}

/*
 * Byte sequence backed by one whole array, so size, byte reads, hashing and writing all cover the
 * full array. Substrings become SubByteString views over the same array, or the shared EMPTY value
 * for a zero result. Equality compares bytes directly against other array-backed or substring
 * values and hands every other kind to that value's own contentEquals.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayString extends ByteStringBase {

    public final byte[] bytes;

    public ByteArrayString(byte[] data) {
        // Calling getClass() throws NullPointerException for a null array before it is stored.
        data.getClass();
        this.bytes = data;
    }

    @Override
    public final ByteStringBase substring(int i, int i2) {
        byte[] data = this.bytes;
        int q = ByteSequence.checkRange(i, i2, data.length);
        ByteStringBase sb = ByteSequence.EMPTY;
        // A zero result from checkRange returns EMPTY, so no SubByteString is ever built for an
        // empty range.
        if (q != 0) {
            // The backing array itself, the start index and the checked count are passed to the
            // view.
            return new SubByteString(data, i, q);
        }
        return sb;
    }

    @Override
    public final byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final boolean contentEquals(ByteSequence other) {
        boolean isArrayString = other instanceof ByteArrayString;
        byte[] data = this.bytes;
        if (isArrayString) {
            // Arrays.equals is true only when both arrays have the same length and the same bytes.
            return Arrays.equals(data, ((ByteArrayString) other).bytes);
        }
        boolean isSubString = other instanceof SubByteString;
        if (isSubString) {
            SubByteString subString = (SubByteString) other;
            int otherLength = subString.length;
            int length = data.length;
            if (length > otherLength) {
                throw new IllegalArgumentException("Length too large: " + length + length);
            } else if (length <= otherLength) {
                if (isArrayString) {
                    byte[] thisBytes = data;
                    byte[] otherBytes = ((ByteArrayString) other).bytes;
                    return ByteSequence.rangeEquals(0, 0, length, thisBytes, otherBytes);
                } else if (isSubString) {
                    byte[] subBytes = subString.bytes;
                    int subOffset = subString.offset + 0;
                    // This array is compared from index 0 with the substring's array from its
                    // offset. For example, with length 3 and offset 4, data[0..2] is checked
                    // against subBytes[4..6].
                    return ByteSequence.rangeEquals(0, subOffset, length, data, subBytes);
                } else {
                    return other.substring(0, length).equals(substring(0, length));
                }
            } else {
                throw new IllegalArgumentException(StringConcat.concat(length, otherLength, "Ran off end of other: 0, ", ", "));
            }
        }
        // For any other type, the comparison is delegated to the other value, with this one as the
        // argument.
        return other.contentEquals(this);
    }

    @Override
    public final int partialHash(int i, int i2) {
        // Always hashes over this full array, with 0 as the fixed start argument.
        return ArrayHasher.hash(i, 0, i2, this.bytes);
    }

    @Override
    public final byte internalByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        byte[] data = this.bytes;
        // Writes the whole array, from index 0 for its full length.
        output.write(data, 0, data.length);
    }
}

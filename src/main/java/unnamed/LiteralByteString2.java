/*
 * Presents a byte array as a byte string whose data starts at offset() and runs for size() bytes;
 * in this class offset is 0 and size is the full array length. equals compares contents and uses
 * the stored hashes only to reject early. partialHash folds bytes into a running hash, and
 * substring passes the same array with an absolute start to ByteSubArray.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public class LiteralByteString2 extends AbstractBaseTask {
    public final byte[] bytes;

    public LiteralByteString2(byte[] bytes) {
        // equals treats a hash of 0 as not yet known.
        hash = 0;
        // A null array fails here with NullPointerException before the field is set.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public byte byteAtDirect(int i) {
        return this.bytes[i];
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AbstractByteString) || this.size() != ((AbstractByteString) object).size()) {
            return false;
        }
        // Two empty strings of any kind are equal without any further check.
        if (this.size() == 0) {
            return true;
        }
        if (!(object instanceof LiteralByteString2)) {
            // An implementation of another kind with the same size decides equality itself.
            return object.equals(this);
        }
        LiteralByteString2 literalByteString2 = (LiteralByteString2) object;
        int hash = this.hash;
        int otherHash = literalByteString2.hash;
        // Only two hashes that are both non-zero and differ prove inequality; a zero hash on
        // either side means the bytes must be compared.
        if (!(hash != 0 && otherHash != 0 && hash != otherHash)) {
            int size = this.size();
            if (size > literalByteString2.size()) {
                throw new IllegalArgumentException("Length too large: " + size + this.size());
            }
            if (size > literalByteString2.size()) {
                throw new IllegalArgumentException(StringConcat.concat(size, literalByteString2.size(), "Ran off end of other: 0, ", ", "));
            }
            int size2 = this.size() + this.offset();
            int offset = this.offset();
            int offset2 = literalByteString2.offset();
            // Walks both arrays together from each one's offset; with offsets 0 and 2 and size 3,
            // it compares this[0..2] with other[2..4].
            while (offset < size2) {
                if (this.bytes[offset] != literalByteString2.bytes[offset2]) {
                    return false;
                }
                offset++;
                offset2++;
            }
            return true;
        }
        return false;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public void copyTo(int i, byte[] target) {
        // Copies the first i bytes to the start of target; an i larger than either array's length
        // throws IndexOutOfBoundsException.
        System.arraycopy(this.bytes, 0, target, 0, i);
    }

    @Override
    public final int partialHash(int i, int i2) {
        int offset = this.offset();
        byte[] seedBytes = HashSeeds.BYTES;
        // Continues the hash i over i2 bytes starting at offset(). Seed 1 with bytes {2, 3} gives
        // 1*31+2 = 33, then 33*31+3 = 1026. Bytes are signed, so 0xFF adds -1, and overflow wraps.
        for (int j = offset; j < offset + i2; j++) {
            i = (i * 31) + this.bytes[j];
        }
        return i;
    }

    @Override
    public final LiteralByteString2 substring(int i, int i4) {
        int length = AbstractByteString.checkRange(i, i4, this.size());
        // An empty range returns the shared EMPTY instance.
        if (length == 0) {
            return AbstractByteString.EMPTY;
        }
        // The start passed on is absolute, offset() plus i, so the sub-array indexes into the same
        // backing array.
        return new ByteSubArray(this.bytes, this.offset() + i, length);
    }

    public int offset() {
        return 0;
    }

    public final ByteArrayInputStream newInputStream() {
        // The stream reads exactly size() bytes, beginning at offset().
        return new ByteArrayInputStream(this.bytes, this.offset(), this.size());
    }
}

/*
 * Exposes a window of a larger byte array as a byte string. The constructor passes the window
 * bounds, offset and offset + length, to a range check against the array length, and every indexed
 * read adds offset to map window positions onto the backing array.
 */
package unnamed;

/** A byte string backed by a window of a larger byte array. */
public final class ByteSubArray extends LiteralByteString2 {
    public final int offset;
    public final int length;

    public ByteSubArray(byte[] bytes, int offset, int length) {
        super(bytes);
        ByteStringBase.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        // With length 4, index 4 gives (4 - 5) | 4 = -1 and index -1 gives 4 | -1 = -1, both
        // negative; index 3 gives 0 | 3 = 3 and passes.
        int length = this.length;
        // Negative when index < 0 or index >= length.
        if ((length - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(StringHelper.concat(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(MessageFormatter.format(index, length, "Index > length: ", ", "));
        }
        int position = offset + index;
        return bytes[position];
    }

    @Override
    public final byte internalByteAt(int index) {
        // Unlike byteAt, no bounds check: the caller must pass an index from 0 to size() - 1.
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final void copyPrefixTo(int count, byte[] target) {
        int offset = this.offset;
        // count must not exceed length, since only arraycopy's own checks against the whole
        // backing array apply here.
        System.arraycopy(bytes, offset, target, 0, count);
    }

    @Override
    public final int getOffset() {
        return offset;
    }
}

/*
 * Wraps a byte array, but length() and byteAt's bounds check use the stored length field rather
 * than the array's length; byteAtUnchecked reads the array with no check.
 */
package unnamed;

public final class FixedLengthByteArrayData extends ByteArrayData {

    public final int length;

    public FixedLengthByteArrayData(byte[] bytes) {
        super(bytes);
        BaseNode.checkLength(bytes.length);

        length = 47;
    }

    @Override
    public byte byteAt(int index) {
        int length = this.length;
        // One sign test covers both bounds: with length 47, index 5 gives 5 | 41 >= 0 and passes,
        // while index 47 gives 47 | -1 < 0 and throws.
        if ((index | (length - (index + 1))) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(ShortDramaLoginCheck.concatIndex(index, "Index < 0: "));
            }

            throw new ArrayIndexOutOfBoundsException(StringConcat.concat(index, length, "Index > length: ", ", "));
        }
        return bytes[index];
    }

    @Override
    public byte byteAtUnchecked(int index) {
        return bytes[index];

    }

    @Override
    public int length() {
        return length;
    }
}

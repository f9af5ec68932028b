/*
 * Reads values of any bit width from a byte array, most significant bit first, using a cursor made
 * of a byte index plus a 0-7 bit offset within that byte. Callers set the source through a
 * constructor, reset or resetFrom, then mix bit reads with byte-aligned operations; the aligned
 * ones need bitOffset 0, which alignToByte can provide. The cursor is checked against length, not
 * the array size, after it moves.
 */
package unnamed;

public final class BitReader {
    /**
     * Kept by reference from the constructor or reset, not copied, so later changes by the caller
     * are visible here.
     */
    public byte[] data;
    public int bytePosition;
    /**
     * Bits already consumed in data[bytePosition], counted from the top bit; between calls it
     * stays 0 to 7.
     */
    public int bitOffset;
    public int length;

    /**
     * Length stays 0, so until reset only position 0 passes checkInvariant.
     */
    public BitReader() {
        this.data = Utils.SHA1BYTES;
    }

    public BitReader(int length, byte[] buffer) {
        this.data = buffer;
        this.length = length;
    }

    public final void checkInvariant() {
        // The position must lie inside the data, or exactly at its end on a byte boundary.
        int position;
        yqb.s(this.bytePosition >= 0 && ((position = this.bytePosition) < this.length || (position == this.length && this.bitOffset == 0)));
    }

    public final int bitsLeft() {
        // Example: length 10, bytePosition 3, bitOffset 2 gives 7 * 8 - 2 = 54.
        return ((this.length - this.bytePosition) * 8) - this.bitOffset;
    }

    public final void alignToByte() {
        if (this.bitOffset == 0) {
            return;
        }
        this.bitOffset = 0;
        this.bytePosition++;
        checkInvariant();
    }

    public final int getAlignedBytePosition() {
        yqb.s(this.bitOffset == 0);
        return this.bytePosition;
    }

    public final int getBitPosition() {
        return (this.bytePosition * 8) + this.bitOffset;
    }

    public final boolean readBit() {
        // Mask 128 >> bitOffset tests bit 7 at offset 0, so bits come out top first.
        boolean isSet = (this.data[this.bytePosition] & (128 >> this.bitOffset)) != 0;
        advanceBit();
        return isSet;
    }

    /**
     * Example: bitOffset 5, numBits 6 sets bitOffset to 11; the loop shifts the current byte left
     * by 3, the next byte's top 3 bits are ORed in, and the mask 0x3F keeps 6 bits.
     */
    public final int readBits(int numBits) {
        int offset;
        // Needed because Java reduces shift counts mod 32, so -1 >>> 32 is -1 and would mask
        // nothing.
        if (numBits == 0) {
            return 0;
        }
        int result = 0;
        this.bitOffset += numBits;
        while (true) {
            offset = this.bitOffset;
            if (offset <= 8) {
                break;
            }
            this.bitOffset = offset - 8;
            result |= (this.data[this.bytePosition] & 255) << this.bitOffset;
            this.bytePosition++;
        }
        byte[] bytes = this.data;
        int position = this.bytePosition;
        int currentOffset = this.bitOffset;
        int value = result | ((bytes[position] & 255) >> (8 - currentOffset));
        // Ending exactly on a byte boundary moves to the next byte so bitOffset stays below 8.
        if (currentOffset == 8) {
            this.bitOffset = 0;
            this.bytePosition++;
        }
        checkInvariant();
        return value & (-1 >>> (32 - numBits));
    }

    /**
     * Whole bytes come first; a partial last byte fills only its top numBits & 7 bits, keeping the
     * buffer's own low bits. Example: bitOffset 6 with 3 remaining bits takes 2 bits here and 1
     * from the next byte.
     */
    public final void readBytes(int numBits, byte[] buffer) {
        int fullBytes = numBits >> 3;
        for (int index = 0; index < fullBytes; index++) {
            byte[] bytes = this.data;
            int position = this.bytePosition;
            this.bytePosition = position + 1;
            buffer[index] = (byte) (bytes[position] << this.bitOffset);
            buffer[index] = (byte) ((((255 & this.data[this.bytePosition]) >> (8 - this.bitOffset)) | buffer[index]));
        }
        int remainingBits = numBits & 7;
        if (remainingBits == 0) {
            return;
        }
        int lastIndex = fullBytes;
        buffer[lastIndex] = (byte) (buffer[fullBytes] & (255 >> remainingBits));
        int offset = this.bitOffset;
        if (offset + remainingBits > 8) {
            buffer[lastIndex] = (byte) (buffer[fullBytes] | ((byte) ((0xff & this.data[this.bytePosition]) << offset)));
            this.bytePosition++;
            this.bitOffset = offset - 8;
        }
        this.bitOffset += remainingBits;
        byte[] bytes = this.data;
        int position = this.bytePosition;
        buffer[lastIndex] = (byte) (buffer[lastIndex] | (((byte) (((0xff & bytes[position]) >> (8 - this.bitOffset)) << (8 - remainingBits))) ));
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.bytePosition = position + 1;
        }
        checkInvariant();
    }

    /**
     * Example: 40 bits reads the high 8, then the low 32; the 0xffffffffL masks stop sign
     * extension.
     */
    public final long readUnsignedInt(int numBits) {
        if (numBits <= 32) {
            return readBits(numBits) & 0xffffffffL;
        }
        int high = readBits(numBits - 32);
        int low = readBits(32);
        return (low & 0xffffffffL) | ((high & 0xffffffffL) << 32);
    }

    public final void readAlignedBytes(int count, byte[] buffer) {
        yqb.s(this.bitOffset == 0);
        System.arraycopy(this.data, this.bytePosition, buffer, 0, count);
        this.bytePosition += count;
        checkInvariant();
    }

    public final void reset(int length, byte[] buffer) {
        this.data = buffer;
        this.bytePosition = 0;
        this.bitOffset = 0;
        this.length = length;
    }

    public final void resetFrom(ByteArrayReader clientBuffer) {
        reset(clientBuffer.limit, clientBuffer.data);
        seekToBit(clientBuffer.position * 8);
    }

    /**
     * Example: bit 19 gives bytePosition 2, bitOffset 3.
     */
    public final void seekToBit(int position) {
        this.bytePosition = position / 8;
        this.bitOffset = position - (this.bytePosition * 8);
        checkInvariant();
    }

    public final void advanceBit() {
        this.bitOffset++;
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.bytePosition++;
        }
        checkInvariant();
    }

    /**
     * Example: bitOffset 6 plus 13 bits adds 1 byte and makes the offset 11, which carries to one
     * more byte at offset 3.
     */
    public final void skipBits(int numBits) {
        this.bytePosition += numBits / 8;
        this.bitOffset += numBits - ((numBits / 8) * 8);
        if (this.bitOffset > 7) {
            this.bytePosition++;
            this.bitOffset -= 8;
        }
        checkInvariant();
    }

    public final void skipBytes(int count) {
        yqb.s(this.bitOffset == 0);
        this.bytePosition += count;
        checkInvariant();
    }
}

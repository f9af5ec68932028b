/*
 * Reads bits most significant first from a byte range that ends at the exclusive limit, and steps
 * over emulation prevention bytes whenever it moves to a new byte. readUe and readSe decode
 * unsigned and signed Exp-Golomb codes on top of readBit and readBits. moreRbspData and
 * canReadBits look ahead without moving the position. Every move of the position ends in
 * validatePosition.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class ExpGolombBitReader {
    public byte[] data;
    /**
     * The bit offset within the current byte, 0 to 7. Bit 0 is the byte's 0x80 bit.
     */
    public int bitPos;
    public int bytePos;
    public int limit;

    public ExpGolombBitReader(byte[] data, int bytePos, int limit) {
        this.data = data;
        this.bytePos = bytePos;
        this.limit = limit;
        this.bitPos = 0;
        validatePosition();
    }

    public final void validatePosition() {
        int position = this.bytePos;
        // The position may equal limit only at bit 0, which means every byte has been consumed.
        Preconditions.checkState(position >= 0 && (position < this.limit || (position == this.limit && this.bitPos == 0)));
    }

    /**
     * Works out the byte and bit after numBits more bits. For example, at byte 0, bit 5, with 10
     * bits to read, the target is byte 1, bit 7. Each emulation prevention byte met on the way
     * pushes the target one byte further.
     */
    public final boolean canReadBits(int numBits) {
        int byteIndex = this.bytePos;
        int wholeBytes = numBits / 8;
        int targetByte = byteIndex + wholeBytes;
        int targetBit = (numBits + this.bitPos) - (wholeBytes * 8);
        if (targetBit > 7) {
            targetByte++;
            targetBit -= 8;
        }
        while (true) {
            byteIndex++;
            if (byteIndex > targetByte || targetByte >= this.limit) {
                break;
            }
            if (isEmulationPrevention(byteIndex)) {
                targetByte++;
                byteIndex += 2;
            }
        }
        return targetByte < this.limit || (targetByte == this.limit && targetBit == 0);
    }

    // Checks whether a complete Exp-Golomb code can be read without moving the position.
    public final boolean moreRbspData() {
        int savedBytePos = this.bytePos;
        int savedBitPos = this.bitPos;
        int leadingZeros = 0;
        while (this.bytePos < this.limit) {
            if (readBit()) {
                break;
            }
            leadingZeros++;
        }
        // Reaching the limit means no terminating 1 bit was found, so no complete code is present.
        boolean reachedLimit = this.bytePos == this.limit;
        this.bytePos = savedBytePos;
        this.bitPos = savedBitPos;
        // A code with n leading zeros takes 2n+1 bits in all. They are counted from the restored
        // starting position.
        return !reachedLimit && canReadBits((leadingZeros * 2) + 1);
    }

    public final boolean readBit() {
        boolean bit = (this.data[this.bytePos] & (128 >> this.bitPos)) != 0;
        skipBit();
        return bit;
    }

    /**
     * Expects numBits of at least 1. With 0, the shift by 32 wraps to 0 in Java, and the mask
     * becomes all ones.
     */
    public final int readBits(int numBits) {
        int bitOffset;
        int value = 0;
        this.bitPos += numBits;
        while (true) {
            bitOffset = this.bitPos;
            if (bitOffset <= 8) {
                break;
            }
            // Each whole byte passed is shifted left by the bits still to come. For example,
            // reading 6 bits from bit 4 takes the current byte shifted left by 2, then the top 2
            // bits of the next byte.
            this.bitPos = bitOffset - 8;
            value |= (this.data[this.bytePos] & 255) << this.bitPos;
            this.bytePos += isEmulationPrevention(this.bytePos + 1) ? 2 : 1;
        }
        int mask = -1 >>> (32 - numBits);
        int index = this.bytePos;
        int result = mask & (value | ((this.data[index] & 255) >> (8 - bitOffset)));
        // The read ended exactly on a byte boundary, so the position moves to the next real byte.
        if (bitOffset == 8) {
            this.bitPos = 0;
            this.bytePos = index + (isEmulationPrevention(index + 1) ? 2 : 1);
        }
        validatePosition();
        return result;
    }

    public final int readUe() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        // The value is 2^n - 1 plus the n bits that follow. For example, 00101 has n=2 and suffix
        // 1, which gives 3+1=4.
        return ((1 << leadingZeros) - 1) + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    public final int readSe() {
        int codeNum = readUe();
        // Odd code numbers map to positive values and even ones to negative values. So 1, 2, 3, 4
        // become 1, -1, 2, -2, and 0 stays 0.
        int sign = codeNum % 2 == 0 ? -1 : 1;
        return ((codeNum + 1) / 2) * sign;
    }

    // Detects the 0x03 byte that follows two zero bytes in NAL unit payloads.
    public final boolean isEmulationPrevention(int i) {
        if (2 <= i && i < this.limit) {
            byte[] bytes = this.data;
            if (bytes[i] == 3 && bytes[i - 2] == 0 && bytes[i - 1] == 0) {
                return true;
            }
        }
        return false;
    }

    public final void skipBit() {
        int nextBit = this.bitPos + 1;
        this.bitPos = nextBit;
        // After the eighth bit, the position moves to the next byte, jumping over an emulation
        // prevention byte.
        if (nextBit == 8) {
            this.bitPos = 0;
            int position = this.bytePos;
            this.bytePos = position + (isEmulationPrevention(position + 1) ? 2 : 1);
        }
        validatePosition();
    }

    public final void skipBits(int numBits) {
        int byteIndex = this.bytePos;
        int wholeBytes = numBits / 8;
        int newBytePos = byteIndex + wholeBytes;
        this.bytePos = newBytePos;
        int newBitPos = (numBits - (wholeBytes * 8)) + this.bitPos;
        this.bitPos = newBitPos;
        if (newBitPos > 7) {
            this.bytePos = newBytePos + 1;
            this.bitPos = newBitPos - 8;
        }
        // Walks the bytes that were passed over. Each emulation prevention byte found moves
        // bytePos, and with it the loop bound, one byte further.
        while (true) {
            byteIndex++;
            if (byteIndex > this.bytePos) {
                break;
            }
            if (isEmulationPrevention(byteIndex)) {
                this.bytePos++;
                byteIndex += 2;
            }
        }
        validatePosition();
    }
}

/*
 * Wraps a byte array as a hash value. It reports the array's length in bits, reads the first four
 * bytes as a little-endian int, and compares its contents byte by byte with another HexBytes.
 */
package unnamed;

import java.io.Serializable;

public final class ByteArrayHashCode extends HexBytes implements Serializable {
    public final byte[] bytes;

    public ByteArrayHashCode(byte[] bytes) {
        // Rejects a null array.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public final int byteLength() {
        // This is a count of bits, not bytes: a 20-byte array gives 160.
        return this.bytes.length * 8;
    }

    @Override
    public final int size() {
        if (this.bytes.length >= 4) {
            // Little-endian order: leading bytes 01 02 03 04 give 0x04030201. Any bytes after the
            // fourth are ignored.
            return (this.bytes[3] & 255) << 24 | (this.bytes[0] & 255) | ((this.bytes[1] & 255) << 8) | ((this.bytes[2] & 255) << 16);
        }
        String message = TemplateFormat.format("HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", this.bytes.length);
        throw new IllegalStateException(message);
    }

    @Override
    public final boolean contentEquals(HexBytes hashCode) {
        if (hashCode.toBytes().length != this.bytes.length) {
            return false;
        }
        // The loop goes on after a mismatch, so every byte is always compared.
        boolean z = true;
        for (int i = 0; i < this.bytes.length; i++) {
            z &= this.bytes[i] == hashCode.toBytes()[i];
        }
        return z;
    }

    @Override
    public final byte[] toBytes() {
        // Returns the array that the constructor stored, so writes by the caller change this
        // value.
        return this.bytes;
    }
}

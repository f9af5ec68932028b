/*
 * Wraps a byte array as a node value with indexed reads, equality against other nodes, a rolling
 * hash, string decoding, writing to a coded output and UTF-8 validation. The array is kept by
 * reference and not copied, so later changes to it show through every method. Equality with
 * another ByteArrayData checks length first, then uses the cached hashes as a shortcut before
 * comparing bytes one by one.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public class ByteArrayData extends AbstractNode {
    public final byte[] bytes;

    public ByteArrayData(byte[] bytes) {
        // A null array fails here with NullPointerException before the field is set.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public byte byteAtUnchecked(int i) {
        return this.bytes[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BaseNode) || length() != ((BaseNode) obj).length()) {
            return false;
        }
        if (length() == 0) {
            return true;
        }
        if (!(obj instanceof ByteArrayData)) {
            // Other node kinds decide equality themselves, so the comparison is handed to them
            // with the operands reversed.
            return obj.equals(this);
        }
        ByteArrayData byteArrayData = (ByteArrayData) obj;
        int hash = this.cachedHash;
        int otherHash = byteArrayData.cachedHash;
        // A zero hash means it has not been computed yet, so the bytes must be compared.
        if (hash == 0 || otherHash == 0 || hash == otherHash) {
            int length = length();
            if (length <= byteArrayData.length()) {
                if (length <= byteArrayData.length()) {
                    int i2 = 0;
                    int i3 = 0;
                    while (i2 < length) {
                        byte[] otherBytes = byteArrayData.bytes;
                        if (this.bytes[i2] != otherBytes[i3]) {
                            return false;
                        }
                        i2++;
                        i3++;
                    }
                    return true;
                }
                throw new IllegalArgumentException("Ran off end of other: 0, " + length + ", " + byteArrayData.length());
            }
            throw new IllegalArgumentException("Length too large: " + length + length());
        }
        // Both hashes were computed and differ, so the contents must differ without looking at the
        // bytes.
        return false;
    }

    @Override
    public int length() {
        return this.bytes.length;
    }

    @Override
    public final int hash(int h, int commonLength) {
        Charset charset = lpa.a;
        for (int i = 0; i < commonLength; i++) {
            // Only the first commonLength bytes are folded, as h*31+b with signed byte values, so
            // commonLength must not exceed the length; starting at h=0 with bytes {1, 2} gives 1,
            // then 1*31+2=33.
            h = (h * 31) + this.bytes[i];
        }
        return h;
    }

    @Override
    public final ByteArrayData copy() {
        BaseNode.checkLength(length());
        // Passes the same array to a ByteArrayDataCopy once checkLength accepts the current
        // length.
        return new ByteArrayDataCopy(this.bytes);
    }

    @Override
    public final String toStringWith(Charset charset) {
        return new String(this.bytes, 0, length(), charset);
    }

    @Override
    public final void writeTo(CodedSizeCalculator output) throws IOException {
        int length = length();
        ((CodedArrayOutput) output).writeByteArray(length, this.bytes);
    }

    @Override
    public final boolean isValidUtf8() {
        int length = length();
        Utf8Support.INSTANCE.getClass();
        return ByteUtf8Validator.isValid(length, this.bytes);
    }
}

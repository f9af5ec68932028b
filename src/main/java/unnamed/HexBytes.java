package unnamed;

/**
 * HexBytes represents a byte sequence.
 */
public abstract class HexBytes {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Compare this HexBytes with another object checking content equality.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof HexBytes)) return false;
        HexBytes that = (HexBytes) other;
        return this.byteLength() == that.byteLength() && this.contentEquals(that);
    }

    /**
     * Generate hash code for this HexBytes.
     */
    @Override
    public final int hashCode() {
        if (byteLength() >= 32) {
            return size();
        } else {
            byte[] bytes = toBytes();
            int result = bytes[0] & 0xFF;
            for (int i = 1; i < bytes.length; i++) {
                result |= (bytes[i] & 0xFF) << 8 * i;
            }
            return result;
        }
    }

    /**
     * Generate a lowercase hex string representing the content of this HexBytes.
     */
    @Override
    public final String toString() {
        byte[] bytes = toBytes();
        int len = bytes.length;
        StringBuilder sb = new StringBuilder(len + len);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[b >> 4 & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    public abstract int size();

    public abstract int byteLength();

    public abstract boolean contentEquals(HexBytes that);

    public abstract byte[] toBytes();
}

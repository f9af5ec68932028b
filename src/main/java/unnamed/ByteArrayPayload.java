/*
 * Subclass of WeakCachedByteString that passes the constructor's byte array to the base class and
 * overrides how bytes are computed.
 */
package unnamed;

public final class ByteArrayPayload extends WeakCachedByteString {
    @Override
    public final byte[] computeBytes() {
        return ByteUtils.toBytes("");
    }

    public ByteArrayPayload(byte[] bArr) {
        super(bArr);
    }
}

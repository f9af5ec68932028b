/*
 * Supplies its bytes by converting an empty string through ByteString.toBytes each time
 * computeBytes runs; the given array goes to the base class.
 */
package unnamed;

public final class EmptyByteString extends WeakCachedByteString {
    @Override
    public final byte[] computeBytes() {
        return ByteString.toBytes("");
    }

    public EmptyByteString(byte[] bArr) {
        super(bArr);
    }
}

/*
 * Caches the result of computeBytes behind a weak reference, so the garbage collector may drop the
 * array and the next getBytes call computes it again.
 */
package unnamed;

import java.lang.ref.WeakReference;

public abstract class WeakCachedByteString extends ByteString {
    public static final WeakReference EMPTY_REF = new WeakReference<>(null);
    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public WeakCachedByteString(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] getBytes() {
        byte[] cachedBytesArray;
        // Locking on this keeps two threads from computing at the same time, and callers share the
        // returned array until it is collected.
        synchronized (this) {
            cachedBytesArray = this.cachedBytes.get();
            if (cachedBytesArray == null) {
                cachedBytesArray = computeBytes();
                cachedBytes = new WeakReference<>(cachedBytesArray);
            }
        }
        return cachedBytesArray;
    }

    public abstract byte[] computeBytes();
}

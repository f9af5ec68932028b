/*
 * Key that combines another kg4 key with an int. Two instances are equal only when both the int
 * and the wrapped key match.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntDigestKey implements kg4 {
    public final int intValue;
    public final kg4 key;

    public IntDigestKey(int intValue, kg4 key) {
        this.intValue = intValue;
        this.key = key;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        // The wrapped key writes its bytes first, then the int is added as four big-endian bytes;
        // for example, 258 adds 00 00 01 02. Changing this order would change every digest.
        this.key.b(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.intValue).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntDigestKey) {
            IntDigestKey intDigestKey = (IntDigestKey)obj;
            if (this.intValue == intDigestKey.intValue && this.key.equals(intDigestKey.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return w99.h(this.intValue, this.key);
    }
}

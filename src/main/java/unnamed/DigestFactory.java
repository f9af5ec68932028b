/*
 * Creates each pooled DigestHolder around a fresh SHA-256 MessageDigest and rethrows a missing
 * algorithm as an unchecked RuntimeException.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestFactory implements um2.b {
    @Override
    public final Object a() {
        try {
            return new DigestCache.DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}

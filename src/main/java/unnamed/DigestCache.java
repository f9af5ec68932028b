/*
 * Maps kg4 keys to hex digest strings. Results are cached in a y15, and MessageDigest holders are
 * borrowed from a pool that DigestFactory fills with SHA-256 digests. getHexDigest checks the
 * cache, computes on a miss, then stores the result. The cache lock is not held while computing,
 * so two threads that miss on the same key may both compute it.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestCache {
    public final y15<kg4, String> cache = new y15<>(1000L);
    public final um2.c digesterPool = um2.a(10, new DigestFactory());

    public static final class DigestHolder implements um2.d {
        public final ug8.a stateVerifier;
        public final MessageDigest digest;

        public DigestHolder(MessageDigest messageDigest) {
            ug8.a verifier = new ug8.a();
            this.stateVerifier = verifier;
            this.digest = messageDigest;
        }

        @Override
        public final ug8.a g() {
            return this.stateVerifier;
        }
    }

    public final String computeHexDigest(kg4 key) {
        DigestHolder digestHolder = (DigestHolder) this.digesterPool.acquire();
        String hex;
        try {
            // The digest is handed to the key through b(). digest() then completes the hash and
            // resets the MessageDigest for its next borrower.
            key.b(digestHolder.digest);
            byte[] digestBytes = digestHolder.digest.digest();
            char[] hexChars = w99.b;
            // The shared output buffer is guarded by its own lock
            synchronized (hexChars) {
                for (int i = 0; i < digestBytes.length; i++) {
                    // Each byte becomes two characters, high nibble first: byte 0xAB gives 171,
                    // which selects alphabet entries 10 and 11.
                    int value = digestBytes[i] & 255;
                    int offset = i * 2;
                    char[] alphabet = w99.a_4;
                    hexChars[offset] = alphabet[value >>> 4];
                    hexChars[offset + 1] = alphabet[value & 15];
                }
                hex = new String(hexChars);
            }
        } finally {
            // Returning the holder in finally puts it back in the pool even when hashing throws.
            this.digesterPool.a(digestHolder);
        }
        return hex;
    }

    public final String getHexDigest(kg4 key) {
        String digest;
        synchronized (this.cache) {
            digest = this.cache.a(key);
        }
        if (digest == null) {
            digest = computeHexDigest(key);
        }
        synchronized (this.cache) {
            this.cache.d(key, digest);
        }
        return digest;
    }
}

/*
 * Hands out one crypt algorithm object per CryptHandler.Algorithm value, building it on first
 * request and reusing it from this instance's map afterwards. AES gets an AesCrypt built with the
 * stored key alias, and AES_GCM gets a KeyStoreCrypt that takes no alias.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AlgorithmCache {
    public final Context context;
    public final String keyAlias;
    public final LinkedHashMap algorithmCache;

    public AlgorithmCache(Context context, String keyAlias) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.keyAlias = keyAlias;
        this.algorithmCache = new LinkedHashMap();
    }

    public final CryptAlgorithm getAlgorithm(CryptHandler.Algorithm algorithm) {
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        LinkedHashMap cache = this.algorithmCache;
        Object cached = cache.get(algorithm);
        // A miss builds the object and stores it, so later calls with the same value return that
        // same instance.
        if (cached == null) {
            cached = createAlgorithm(algorithm);
            cache.put(algorithm, cached);
        }
        return (CryptAlgorithm) cached;
    }

    private final CryptAlgorithm createAlgorithm(CryptHandler.Algorithm algorithm) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        switch (algorithm) {
            case AES:
                return new AesCrypt(this.keyAlias);
            case AES_GCM:
                return new KeyStoreCrypt();
            // Any other enum constant fails with NoWhenBranchMatchedException, and nothing is
            // cached for it.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

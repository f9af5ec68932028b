/*
 * Stateless UuidGenerator whose shared instance returns a fresh random UUID on each call, after a
 * non-null check on the library result.
 */
package unnamed;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

/** UUID v4 generator using java.util.UUID.randomUUID(). */
public final class RandomUuidGenerator implements UuidGenerator {
    public static final RandomUuidGenerator instance = new RandomUuidGenerator();

    @Override
    public final UUID next() {
        UUID uuid = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID()");
        return uuid;
    }
}

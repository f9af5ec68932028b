/*
 * Converts an Instant to an OffsetDateTime at offset zero (UTC), keeping the same moment in time.
 */
package unnamed;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public final class InstantConverter {
    public static OffsetDateTime toOffsetDateTime(Instant instant){
        return instant.atOffset(ZoneOffset.UTC);
    }
}

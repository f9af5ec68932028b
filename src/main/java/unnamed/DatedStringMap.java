/*
 * Pairs a timestamp with a string list and an extras map, exposing the map read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DatedStringMap {
    public final Date timestamp;
    public final List<String> values;
    public final Map<String, Object> extras;

    public DatedStringMap(Date timestamp, List values, HashMap extras) {
        this.timestamp = timestamp;
        this.values = values;
        // The unmodifiable wrapper is a view, so later changes to the caller's HashMap still
        // appear; the list and Date are stored as passed.
        this.extras = Collections.unmodifiableMap(extras);
    }
}

/*
 * Holds a small map of metrics. merge copies this snapshot's entries into the other snapshot's
 * map, overwriting matching keys. toString prefixes each key with "metric" before formatting.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MetricsSnapshot extends MeasurementHit {
    public final HashMap metrics = new HashMap(4);

    @Override
    public final void merge(MeasurementHit src) {
        ((MetricsSnapshot) src).metrics.putAll(metrics);
    }

    @Override
    public final String toString() {
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) metrics.entrySet()) {
            // A key of 3 becomes "metric3".
            map.put("metric".concat(String.valueOf(entry.getKey())), entry.getValue());
        }
        return MeasurementHit.formatMap(0, map);
    }
}

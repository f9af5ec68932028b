package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collects analytics dimension values in a map, merges them into another bundle on copy, and
 * prints each key with a dimension prefix.
 */
public final class DimensionBundle extends AnalyticsEventBase {

    public final HashMap dimensions = new HashMap<>(4);

    @Override
    public final void copyTo(AnalyticsEventBase analyticsEventBase) {
        ((DimensionBundle) analyticsEventBase).dimensions.putAll(this.dimensions);
    }

    @Override
    public final String toString() {
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.dimensions.entrySet()) {
            // Keys are turned into strings and prefixed, so key 3 prints as dimension3.
            hashMap.put("dimension".concat(String.valueOf(entry.getKey())), entry.getValue());
        }
        return AnalyticsEventBase.format(0, hashMap);
    }
}

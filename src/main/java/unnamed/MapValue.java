/*
 * A MeasurementHit that carries a HashMap. copyInto merges this map into another MapValue, and
 * toString prints the map.
 */
package unnamed;

import java.util.HashMap;

public final class MapValue extends MeasurementHit {
    public final HashMap map = new HashMap();

    @Override
    public final void copyInto(MeasurementHit target) {
        MapValue mapValue = (MapValue) target;
        Preconditions.checkNotNull(mapValue);
        // The merge keeps the target's other keys and overwrites any key it shares with this map.
        mapValue.map.putAll(this.map);
    }

    @Override
    public final String toString() {
        return MeasurementHit.toDebugString(0, this.map);
    }
}

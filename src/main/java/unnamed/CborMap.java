/*
 * Represents a CBOR map value whose entries come from a sorted map. The constructor computes the
 * nesting depth from every key and value and rejects anything deeper than 8. compareTo orders maps
 * against values of other major types by type number, then by entry count, then entry by entry in
 * the sorted map's iteration order; equals and hashCode rest on the exact class and the entry map,
 * and toString prints an indented multi-line form.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzhf;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CborMap extends CborValue {
    public final CborSortedMap map;
    public final int depth;

    public CborMap(CborSortedMap map) throws zzhf {
        if (map == null) {
            // A null map ends here with a NullPointerException, since throwing null raises one.
            throw null;
        }
        this.map = map;
        Iterator it = map.entrySet().entryIterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int keyDepth = ((CborValue) entry.getKey()).getDepth();
            if (i < keyDepth) {
                i = keyDepth;
            }
            int valueDepth = ((CborValue) entry.getValue()).getDepth();
            if (i < valueDepth) {
                i = valueDepth;
            }
        }
        // Depth is one more than the deepest key or value, so a map whose deepest entry part has
        // depth 3 gets 4, and an empty map gets 1.
        int i2 = i + 1;
        this.depth = i2;
        // Values deeper than 8 are refused here, so 8 is the highest depth any CborMap can carry.
        if (i2 > 8) {
            throw new zzhf("Exceeded cutoff limit for max depth of cbor value");
        }
    }

    @Override
    public final int compareTo(Object o) {
        CborValue other = (CborValue) o;
        int otherType = other.getMajorType();
        // 0xA0: CBOR major type 5 (map)
        int type = CborValue.majorTypeOf((byte) -96);
        if (type != otherType) {
            return type - other.getMajorType();
        }
        // Equal major types mean the other value is also a map, so this cast holds.
        CborSortedMap otherMap = ((CborMap) other).map;
        if (this.map.entryList.size() != otherMap.entryList.size()) {
            return this.map.entryList.size() - otherMap.entryList.size();
        }
        Iterator iterator = this.map.entrySet().entryIterator();
        Iterator it = otherMap.entrySet().entryIterator();
        // Sizes are equal by this point, so both iterators run out together and the first
        // differing key, or else value, decides the order.
        while (iterator.hasNext() || it.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Map.Entry entry2 = (Map.Entry) it.next();
            int keyComparison = ((CborValue) entry.getKey()).compareTo((CborValue) entry2.getKey());
            if (keyComparison != 0) {
                return keyComparison;
            }
            int valueComparison = ((CborValue) entry.getValue()).compareTo((CborValue) entry2.getValue());
            if (valueComparison != 0) {
                return valueComparison;
            }
        }
        return 0;
    }

    @Override
    public final int getDepth() {
        return depth;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class otherClass = o.getClass();
        if (CborMap.class != otherClass) {
            return false;
        }
        CborMap other = (CborMap) o;
        return map.equals(other.map);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(CborValue.majorTypeOf((byte) -96)), map});
    }

    @Override
    public final String toString() {
        CborMapBase map = this.map;
        if (map.isEmpty()) {
            return "{}";
        }
        LinkedHashMap entries = new LinkedHashMap<>();
        Iterator iterator = map.entrySet().entryIterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Nested values print across several lines; putting two spaces after each newline
            // indents them one level under this map's braces.
            entries.put(((CborValue) entry.getKey()).toString().replace("\n", "\n  "),
                    ((CborValue) entry.getValue()).toString().replace("\n", "\n  "));
        }
        EntryFormatter formatter = new EntryFormatter();
        StringBuilder builder = new StringBuilder("{\n  ");
        Iterator entryIterator = entries.entrySet().iterator();
        try {
            JoinHelper.appendEntries(builder, entryIterator, formatter);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return builder.append("\n}").toString();
    }

    @Override
    public final int getMajorType() {
        return CborValue.majorTypeOf((byte) -96);
    }
}

/*
 * Converts plain Java values and SubtitleTrackProto messages into ExprValue trees, recursing
 * through maps, lists and nested track items. Unsupported inputs throw IllegalArgumentException
 * instead of being skipped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter {
    /**
     * null maps to NULL_VALUE; Double, Long and Integer all become a NumberValue through double,
     * so 3 and 3L both give 3.0, while a Long above 2^53 loses precision (9007199254740993L gives
     * 9007199254740992.0); Float, Short and any other type reach the final throw.
     */
    public static ExprValue a(Object obj) {
        if (obj == null) {
            return ExprValue.NULL_VALUE;
        }
        if (obj instanceof String) {
            return new StringHolder((String) obj);
        }
        if (obj instanceof Double) {
            return new NumberValue((Double) obj);
        }
        if (obj instanceof Long) {
            return new NumberValue(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new NumberValue(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new BooleanValue((Boolean) obj);
        }
        if (obj instanceof Map) {
            MapValue mapValue = new MapValue();
            Map map = (Map) obj;
            // Each value is converted before its key is checked, so an unsupported value throws
            // even under a null key; entries with a null key are then dropped, and other keys
            // become text through toString, so key 1 becomes "1".
            for (Object obj2 : map.keySet()) {
                ExprValue value = a(map.get(obj2));
                if (obj2 != null) {
                    if (!(obj2 instanceof String)) {
                        obj2 = obj2.toString();
                    }
                    mapValue.put((String) obj2, value);
                }
            }
            return mapValue;
        } else if (obj instanceof List) {
            ListValue listValue = new ListValue();
            for (Object obj3 : (List) obj) {
                ExprValue value2 = a(obj3);
                // Each converted element is set at the current size, which keeps the source order.
                listValue.set(listValue.size(), value2);
            }
            return listValue;
        } else {
            throw new IllegalArgumentException("Invalid value type");
        }
    }

    public static ExprValue b(SubtitleTrackProto subtitleTrackProto) {
        // A null track gives UNDEFINED_VALUE, unlike a(null), which gives NULL_VALUE.
        if (subtitleTrackProto == null) {
            return ExprValue.UNDEFINED_VALUE;
        }
        // Dispatch is on typeNumber minus one: typeNumber 2 gives a string, 3 a number, 4 a
        // boolean and 5 a named list, while 1 and any other value throw.
        int i = subtitleTrackProto.getTypeNumber() - 1;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
                    }
                    // Children are converted recursively in order, and the resulting list carries
                    // this entry's name.
                    List items = subtitleTrackProto.getItems();
                    ArrayList arrayList = new ArrayList<>();
                    for (SubtitleTrackProto subtitleTrackProto2 : (List<SubtitleTrackProto>) items) {
                        arrayList.add(b(subtitleTrackProto2));
                    }
                    String name = subtitleTrackProto.getName();
                    return new NamedValueList(name, arrayList);
                } else if (subtitleTrackProto.hasUrl()) {
                    return new BooleanValue(subtitleTrackProto.isEnabled());
                } else {
                    return new BooleanValue(null);
                }
            } else if (subtitleTrackProto.hasDuration()) {
                return new NumberValue(subtitleTrackProto.getDuration());
            } else {
                return new NumberValue(null);
            }
        } else if (subtitleTrackProto.hasName()) {
            return new StringHolder(subtitleTrackProto.getUrl());
        } else {
            return ExprValue.EMPTY_VALUE;
        }
    }
}

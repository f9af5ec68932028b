/*
 * Comparator over ScheduledItem timestamps that sorts later times first.
 */
package unnamed;

import java.util.Comparator;

public final class NullableLongComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ScheduledItem o1 = (ScheduledItem) obj;
        ScheduledItem o2 = (ScheduledItem) obj2;
        Long l = o1.timestamp;
        // A null first timestamp always returns -1, and a non-null one against null returns 1. For
        // example, compare(5, 9) returns 1, which puts 9 before 5.
        if (l != null) {
            long jLongValue = l.longValue();
            Long l2 = o2.timestamp;
            if (l2 != null && l2.longValue() < jLongValue) {
                return -1;
            }
            if (l2 != null && l2.longValue() == jLongValue) {
                return 0;
            }
            return 1;
        }
        return -1;
    }
}

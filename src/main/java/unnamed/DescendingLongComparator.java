/*
 * Orders Long values ascending through Long.compare, so 3 sorts before 7. The shared INSTANCE
 * avoids allocating a new comparator.
 */
package unnamed;

import java.util.Comparator;

public final class DescendingLongComparator implements Comparator {
    public static final DescendingLongComparator INSTANCE = new DescendingLongComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Long.compare(((Long) first).longValue(), ((Long) second).longValue());
    }
}

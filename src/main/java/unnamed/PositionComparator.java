/*
 * Orders PositionedEntries entries in ascending order of their target's integer position;
 * Integer.compare avoids the overflow that subtracting two positions could cause.
 */
package unnamed;

import java.util.Comparator;

public final class PositionComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((PositionedEntries.Entry) obj).target.position, ((PositionedEntries.Entry) obj2).target.position);
    }
}

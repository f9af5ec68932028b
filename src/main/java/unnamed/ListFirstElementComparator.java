/*
 * Orders lists by their first elements, cast to ListSortKeys.SortKey; an empty list throws from
 * get(0).
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class ListFirstElementComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        List t1 = (List) first;
        List t2 = (List) second;
        return ((ListSortKeys.SortKey) t1.get(0)).compareTo((ListSortKeys.SortKey) t2.get(0));
    }
}

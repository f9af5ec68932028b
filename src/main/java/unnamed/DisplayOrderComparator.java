/*
 * Orders SortedListModel items by sortKey through ObjectUtils.compareNullable; an item of any
 * other type causes a ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class DisplayOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        SortedListModel.Item q1 = (SortedListModel.Item) o1;
        SortedListModel.Item q2 = (SortedListModel.Item) o2;

        return ObjectUtils.compareNullable(q1.sortKey, q2.sortKey);
    }
}

/*
 * Orders WeightedItem objects by weight with the highest first, and equal weights compare as 0.
 */
package unnamed;

import java.util.Comparator;

public final class DescendingComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Arguments that are not WeightedItem throw ClassCastException.
        WeightedItem first = (WeightedItem)obj;
        WeightedItem second = (WeightedItem)obj2;
        // Weights 5 against 3 return -1, so 5 sorts first.
        if (first.weight() > second.weight()) {
            return -1;
        }
        if (first.weight() < second.weight()) {
            return 1;
        }
        return 0;
    }
}

/*
 * Orders EpgDataModel objects by start date through ObjectUtils.compareNullable; both arguments
 * must be EpgDataModel.
 */
package unnamed;

import java.util.Comparator;

public final class ValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ObjectUtils.compareNullable(((EpgDataModel) o).getStartDate(), ((EpgDataModel) o1).getStartDate());
    }
}

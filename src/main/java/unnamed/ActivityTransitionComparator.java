/*
 * Orders ActivityTransition objects ascending by their v field, breaking ties by their w field.
 */
package unnamed;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ActivityTransition firstTransition = (ActivityTransition) first;
        ActivityTransition secondTransition = (ActivityTransition) second;
        Preconditions.h(firstTransition);
        Preconditions.h(secondTransition);
        int firstPrimary = firstTransition.v;
        int secondPrimary = secondTransition.v;
        // Results are only -1, 0 or 1, and comparing with < instead of subtracting keeps extreme
        // ints from overflowing. For example, v=0,w=5 sorts before v=1,w=0.
        if (firstPrimary != secondPrimary) {
            return firstPrimary < secondPrimary ? -1 : 1;
        }
        int firstSecondary = firstTransition.w;
        int secondSecondary = secondTransition.w;
        if (firstSecondary == secondSecondary) {
            return 0;
        }
        return firstSecondary < secondSecondary ? -1 : 1;
    }
}

/*
 * Abstract Comparator whose nullsFirst returns this comparator wrapped in a ReversedComparator.
 */
package unnamed;

import java.util.Comparator;

public abstract class SafeComparator implements Comparator {

    public SafeComparator nullsFirst() {
        return new ReversedComparator(this);
    }

}

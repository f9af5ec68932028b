/*
 * Orders androidx.media3.ui.a.b items by field b from high to low, then by c and then d in
 * ascending natural order. For example, b values 5 and 2 put the 5 first.
 */
package unnamed;

import java.util.Comparator;

public final class TrackInfoComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object otherObj) {
        androidx.media3.ui.a.b first = (androidx.media3.ui.a.b) obj;
        androidx.media3.ui.a.b second = (androidx.media3.ui.a.b) otherObj;
        int compare = Integer.compare(second.b, first.b);
        if (compare != 0) {
            return compare;
        }
        int compareTo = first.c.compareTo(second.c);
        if (compareTo != 0) {
            return compareTo;
        }
        return first.d.compareTo(second.d);
    }
}

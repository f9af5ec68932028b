/*
 * isEquivalentOrdering is true only for a SortedSet or qna whose comparator equals the given one.
 * zza returns a value fetched through a chain of static fields.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import kotlin.coroutines.Continuation;

public final class OrderingHolder implements pca {
    public static final Continuation[] EMPTY_ARRAY = new Continuation[0];
    public static final OrderingHolder NATURAL_ORDERING = new OrderingHolder();
    public static final OrderingHolder REVERSE_ORDERING = new OrderingHolder();

    public static boolean isEquivalentOrdering(Comparator comparator, Collection collection) {
        // The getClass calls throw NullPointerException on null arguments.
        comparator.getClass();
        collection.getClass();
        Comparator otherComparator;
        if (collection instanceof SortedSet) {
            otherComparator = ((SortedSet) collection).comparator();
            if (otherComparator == null) {
                // A SortedSet with a null comparator uses natural order, so yka.v is compared in
                // its place.
                otherComparator = yka.v;
            }
        } else if (!(collection instanceof qna)) {
            return false;
        } else {
            otherComparator = ((qna) collection).comparator();
        }
        return comparator.equals(otherComparator);
    }

    @Override
    public Object zza() {
        List list = oya.a;
        return ((y1c) w1c.w.v.v).zzb();
    }
}

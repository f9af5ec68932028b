/*
 * Abstract set base that supplies equality and hashing by the Set contract, plus a list view that
 * is built on first use and then cached.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends eea implements Set {

    /**
     * Transient, so after deserialization the field is null and i() builds the list again.
     */
    public transient xea cachedAsList;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equal when the sizes match and this set contains every element of the other; a
        // ClassCastException or NullPointerException from containsAll counts as unequal.
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                if (size() == set.size()) {
                    return containsAll(set);
                }
                return false;
            } catch (ClassCastException | NullPointerException unused) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int hash = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // Sums element hashes with null counting as 0, so {1, 2} hashes to 3 in any iteration
            // order.
            hash += next != null ? next.hashCode() : 0;
        }
        return hash;
    }

    @Override
    public xea i() {
        xea asList = this.cachedAsList;
        if (asList != null) {
            return asList;
        }
        xea createdList = createAsList();
        this.cachedAsList = createdList;
        return createdList;
    }

    public xea createAsList() {
        // Copies the elements into an array, then builds the list from its length and contents.
        Object[] objectArr = toArray(eea.v);
        kea unused = xea.w;
        return xea.q(objectArr.length, objectArr);
    }
}

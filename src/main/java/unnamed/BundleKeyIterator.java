/*
 * Iterates read-only over the key set of the v map in a zzbe and returns each key cast to String.
 * remove always throws UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbe;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final Iterator keys;

    public BundleKeyIterator(zzbe params) {
        Iterator listIterator = params.v.keySet().iterator();
        this.keys = listIterator;
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final Object next() {
        // The cast throws ClassCastException if the map holds a key that is not a String.
        return (String) this.keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}

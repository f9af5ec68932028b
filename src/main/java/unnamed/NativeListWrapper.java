/*
 * Wraps a HashMap as an x6c value that exposes a single native method, hasOwnProperty, by name.
 * Lookups of children fall back to y7c.h instead of null, and equality compares the backing maps'
 * entries.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class NativeListWrapper extends x6c {

    /**
     * Unmodifiable after the static block, so the set of native methods cannot change at run time.
     */
    public static final Map nativeMethods;

    static {
        HashMap hm = new HashMap();
        hm.put("hasOwnProperty", hob.a);
        nativeMethods = Collections.unmodifiableMap(hm);
    }

    public boolean readOnly;

    public NativeListWrapper(HashMap map) {
        readOnly = false;
        // The map goes into the inherited field a, which c, toString and equals all read.
        a = map;
    }

    @Override
    public final x6c b(String key) {
        x6c child = super.b(key);
        // A missing key yields y7c.h, so callers never get null.
        return child == null ? y7c.h : child;
    }

    @Override
    public final boolean g(String key) {
        return nativeMethods.containsKey(key);
    }

    @Override
    public final lgb a(String key) {
        Map map = nativeMethods;
        if (map.containsKey(key)) {
            return (lgb) map.get(key);
        }
        // Any name other than those in nativeMethods throws IllegalStateException.
        throw new IllegalStateException(StringFormatter.concat("Native Method ", key, " is not defined for type ListWrapper."));
    }

    @Override
    public final Iterator e() {
        return d();
    }

    @Override
    public final Object c() {
        return a;
    }

    @Override
    public final String toString() {
        return a.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NativeListWrapper)) {
                return false;
            }
            // Two wrappers are equal when their maps have equal entry sets, whatever their
            // readOnly flags.
            return a.entrySet().equals(((NativeListWrapper) obj).a.entrySet());
        }
        return true;
    }
}

/*
 * c casts its first argument to a key and offers it to an ArrayDeque while holding that deque's
 * monitor.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ArrayDequePool extends y15 {
    public ArrayDequePool(long j) {
        super(j);
    }

    @Override
    public final void c(Object obj, Object obj2) {
        jl5.a key = (jl5.a) obj;
        // A null argument throws NullPointerException here.
        key.getClass();
        ArrayDeque arrayDeque = ((jl5.a) null).b;
        synchronized (arrayDeque) {
            arrayDeque.offer(key);
        }
    }
}

/*
 * Pairs an ArrayDequePool, created with the value 500, with a pooled key wrapper. Key2 instances
 * are reused from one shared deque, and their equality and hash delegate to the wrapped key, so
 * any wrapper matches another wrapper around an equal key.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ModelKeyCache<A, B> {
    public final ArrayDequePool cache = new ArrayDequePool(500L);

    public static final class Key2<A> {
        /**
         * Shared by all Key2 instances; every access is synchronized on the deque itself.
         */
        public static final ArrayDeque pool;

        public A key;

        static {
            // reading the field makes sure KeyUtils is initialised first
            char[] hexChars = KeyUtils.HEX_CHARS;
            pool = new ArrayDeque(0);
        }

        /**
         * Reuses a pooled instance when one is available, else creates one, then stores the key.
         * Only the poll is done under the lock, since an instance taken from the pool is no longer
         * shared.
         */
        public static Key2 obtain(Object key) {
            ArrayDeque arrayDeque = pool;
            Key2 key2;
            synchronized (arrayDeque) {
                key2 = (Key2) arrayDeque.poll();
            }

            if (key2 == null) {
                key2 = new Key2();
            }
            key2.key = key;
            return key2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof Key2) {
                Key2 key2 = (Key2) obj;
                // The wrapped key must be non-null, because both equals and hashCode call methods
                // on it.
                if (this.key.equals(key2.key)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode();
        }
    }
}

package unnamed;

import sun.misc.Unsafe;

public final class UnsafeUtils {
    // Retries the CAS while the field still holds the expected value, so spurious failures do not count.
    public static boolean compareAndSetReference(Unsafe unsafe, AtomicHolder target, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}

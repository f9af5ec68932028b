package unnamed;

import sun.misc.Unsafe;

public final class ReferenceCasHelper {
    // Retries the swap while the field still holds the expected value
    public static boolean compareAndSetReference(Unsafe unsafe, FieldHolder fieldHolder, long offset, Object expected, Object update) {
        do {
            if (UnsafeUtils.compareAndSetReference(unsafe, fieldHolder, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(fieldHolder, offset) == expected);
        return false;
    }
}

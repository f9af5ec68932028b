package unnamed;

import java.util.Comparator;

/**
 * Simple byte array comparator.
 */
public final class ByteArrayComparator implements Comparator {

    /**
     * Orders arrays by length first, then by the first differing (signed) byte value.
     *
     * @return the length difference or the first byte difference, 0 if equal.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        byte[] b1 = (byte[]) o1;
        byte[] b2 = (byte[]) o2;
        if (b1.length != b2.length) {
            return b1.length - b2.length;
        }
        for (int i = 0; i < b1.length; i++) {
            byte d1 = b1[i];
            byte d2 = b2[i];
            if (d1 != d2) {
                return d1 - d2;
            }
        }
        return 0;
    }
}

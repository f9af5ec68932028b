package unnamed;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Java {@link Array} utility functions.
 */
public final class ArrayUtils
{
    /**
     * The {@link Charset} that is used for UTF-8 encoding/decoding.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * A static, empty {@link String} array instance.
     */
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Intersect the two given arrays, returning a new {@link String} array containing, for
     * each element of the first array, the first equal element of the second array.
     *
     * @param setA
     *     The {@link Object} array for the first intersection set.
     * @param setB
     *     The {@link Object} array for the second intersection set. This is the
     *     {@link Array} that intersection elements are copied from.
     *
     * @return Returns a new array containing the intersecting elements of the
     * given input arrays.
     */
    public static Object[] intersect(final Object[] setA, final Object[] setB) {
        // Result order follows setA, and repeats in setA repeat the match. For example,
        // {"a","b","a"} and {"a"} give {"a","a"}.
        final ArrayList<Object> result = new ArrayList<Object>();

        for (Object a : setA) {
            for (Object b : setB) {
                // A null element in setA throws NullPointerException. Null elements in setB are
                // skipped.
                if (a.equals(b)) {
                    result.add(b);
                    break;
                }
            }
        }

        // The result array is a String[], so a non-String match throws ArrayStoreException here.
        return result.toArray((Object[]) Array.newInstance(String.class, result.size()));
    }
}

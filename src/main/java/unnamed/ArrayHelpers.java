/*
 * Static array utilities that each run ParamChecks.checkNotNull on the array first, so a null
 * array fails before any work. They cover membership, null filtering, bounds-checked lookup,
 * copying into a HashSet and conversion to a List shaped by element count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ArrayHelpers extends PlaybackHelper {
    public static boolean contains(Object obj, Object[] objArr) {
        ParamChecks.checkNotNull("<this>", objArr);
        // i stays -1 unless a match is found. A null target is matched by reference, and any other
        // target is compared through its own equals, so null elements are passed to equals as
        // arguments.
        int i = -1;
        if (obj == null) {
            int length = objArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                } else if (objArr[i2] == null) {
                    i = i2;
                    break;
                } else {
                    i2++;
                }
            }
        } else {
            int length2 = objArr.length;
            int i3 = 0;
            while (true) {
                if (i3 >= length2) {
                    break;
                } else if (obj.equals(objArr[i3])) {
                    i = i3;
                    break;
                } else {
                    i3++;
                }
            }
        }
        // For contains("b", {"a", "b"}) the loop stops at index 1, so the result is true. An empty
        // array always gives false.
        return i >= 0;
    }

    public static <T> List<T> filterNotNull(T[] tArr) {
        ParamChecks.checkNotNull("<this>", tArr);
        ArrayList<T> arrayList = new ArrayList<>();
        for (T t : tArr) {
            if (t != null) {
                arrayList.add(t);
            }
        }
        return arrayList;
    }

    public static Object getOrNull(int i, Object[] objArr) {
        ParamChecks.checkNotNull("<this>", objArr);
        // A negative or too-large index gives null instead of an exception, for example index 3 on
        // a 3-element array. A stored null element also gives null.
        if (i < 0 || i >= objArr.length) {
            return null;
        }
        return objArr[i];
    }

    public static final void addAllTo(Object[] objArr, HashSet hashSet) {
        ParamChecks.checkNotNull("<this>", objArr);
        for (Object obj : objArr) {
            hashSet.add(obj);
        }
    }

    public static <T> List<T> toList(T[] tArr) {
        ParamChecks.checkNotNull("<this>", tArr);
        int length = tArr.length;
        // An empty array returns the shared EmptyReadOnlyList, one element goes to
        // ListFactory.listOf, and longer arrays are copied into a new ArrayList.
        if (length != 0) {
            if (length != 1) {
                return new ArrayList<>(new ArrayAsList(tArr, false));
            }
            return ListFactory.listOf(tArr[0]);
        }
        return EmptyReadOnlyList.INSTANCE;
    }
}

/*
 * Kotlin-style list helpers: ArrayLists and read-only lists built from varargs, index ranges, the
 * last index, and shrinking a list to an empty or singleton form by its size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class CollectionUtilsKt extends ListFactory {
    public static ArrayList toArrayListUntyped(Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "elements");
        // An empty array gets a fresh ArrayList without building a wrapper.
        if (objArr.length == 0) {
            return new ArrayList();
        }
        // The array is wrapped as a collection so the ArrayList constructor copies it in one step.
        return new ArrayList(new ArrayAsCollection(objArr, true));
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static <T> ArrayList<T> arrayListOf(T... tArr) {
        Intrinsics.checkNotNullParameter(tArr, "elements");
        if (tArr.length == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(new ArrayAsCollection(tArr, true));
    }

    public static <T> List<T> listOf(T... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "elements");
        // Empty varargs return the shared EmptyList instance instead of a new list.
        return objArr.length > 0 ? PlaybackHelper.asList2(objArr) : EmptyList.INSTANCE;
    }

    public static IntRange2 getIndices(Collection<?> collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        // Size 3 gives 0..2 with step 1, and an empty collection gives 0..-1, which is an empty
        // range.
        return new IntRange2(0, collection.size() - 1, 1);
    }

    /**
     * Size 0 returns EmptyList, size 1 returns a singleton holding the first element, and any
     * larger list is returned as the same instance.
     */
    public static final <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return (List<T>) list;
            }
            return ListFactory.singletonList(list.get(0));
        }
        return EmptyList.INSTANCE;
    }

    public static <T> int getLastIndex(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }
}

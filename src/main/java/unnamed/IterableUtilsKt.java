/*
 * Sequence helpers that copy a sequence into a list or join its elements into one string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class IterableUtilsKt extends SequenceUtilsBase {
    public static <T> List<T> toList(ItemSequence<? extends T> sequence) {
        Iterator<? extends T> it = sequence.iterator();
        // An empty sequence returns the shared EmptyLists.INSTANCE and a single element goes
        // through listOf, so only two or more elements allocate an ArrayList.
        if (!it.hasNext()) {
            return EmptyLists.INSTANCE;
        }
        T next = it.next();
        if (!it.hasNext()) {
            return CountryListKt.listOf(next);
        }
        ArrayList<T> arrayList = new ArrayList<>();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    public static String joinToString(ItemSequence sequence, String separator) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        Iterator it = sequence.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i++;
            // The separator goes before every element except the first, so a, b, c joined with ",
            // " gives "a, b, c"; an empty sequence gives an empty string.
            if (i > 1) {
                sb.append((CharSequence) separator);
            }
            StringAppendUtils.appendElement(sb, next, null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }
}

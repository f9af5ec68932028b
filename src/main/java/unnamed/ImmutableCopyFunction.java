/*
 * Converts a collection into a com.google.common.collect.n produced by its builder. An input that
 * already is one is reused when its o() returns false; anything else is copied element by element
 * with counts. Also offers a helper that logs a JSONException's localized message.
 */
package unnamed;

import com.clevertap.android.sdk.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import kotlin.jvm.functions.Function2;

public final class ImmutableCopyFunction implements Function2 {
    /**
     * The message is appended after whatever the caller already put in sb, and the whole buffer is
     * passed to Logger.v.
     */
    public static void logJsonException(JSONException ex, StringBuilder sb) {
        sb.append(ex.getLocalizedMessage());
        Logger.v(sb.toString());
    }

    @Override
    public Object apply(final Object o) {
        // A null argument gets through the cast but later fails with NullPointerException at
        // iterator().
        final Iterable iterable = (Collection) o;
        final int unused = com.google.common.collect.n.y;
        if (iterable instanceof com.google.common.collect.n) {
            final com.google.common.collect.n existing = (com.google.common.collect.n) iterable;
            // An existing n is returned as is only when o() yields false; otherwise it is rebuilt
            // like any other input.
            if (!existing.o()) {
                return existing;
            }
        }
        final boolean isMultiset = iterable instanceof com.google.common.collect.w;
        // The initial builder size is the size of J() for w inputs, and 11 for anything else.
        com.google.common.collect.n.b builder = new com.google.common.collect.n.b(isMultiset
                ? ((com.google.common.collect.w) iterable).J().size() : 11);
        Objects.requireNonNull(builder.a);
        if (isMultiset) {
            final com.google.common.collect.w multiset = (com.google.common.collect.w) iterable;
            com.google.common.collect.y counts = null;
            // Two w implementations expose a count table (z or x) that is walked by index, without
            // going through entry objects.
            if (multiset instanceof com.google.common.collect.b0) {
                counts = ((com.google.common.collect.b0) multiset).z;
            } else if (multiset instanceof com.google.common.collect.f) {
                counts = ((com.google.common.collect.f) multiset).x;
            }
            if (counts != null) {
                final com.google.common.collect.y target = builder.a;
                target.a(Math.max(target.c, counts.c));
                int index;
                // An index of -1 ends the loop, so a table with c == 0 copies nothing. For c = 3,
                // indices 0, 1 and 2 are visited, then index becomes -1.
                if (counts.c == 0) {
                    index = -1;
                } else {
                    index = 0;
                }
                while (index >= 0) {
                    AudioPacketHelper.checkElementIndex(index, counts.c);
                    final Object element = counts.a[index];
                    // Each element is added together with its count c(index).
                    builder.c(counts.c(index), element);
                    ++index;
                    if (index >= counts.c) {
                        index = -1;
                    }
                }
            } else {
                // Other w inputs are copied through their entry set, adding each entry's element
                // with its count.
                final Set entrySet = multiset.entrySet();
                final com.google.common.collect.y target = builder.a;
                target.a(Math.max(target.c, entrySet.size()));
                final Iterator iterator = multiset.entrySet().iterator();
                while (iterator.hasNext()) {
                    final com.google.common.collect.w.a entry = (com.google.common.collect.w.a) iterator.next();
                    final Object element = entry.a();
                    builder.c(entry.getCount(), element);
                }
            }
        } else {
            // Plain collections add each element once per occurrence, so duplicates are added
            // repeatedly.
            final Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                builder.a(iterator.next());
            }
        }
        return builder.d();
    }
}

/*
 * Holds TimedItem values arranged with ORDERING, together with a duration. EMPTY is a shared empty
 * instance whose duration is 0.
 */
package unnamed;

import java.util.List;

public final class TimedItemList {
    public static final FunctionOrdering ORDERING;
    public static final TimedItemList EMPTY;
    public final com.google.common.collect.z items;
    public final long durationMs;

    static {
        NaturalOrdering naturalOrdering = NaturalOrdering.INSTANCE;
        ItemKeyFunction keyFunction = new ItemKeyFunction();
        naturalOrdering.getClass();
        // Compares items by the key that ItemKeyFunction extracts, in natural order.
        ORDERING = new FunctionOrdering<>(keyFunction, naturalOrdering);
        com.google.common.collect.j.b emptyIterator = com.google.common.collect.j.w;
        EMPTY = new TimedItemList(com.google.common.collect.z.z, 0L);
        Utils.intToKey(0);
        Utils.intToKey(1);
    }

    public TimedItemList(List<TimedItem> list, long durationMs) {
        this.items = com.google.common.collect.j.B(ORDERING, list);
        this.durationMs = durationMs;
    }
}

/*
 * Shared EMPTY instance built from a0.B with count 0. Both accessors return the inherited z_2 map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public final class EmptyMultimap extends com.google.common.collect.k<Object, Object> {
    private static final long serialVersionUID = 0L;
    public static final EmptyMultimap EMPTY = new EmptyMultimap(com.google.common.collect.a0.B, 0);

    public EmptyMultimap(com.google.common.collect.l f, int g) {
        super(f, g);
    }

    /**
     * Deserialization substitutes EMPTY for the freshly read copy, which keeps a single shared
     * instance.
     */
    private Object readResolve() {
        return EMPTY;
    }

    @Override
    public final Map b() {
        return z_2;
    }

    @Override
    public final com.google.common.collect.l<Object, Collection<Object>> h_4() {
        return (com.google.common.collect.l<Object, Collection<Object>>) (com.google.common.collect.l) z_2;
    }
}

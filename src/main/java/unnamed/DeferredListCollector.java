/*
 * Stores values by index into a pre-sized list of cells. On completion it copies them in order
 * into an unmodifiable list and sets that list as the result. Releasing resources drops the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An {@link AggregateTask} that collects each value into a list of cells
 * and publishes them as an unmodifiable list.
 */
public abstract class DeferredListCollector<V, C> extends AggregateTask<V, C> {
    public List<Cell<V>> values;

    public static final class DefaultListCollector<V> extends DeferredListCollector<V, List<V>> {

        public DefaultListCollector(com.google.common.collect.z source) {
            super(source);
        }

    }

    public DeferredListCollector(com.google.common.collect.z source) {
        super(source);
    }

    public static final class Cell<V> {
        public final V value;

        public Cell(V value) {
            this.value = value;
        }
    }

    @Override
    public final void collectValue(int index, V value) {
        // set replaces rather than appends, so values must already have a slot at index; once the
        // list is released, incoming values are ignored.
        final List<Cell<V>> l = values;
        if (l != null) {
            l.set(index, new Cell<>(value));
        }
    }

    @Override
    public final void onAllCollected() {
        final List<Cell<V>> cells = values;
        if (cells != null) {
            int size = cells.size();
            ArgChecks.checkNonNegative(size, "initialArraySize");
            ArrayList result = new ArrayList<>(size);
            for (Cell<V> cell : cells) {
                // Slots that were never filled appear as null, which keeps result positions
                // aligned with collection indices.
                result.add(cell != null ? cell.value : null);
            }
            this.setResult((C) Collections.unmodifiableList(result));
        }

    }

    @Override
    public final void releaseResources(AggregateTask.ReleaseReason reason) {
        super.releaseResources(reason);
        // Clearing values after the parent release turns later collect and completion calls into
        // no-ops.
        values = null;
    }

}

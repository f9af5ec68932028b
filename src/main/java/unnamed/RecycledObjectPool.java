/*
 * Keeps recycled ValueHolder objects in a list used first-in first-out: obtain takes from the
 * front, recycle appends, and a full pool is trimmed by dropping its oldest batch.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Synchronized pool of recycled items.
 * <p>
 * When more than {@value #MAX_POOL_SIZE} items are held, recycling drops the
 * oldest {@value #RECYCLE_BATCH_SIZE} entries.
 */
public final class RecycledObjectPool {

    private static final int MAX_POOL_SIZE   = 50;
    private static final int RECYCLE_BATCH_SIZE = 10;

    /**
     * Static, so all pool instances share one lock.
     */
    public static final Object lock = new Object();

    /**
     * Must hold an ArrayList of ValueHolder; if it is null or another type, the exception is
     * swallowed, obtain returns null and recycle drops the item.
     */
    public Object items;

    public ValueHolder obtain() {
        synchronized (lock) {
            ValueHolder result = null;
            try {
                if (!((ArrayList<ValueHolder>) items).isEmpty()) {
                    result = ((ArrayList<ValueHolder>) items).remove(0);
                }
            } catch (Exception ignored) {
            }
            return result;
        }
    }

    public void recycle(ValueHolder item) {
        synchronized (lock) {
            try {
                int size = ((ArrayList<ValueHolder>) items).size();
                // Example: with 51 items, indices 10 to 50 (41 items) are kept and the new item is
                // added, leaving 42.
                if (size > MAX_POOL_SIZE) {
                    // Trim oldest batch before adding new item
                    ArrayList<ValueHolder> trimmed = new ArrayList<>();
                    for (int i = RECYCLE_BATCH_SIZE; i < size; i++) {
                        trimmed.add((ValueHolder) ((ArrayList<ValueHolder>) items).get(i));
                    }
                    trimmed.add(item);
                    items = trimmed;
                } else {
                    ((ArrayList<ValueHolder>) items).add(item);
                }
            } catch (Exception ignored) {
            }
        }
    }
}

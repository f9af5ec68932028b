/*
 * Wraps a single DataCallback, set once at construction.
 */
package unnamed;

public final class DataHolder {
    public final DataCallback callback;

    public DataHolder(DataCallback dataCallback) {
        this.callback = dataCallback;
    }
}

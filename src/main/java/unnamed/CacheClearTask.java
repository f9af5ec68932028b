/*
 * Supplier whose get flushes listeners on the shared VariableManager and always returns null.
 */
package unnamed;

public final class CacheClearTask implements Supplier {
    public final VariableManager cache;

    public CacheClearTask(VariableManager cache) {
        this.cache = cache;
    }

    @Override
    public final Object get() {
        this.cache.flushListeners();
        return null;
    }
}

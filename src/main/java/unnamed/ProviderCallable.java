/*
 * Synchronizer action that loads the value for one RequestKey from the owning ItemsProvider's
 * store and returns it.
 */
package unnamed;

public final class ProviderCallable implements Synchronizer.Action {
    public final ItemsProvider owner;
    public final RequestKey key;

    public ProviderCallable(ItemsProvider owner, RequestKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object execute() {
        return this.owner.store.load(this.key);
    }
}

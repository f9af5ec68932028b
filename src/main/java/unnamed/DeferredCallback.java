/*
 * Captures a store, an entry, a time and a flag so that running it prepares the entry on the store
 * first, then updates it with the captured time and flag.
 */
package unnamed;

public final class DeferredCallback implements Runnable {
    public final AppInstanceStore owner;
    public final boolean flag;
    public final StoreEntry target;
    public final long time;

    public DeferredCallback(AppInstanceStore appInstanceStore, StoreEntry storeEntry, long time, boolean flag) {
        this.target = storeEntry;
        this.time = time;
        this.flag = flag;
        this.owner = appInstanceStore;
    }

    @Override
    public final void run() {
        this.owner.prepareEntry(this.target);
        this.owner.updateEntry(this.target, this.time, this.flag);
    }
}

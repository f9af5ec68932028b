/*
 * When invoked, writes the record's value to the host's store and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class StoreWriteTask implements Callback {
    public final EffectHost host;
    public final StoreRecord record;

    public StoreWriteTask(EffectHost effectHost, StoreRecord storeRecord) {
        this.host = effectHost;
        this.record = storeRecord;
    }

    @Override
    public final Object invoke() {
        EffectHost host = this.host;
        RecordStore store = host.store;
        // The store and key are read from the host at invocation, so the key in place at that
        // moment is the one used.
        String key = host.key;
        store.write(this.record.value, key);
        return Unit.INSTANCE;
    }
}

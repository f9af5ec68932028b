/*
 * Task holding an AppInstanceStore that, when a() runs, calls the store's l() method; the store
 * must be non-null when the task is built.
 */
package unnamed;

import java.util.Objects;

public final class DeferredTask8 extends o5a {

    public final AppInstanceStore store;

    public DeferredTask8(final AppInstanceStore appInstanceStore, final AppComponent appComponent) {
        super(appComponent);
        Objects.requireNonNull(appInstanceStore);
        this.store = appInstanceStore;
    }

    @Override // unnamed.o5a
    public final void a() {
        this.store.l();
    }
}

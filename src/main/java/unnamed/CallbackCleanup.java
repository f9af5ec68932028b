/*
 * Cancellation hook for social login that removes the callback registered under the login request
 * code from the callback manager's map.
 */
package unnamed;

import kotlin.Unit;

public final class CallbackCleanup implements Callback {
    public final ue0 registry;

    public CallbackCleanup(final gz4 loginManager, final ue0 registry) {
        this.registry = registry;
    }

    @Override
    public final Object invoke(final Object o) {
        final int requestCode = ue0.c.Login.d();
        // This is the same key the provider registers its callback under, so this undoes that
        // registration.
        this.registry.a.remove(Integer.valueOf(requestCode));
        return Unit.INSTANCE;
    }
}

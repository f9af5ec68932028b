/*
 * Supplier whose result is always Kotlin's Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ResultSupplier implements Supplier {
    public final ResultOwner owner;

    public ResultSupplier(ResultOwner resultOwner) {
        this.owner = resultOwner;
    }

    @Override // unnamed.Supplier
    public final Object getResult() {
        // Throws if the owner is null; otherwise the result does not depend on the owner.
        this.owner.getClass();
        return Unit.INSTANCE;
    }
}

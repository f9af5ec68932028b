/*
 * Type 0 yields a new BundleHolder on every get call; any other type yields Kotlin's Unit
 * singleton.
 */
package unnamed;

import kotlin.Unit;

public final class BundleFactory implements Supplier {
    public final int type;

    public BundleFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return new BundleHolder();
            default:
                return Unit.INSTANCE;
        }
    }
}

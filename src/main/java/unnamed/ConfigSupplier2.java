/*
 * Supplies a value chosen by a kind number fixed at construction. Kind 1 yields yzb.w.get().e(),
 * and every other kind wraps the z4c zza() flag in a Boolean.
 */
package unnamed;

import java.util.List;

public final class ConfigSupplier2 implements pca {
    public final int kind;
    public static final ConfigSupplier2 BOOLEAN_SUPPLIER = new ConfigSupplier2(0);
    public static final ConfigSupplier2 LIST_SUPPLIER = new ConfigSupplier2(1);
    /**
     * CONFIG_SUPPLIER has kind 2, which the switch routes to the default branch, so it returns the
     * same Boolean as BOOLEAN_SUPPLIER.
     */
    public static final ConfigSupplier2 CONFIG_SUPPLIER = new ConfigSupplier2(2);

    public ConfigSupplier2(int i) {
        this.kind = i;
    }

    @Override
    public final Object zza() {
        switch (this.kind) {
            case 1:
                List unused = oya.a;
                return yzb.w.get().e();
            // Kinds 0, 2 and any unknown number all land here.
            default:
                return new Boolean(((z4c) x4c.w.v.v).zza());
        }
    }
}

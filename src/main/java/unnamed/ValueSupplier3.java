/*
 * Supplier with two shared instances. Kind 1 returns the value read from ViewModelFactory's
 * supplier. Any other kind returns FeatureFlags.isEnabled from RequestProvider, boxed as a
 * Boolean.
 */
package unnamed;

import java.util.List;

public final class ValueSupplier3 implements ValueSupplier2, FlagValueSupplier {
    public static final ValueSupplier3 VALUE_SUPPLIER = new ValueSupplier3(1);
    public static final ValueSupplier3 FLAG_SUPPLIER = new ValueSupplier3(2);
    public final int kind;

    public ValueSupplier3(int kind) {
        this.kind = kind;
    }

    @Override
    public Object supply() {
        int kind = this.kind;
        Object result;
        switch (kind) {
            case 1:
                List unmodifiableList = SharedLists.DEFAULT;
                result = ViewModelFactory.supplier.get().readValue();
                break;
            // FLAG_SUPPLIER's kind 2 lands here, as does any kind other than 1.
            default:
                FeatureFlags flags = ((FeatureFlags) RequestProvider.INSTANCE.provider.value);
                boolean enabled = flags.isEnabled();
                result = new Boolean(enabled);
                break;
        }
        return result;
    }
}

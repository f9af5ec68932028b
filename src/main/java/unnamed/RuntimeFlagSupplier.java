/*
 * Supplies the long value from SingletonProvider5 as an Integer.
 */
package unnamed;

import java.util.List;

public final class RuntimeFlagSupplier implements ValueSupplier2 {
    public static final RuntimeFlagSupplier INSTANCE = new RuntimeFlagSupplier();

    @Override
    public final Object supply() {
        List list = FlagRegistry.FLAGS;
        // The narrowing cast keeps only the low 32 bits, so longs outside int range wrap.
        return Integer.valueOf((int) SingletonProvider5.INSTANCE.get().getLongValue());
    }
}

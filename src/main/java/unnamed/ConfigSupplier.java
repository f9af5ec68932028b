/*
 * Singleton supplier whose get returns whatever create() yields on the object currently held by
 * ViewModelFactory.instance.
 */
package unnamed;

import java.util.List;

public final class ConfigSupplier implements ValueSupplier2 {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        List values = ConfigDefaults.values;
        return ViewModelFactory.instance.get().create();
    }
}

/*
 * An object source whose get asks the ProviderFactory to create a value on each call. The Type
 * constructor argument is neither stored nor used.
 */
package unnamed;

import java.lang.reflect.Type;

public final class ProviderGetter implements ObjectSource {
    public final ProviderFactory provider;

    public ProviderGetter(ProviderFactory provider, Type type) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return provider.create();
    }
}

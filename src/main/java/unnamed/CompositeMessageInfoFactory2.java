/*
 * Combines AdapterFactory2 instances so that a class is handled by the first factory that reports
 * support for it. supportsClass and getAdapter walk the array in the same order, so both agree on
 * which factory answers.
 */
package unnamed;

public final class CompositeMessageInfoFactory2 implements AdapterFactory2 {
    public final AdapterFactory2[] factories;

    @Override // unnamed.AdapterFactory2
    public final boolean supportsClass(Class cls) {
        // Only indices 0 and 1 are consulted, so the array must hold at least two factories or
        // this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].supportsClass(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.AdapterFactory2
    public final AdapterBinding getAdapter(Class cls) {
        AdapterFactory2[] adapterFactories = this.factories;
        int i = 0;
        while (i < 2) {
            AdapterFactory2 adapterFactory = adapterFactories[i];
            if (adapterFactory.supportsClass(cls)) {
                return adapterFactory.getAdapter(cls);
            }
            i++;
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    public CompositeMessageInfoFactory2(AdapterFactory2... adapterFactories) {
        this.factories = adapterFactories;
    }
}

/*
 * Each get call reads a fresh AppConfig from the provider and wraps it in a new ValueLoader.
 */
package unnamed;

public final class ValueLoaderFactory implements ValueFactory {
    public final ValueProvider<AppConfig> provider;

    public ValueLoaderFactory(ValueProvider<AppConfig> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        AppConfig config = provider.get();
        return new ValueLoader(config);
    }
}

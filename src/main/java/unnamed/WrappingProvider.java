/*
 * Provider that fetches a Dependency on every get and returns it wrapped in a new
 * WrappedDependency; the factory argument is not stored.
 */
package unnamed;

public final class WrappingProvider implements Provider3 {
    public final Provider<Dependency> provider;

    public WrappingProvider(TextEncoder factory, Provider<Dependency> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Dependency dependency = this.provider.get();
        return new WrappedDependency(dependency);
    }
}

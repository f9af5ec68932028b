/*
 * Produces a new ServiceImpl on each get, wrapping the factory's stored value, which must be a
 * Provider2 or the cast fails.
 */
package unnamed;

public final class DependencyProvider2 implements ValueConsumer {

    public final ConstantFactory factory;

    public DependencyProvider2(ConstantFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        Provider2 provider2 = (Provider2) this.factory.value;
        return new ServiceImpl(provider2);
    }
}

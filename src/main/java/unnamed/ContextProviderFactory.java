/*
 * Provider that builds a new Client from the module's firstDependency each time get is called.
 */
package unnamed;

public final class ContextProviderFactory implements Provider3 {

    public final ServiceBundle module;

    public ContextProviderFactory(ServiceBundle module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new Client(module.firstDependency);
    }
}

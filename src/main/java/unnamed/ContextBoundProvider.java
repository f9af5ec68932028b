/*
 * Provider that builds a new ContextBoundObject on each get. It pairs the constant Context held by
 * one provider with a dependency fetched from the other provider at call time.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements Provider {
    public final ConstantProvider contextProvider;
    public final DependencyProvider dependencyProvider;

    public ContextBoundProvider(ConstantProvider constantProvider, DependencyProvider dependencyProvider) {
        this.contextProvider = constantProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new ContextBoundObject((Context) this.contextProvider.value, (Dependency) this.dependencyProvider.get());
    }
}

/*
 * Chooses the transition for a loaded resource. Memory-cache hits and resources that are not the
 * first get none; any other resource gets a single lazily created MemoryTransition that is reused
 * by later calls.
 */
package unnamed;

public final class LazyTransitionFactory<R> implements TransitionFactory<R> {

    public final Placeholder placeholder;
    public MemoryTransition memoryTransition;

    public LazyTransitionFactory() {
        Placeholder placeholder = new Placeholder();
        this.placeholder = placeholder;
    }

    @Override
    public final Transition2<R> getTransition(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits and every resource after the first get the shared NoTransition.
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return (Transition2<R>) NoTransition.INSTANCE;
        }
        // Created on first need and then returned to every later qualifying call.
        if (memoryTransition == null) {
            memoryTransition = new MemoryTransition();
        }
        return (Transition2<R>) memoryTransition;
    }

    public static final class Placeholder {
    }
}

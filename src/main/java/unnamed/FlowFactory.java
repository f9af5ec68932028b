/*
 * Builds a Flow3 of T and Y from a given LoaderRegistry.
 */
package unnamed;

public interface FlowFactory<T, Y> {

    Flow3<T, Y> createFlow(LoaderRegistry registry);
}

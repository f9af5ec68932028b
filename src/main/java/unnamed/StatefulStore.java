/*
 * StateStore that can also produce a copy of itself and expose an ElementContext.
 */
package unnamed;

public interface StatefulStore<S> extends StateStore<S> {
    StatefulStore<S> copyState();

    ElementContext getStateHolder();
}

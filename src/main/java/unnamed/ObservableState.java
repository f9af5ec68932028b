/*
 * An abstract observable of V that adds nothing to AbstractObservable.
 */
package unnamed;

public abstract class ObservableState<V> extends AbstractObservable<V> {
}

/*
 * Abstract FutureBase subtype that adds no members of its own.
 */
package unnamed;

public abstract class TypedFuture<V> extends FutureBase<V> {}

/*
 * BaseFuture.Impl subclass that adds nothing of its own.
 */
package unnamed;

public final class ValueFuture<V> extends BaseFuture.Impl<V> {
}

/*
 * Observer whose error callback b hands each throwable straight to the wrapped downstream y74.
 */
package unnamed;

public final class ErrorForwardingObserver extends me4 {
    public final y74 downstream;

    public ErrorForwardingObserver(y74 errorNotifier) {
        downstream = errorNotifier;
    }

    @Override
    public final void b(Throwable throwable) {
        downstream.b(throwable);
    }
}

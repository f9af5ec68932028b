/*
 * Adapts a Callback to Consumer3: each accepted value is null-checked and then passed to the
 * stored callback's apply.
 */
package unnamed;

public final class ConsumerAdapter implements Consumer3 {
    /**
     * Held as Object and cast on every accept, so anything that is not a Callback fails there with
     * ClassCastException.
     */
    public final Object functionRef;

    public ConsumerAdapter(Object callback) {
        functionRef = callback;
    }

    @Override
    public final void accept(Object p0) {
        Checks.checkNotNull("", p0);
        ((Callback) this.functionRef).apply(p0);
    }
}

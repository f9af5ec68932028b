/*
 * Captures one call to AppInstanceStore.dispatch with all of its arguments, so the call can run
 * later as a Runnable.
 */
package unnamed;

public final class DeferredInvocation implements Runnable {
    public final String tag;
    public final String name;
    public final Object payload;
    public final long timestamp;
    public final AppInstanceStore target;

    public DeferredInvocation(final AppInstanceStore target, final String tag, final String name, final Object payload, final long timestamp) {
        this.tag = tag;
        this.name = name;
        this.payload = payload;
        this.timestamp = timestamp;
        this.target = target;
    }

    public final void run() {
        // The argument order differs from the constructor's: timestamp first, then payload, tag
        // and name.
        this.target.dispatch(this.timestamp, this.payload, this.tag, this.name);
    }
}

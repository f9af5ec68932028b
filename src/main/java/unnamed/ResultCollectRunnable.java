/*
 * Adds a provider to a shared collector under the collector's lock. While b is null, the provider
 * itself is queued in a; otherwise its value is fetched with get and added to b.
 */
package unnamed;

public final class ResultCollectRunnable implements Runnable {
    public final nj4 collector;
    public final c07 future;

    public ResultCollectRunnable(nj4 collector, c07 future) {
        this.collector = collector;
        this.future = future;
    }

    @Override
    public final void run() {
        nj4 registeredComponentSet = this.collector;
        c07 provider = this.future;
        synchronized (registeredComponentSet) {
            if (registeredComponentSet.b == null) {
                registeredComponentSet.a.add(provider);
            } else {
                registeredComponentSet.b.add(provider.get());
            }
        }
    }
}

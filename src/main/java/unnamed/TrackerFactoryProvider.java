/*
 * Builds a new qz8 on every get, pairing fresh sh and o5b instances with the current value from
 * each of the three injected providers. Nothing is cached, so each call creates separate objects.
 */
package unnamed;

public final class TrackerFactoryProvider implements tm2 {
    public final am9 dispatcherProvider;
    public final nx1 httpClientProvider;
    public final r59 repositoryProvider;

    public TrackerFactoryProvider(nx1 httpClientProvider, r59 repositoryProvider, am9 dispatcherProvider) {
        this.httpClientProvider = httpClientProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // unnamed.tm2
    public final Object get() {
        return new qz8(new sh(), new o5b(), (gn7) this.httpClientProvider.get(), (q59) this.repositoryProvider.get(), (zl9) this.dispatcherProvider.get());
    }
}

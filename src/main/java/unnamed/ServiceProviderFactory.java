/*
 * Builds a new ServiceProvider on every get, pulling a value from each of its two providers.
 */
package unnamed;

public final class ServiceProviderFactory implements ValueConsumer {

    public final Provider<SessionSource> sessionProvider;

    public final Provider<SettingsSource> settingsProvider;

    public ServiceProviderFactory(Provider<SessionSource> provider, Provider<SettingsSource> provider2) {
        this.sessionProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public final Object get() {
        // The session is fetched before the settings, so any side effects of the two providers
        // happen in that order.
        SessionSource session = this.sessionProvider.get();
        SettingsSource settings = this.settingsProvider.get();
        return new ServiceProvider(session, settings);
    }
}

/*
 * Supplies the AppStateStore from the module's appStateStore provider, after passing it through
 * SocialShareHelper.requireNonNullComponent.
 */
package unnamed;

public final class ProviderFactory implements InstanceProvider {
    public final ServiceProviders module;

    public ProviderFactory(ServiceProviders serviceProviders) {
        this.module = serviceProviders;
    }

    @Override
    public final Object get() {
        AppStateStore appStateStore = this.module.appStateStore.get();
        SocialShareHelper.requireNonNullComponent(appStateStore);
        return appStateStore;
    }
}

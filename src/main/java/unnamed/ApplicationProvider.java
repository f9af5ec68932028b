/*
 * Supplies the Application instance from the shared ServiceProviders: each get() reads
 * providers.application, passes it to requireNonNullComponent, then returns it.
 */
package unnamed;

import android.app.Application;

public final class ApplicationProvider implements b07 {
    public final ServiceProviders providers;

    public ApplicationProvider(ServiceProviders serviceProviders) {
        this.providers = serviceProviders;
    }

    @Override
    public final Object get() {
        Application application = this.providers.application.get();
        SocialShareHelper.requireNonNullComponent(application);
        return application;
    }
}

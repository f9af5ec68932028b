/*
 * On each get call, fetches the analytics client's ServiceChannel from the injected module and
 * passes it through requireNonNullComponent before returning it.
 */
package unnamed;

public final class PlayerProvider implements InstanceProvider {
    public final ServiceProviders module;

    public PlayerProvider(ServiceProviders serviceProviders) {
        this.module = serviceProviders;
    }

    @Override
    public final Object get() {
        ServiceChannel serviceChannel = this.module.analyticsClient.get();
        SocialShareHelper.requireNonNullComponent(serviceChannel);
        return serviceChannel;
    }
}

/*
 * Provider that returns the component's current retryPolicy value after passing it through
 * SocialShareHelper.requireNonNullComponent.
 */
package unnamed;

public final class DependencyProvider implements b07 {
    public final ServiceProviders component;

    public DependencyProvider(ServiceProviders serviceProviders) {
        this.component = serviceProviders;
    }

    @Override
    public Object get() {
        Object obj = this.component.retryPolicy.get();
        SocialShareHelper.requireNonNullComponent(obj);
        return obj;
    }
}

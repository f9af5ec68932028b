/*
 * Each call to get returns the holder's current root object, cast to ProvidedDependency and passed
 * through requireNonNullProvides first.
 */
package unnamed;

public final class SingletonProvider implements Provider3 {
    public final ItemBinding holder;

    public SingletonProvider(ItemBinding holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        ProvidedDependency instance = (ProvidedDependency) this.holder.root;
        SocialShareHelper.requireNonNullProvides(instance);
        return instance;
    }
}

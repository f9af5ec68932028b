/*
 * Holds a ListFactory and a StateInFactory and keeps one shared instance made at class load. That
 * instance is built by reflection only when MainLooperChecker reports a main looper, and any
 * failure leaves it null.
 */
package unnamed;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class ComponentsHolder {
    public static final ComponentsHolder components;
    public final ListFactory logger;
    public final StateInFactory executor;

    static {
        ComponentsHolder componentsHolder = null;
        if (MainLooperChecker.isMainLooperAvailable()) {
            try {
                componentsHolder = (ComponentsHolder) AndroidComponentsImpl.class.getConstructor(null).newInstance(null);
            } catch (Throwable ignored) {
            }
        }
        components = componentsHolder;
    }

    public ComponentsHolder(ListFactory listFactory, StateInFactory stateInFactory) {
        this.logger = listFactory;
        this.executor = stateInFactory;
    }
}

package unnamed;

import android.content.ComponentName;

/**
 * Keeps the three values together; each field is final and set only here.
 */
public final class ServiceBinding {

    public final vy3 service;

    public final ql1 executor;

    public final ComponentName componentName;

    public ServiceBinding(vy3 service, ql1 executor, ComponentName componentName) {
        this.service = service;
        this.executor = executor;
        this.componentName = componentName;
    }
}

/*
 * Provider that builds a new AppConfig bound to the impressions store file name on each get call,
 * using the application from the injected provider.
 */
package unnamed;

import android.app.Application;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class ImpressionStoreFactory implements Provider3 {
    public final MainExecutor module;
    public final InstanceProvider<Application> applicationProvider;

    public ImpressionStoreFactory(MainExecutor store, InstanceProvider<Application> factory) {
        this.module = store;
        this.applicationProvider = factory;
    }

    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        MainExecutor module = this.module;
        // Throws NullPointerException if the module is null, before the store is built.
        module.getClass();
        return new AppConfig(application, "fiam_impressions_store_file");
    }
}

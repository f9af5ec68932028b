/*
 * On each get() call, supplies a new AppConfig tied to the application and to the store file name
 * "rate_limit_store_file"; nothing is cached here.
 */
package unnamed;

import android.app.Application;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class RateLimitStoreProvider implements Provider3 {
    public final MainExecutor module;
    public final InstanceProvider<Application> applicationProvider;

    public RateLimitStoreProvider(MainExecutor mainExecutor, InstanceProvider<Application> provider) {
        this.module = mainExecutor;
        this.applicationProvider = provider;
    }

    @Override
    public final Object get() {
        Application application = this.applicationProvider.get();
        // The module is only null-checked, so a missing module throws NullPointerException before
        // the config is built.
        this.module.getClass();
        return new AppConfig(application, "rate_limit_store_file");
    }
}

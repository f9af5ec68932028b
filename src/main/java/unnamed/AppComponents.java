/*
 * Holds the app configuration, the Android application and the logger, all fixed at construction,
 * along with a mutable form handler that starts out null.
 */
package unnamed;

import android.app.Application;

public final class AppComponents {
    public final AppConfig config;
    public final Application application;
    public final Logger5 logger;

    public ConfigValue2 formHandler;

    public AppComponents(AppConfig config, Application application, Logger5 logger) {
        this.config = config;
        this.application = application;
        this.logger = logger;
    }
}

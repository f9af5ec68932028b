/*
 * Builds a map describing an app for analytics. It first makes sure the owner's data store is
 * initialized, then looks the package up there. The platform, the package name and a fixed version
 * number are always filled in. The version name, version code and dynamite version are added only
 * when a stored record exists, and the name only when it is non-null.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    public final LogHost owner;
    public final String packageName;

    public AppMetadataCallable(LogHost owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        LogHost owner = this.owner;
        AppDataStore dataStore = owner.engine.dataStore;
        // Initialization has to happen before getApp reads the store.
        AnalyticsHost.ensureInitialized(dataStore);
        String packageName = this.packageName;
        AppRecord app = dataStore.getApp(packageName);
        HashMap map = new HashMap<>();
        map.put("platform", "android");
        map.put("package_name", packageName);
        owner.runtime.config.getVersion();
        map.put("gmp_version", 130000L);
        // An unknown package still yields the three base entries.
        if (app != null) {
            String appVersion = app.getAppVersion();
            if (appVersion != null) {
                map.put("app_version", appVersion);
            }
            map.put("app_version_int", app.getAppVersionCode());
            map.put("dynamite_version", app.getDynamiteVersion());
        }
        return map;
    }
}

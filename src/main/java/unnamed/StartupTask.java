/*
 * Runs one of two startup jobs chosen by kind. Kind 0 treats the target as a Context and loads
 * client configuration on a worker thread, waiting up to 30 seconds. It turns the loaded pair into
 * an AppInitializedInfo with geo data, an initialized flag and the configuration, and saves any
 * recommended settings. Any other kind treats the target as a CleverTapAPI instance. It reads
 * stored "App Launched" details from preferences and from the user-event table, then reloads the
 * network-info reporting flag into the device info holder and returns null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.zentevia.asiaplay.cloud.model.GeoInfo;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlGeoInfo;
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;

public final class StartupTask implements Callable {
    public final int kind;
    public final Object target;

    public StartupTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Context context = (Context)this.target;
                // A fresh cached pool runs the single FutureTask. Calling shutdown right after
                // submit lets the worker finish that task while refusing new ones.
                ExecutorService executor = Executors.newCachedThreadPool();
                ClientConfigLoader loader = new ClientConfigLoader(context, 0);
                FutureTask<ColorPair> futureTask = new FutureTask(loader::load);
                executor.submit(futureTask);
                executor.shutdown();
                ColorPair rsp = null;
                try {
                    // A failure, interruption or timeout only prints the stack trace and leaves
                    // rsp null. The code below then yields an info with no geo data, isInitialized
                    // false and no configuration.
                    rsp = (ColorPair)futureTask.get(30, TimeUnit.SECONDS);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                }

                AppInitializedInfo info = new AppInitializedInfo();
                // rsp.first holds the GqlClientConfigurations and rsp.second the initialized flag.
                // Only the territory and public IP are copied into GeoInfo, and countryName stays
                // null.
                GqlGeoInfo gqlGeoInfo = rsp != null && rsp.first != null ? ((GqlClientConfigurations)rsp.first).geo : null;
                GeoInfo geoInfo = null;
                if (gqlGeoInfo != null) {
                    geoInfo = new GeoInfo();
                    geoInfo.isoCode = gqlGeoInfo.territory;
                    geoInfo.publicIp = gqlGeoInfo.publicIp;
                    geoInfo.countryName = null;
                }
                info.geoInfo = geoInfo;
                // When rsp is present, rsp.second must be non-null, because it is unboxed to a
                // boolean here.
                info.isInitialized = rsp != null ? (Boolean)rsp.second : false;
                info.gqlClientConfigurations = rsp != null ? (GqlClientConfigurations)rsp.first : null;
                GqlClientConfigurations cc = rsp != null ? (GqlClientConfigurations)rsp.first : null;
                // Recommended settings are saved only when the configurations exist and carry a
                // recommended block.
                if (cc != null) {
                    if (cc.recommended != null) {
                        RecommendedConfigManager.Companion.getInstance();
                        GqlRecommendedConfigurations gqlRecommended = cc.recommended;
                        RecommendedConfigManager.saveRecommended(context, gqlRecommended);
                    }
                }

                return info;
            }
            default: {
                // The event store and its config, and later the device info holder, are reached
                // through the api's fields b_3.o.E and b_3.c.
                CleverTapAPI api = (CleverTapAPI)this.target;
                LocalEventStore store = api.b_3.o.E;
                CleverTapInstanceConfig config = store.config;
                try {
                    if (config.isPersonalizationEnabled()) {
                        // The default instance uses the preferences file "local_events". Other
                        // instances append a colon and their account id, for example
                        // "local_events:abc" for account "abc", so each account keeps separate
                        // stored events.
                        String cacheKey = config.isDefaultInstance() ? "local_events" : "local_events:" + config.getAccountId();
                        Context appContext = store.context;
                        String key;

                        String storedValue;
                        // Only for the default instance, a value missing under the prefixed key
                        // falls back to the plain "App Launched" key.
                        if (config.isDefaultInstance()) {
                            key = store.eventPrefsKey("App Launched");
                            storedValue = PrefsUtils.getPreferences(appContext, cacheKey)
                                    .getString(key, null);
                            if (storedValue == null) {
                                storedValue = PrefsUtils.getPreferences(appContext, cacheKey)
                                        .getString("App Launched", null);
                            }
                        } else {
                            key = store.eventPrefsKey("App Launched");
                            storedValue = PrefsUtils.getPreferences(appContext, cacheKey)
                                    .getString(key, null);
                        }

                        // The stored value is read as three integers separated by '|', such as
                        // "3|100|200". Fewer parts or non-numeric text throws, and the catch below
                        // logs the error without stopping the task.
                        if (storedValue != null) {
                            String[] parts = storedValue.split("\\|");
                            Integer.parseInt(parts[0]);
                            Integer.parseInt(parts[1]);
                            Integer.parseInt(parts[2]);
                        }
                    }
                } catch (Throwable localErr) {
                    config.getLogger()
                            .verbose(config.getAccountId(), "Failed to retrieve local event detail", localErr);
                }

                // The user-event table is queried by device id plus normalized event name, so only
                // this device's "App Launched" row can match.
                String deviceId = store.deviceInfo.getDeviceId();
                String eventName = "App Launched";
                String normalizedEventName = store.normalizeEventName(eventName);
                UserEventDao eventDao = store.databaseManager.loadDatabase(store.context)
                        .userEventDao();
                String table = eventDao.table.getName();

                try {
                    Cursor c = eventDao.dbHelper.getReadableDatabase()
                            .query(table, null, "deviceID = ? AND normalizedEventName = ?", new String[]{deviceId, normalizedEventName}, null, null, null, null);
                    if (c != null) {
                        // A read error closes the cursor quietly with that error attached and is
                        // rethrown to the outer catch, which logs it. On success the cursor is
                        // closed normally.
                        try {
                            if (c.moveToFirst()) {
                                c.getString(c.getColumnIndexOrThrow("eventName"));
                                c.getString(c.getColumnIndexOrThrow("normalizedEventName"));
                                c.getLong(c.getColumnIndexOrThrow("firstTs"));
                                c.getLong(c.getColumnIndexOrThrow("lastTs"));
                                c.getInt(c.getColumnIndexOrThrow("count"));
                                c.getString(c.getColumnIndexOrThrow("deviceID"));
                            }
                        } catch (Throwable readErr) {
                            ValueKind.closeQuietly(c, readErr);
                            throw readErr;
                        }
                        c.close();
                    }
                } catch (Exception ex) {
                    eventDao.logger.verbose("Could not fetch records out of database " + table + ".", ex);
                }

                DeviceInfoHolder deviceInfo = api.b_3.c;
                Context deviceContext = deviceInfo.context;
                CleverTapInstanceConfig deviceConfig = deviceInfo.config;
                // The stored NetworkInfo preference is copied into networkInfoReportingEnabled
                // before update() is called on the same holder.
                boolean networkInfoEnabled = PrefsUtils.getBooleanFromPrefs(deviceContext, deviceConfig, "NetworkInfo");
                deviceConfig.getLogger()
                        .verbose(deviceConfig.getAccountId(), "Setting device network info reporting state from storage to " + networkInfoEnabled);
                deviceInfo.networkInfoReportingEnabled = networkInfoEnabled;
                api.b_3.c.update();
                return null;
            }
        }
    }
}

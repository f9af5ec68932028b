/*
 * Decides whether to fetch one app setting flag and, when every check passes, stores the result.
 * When run, the task stops early if CrashReporter reports UserSettingsManager as crashing, then
 * requires UserSettingsManager.f.a() to pass. It then loads the SDK's app settings for the current
 * application ID. Only when auto event setup is enabled there and an advertiser ID is available
 * does it send a Graph request for the "app" path. The returned flag and the constructor timestamp
 * are written into the shared UserSettingsManager.g object, which is then passed to k.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.UserSettingsManager;

import org.json.JSONObject;

public final class AutoEventSetupTask implements Runnable {

    /**
     * The value given to the constructor, not the time run() executes, is what gets stored next to
     * the fetched flag.
     */
    public final long timestampMillis;

    public AutoEventSetupTask(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    @Override
    public void run() {
        long timestamp = this.timestampMillis;

        UserSettingsManager userSettingsManager = UserSettingsManager.INSTANCE;
        // Returning here also skips the reset of UserSettingsManager.c further down.
        if (CrashReporter.isCrashing(UserSettingsManager.class)) {
            return;
        }

        try {
            if (UserSettingsManager.f.a()) {
                SdkSettingsProvider sdkSettingsProvider = SdkSettingsProvider.INSTANCE;
                String applicationId = FacebookSdk.getApplicationId();

                SdkSettings settings = SdkSettingsProvider.getAppSettings(applicationId, false);
                // Null settings or a disabled flag end the task without a request.
                if (settings != null && settings.autoEventSetupEnabled) {
                    Context context = FacebookSdk.getApplicationContext();
                    AttributionIdentifiers id = ((AttributionIdentifiers.a) null).a(context);
                    String advertiserId = id != null ? id.a() : null;
                    // With no advertiser ID, no request is sent and nothing is stored.
                    if (advertiserId != null) {
                        Bundle parameters = new Bundle();
                        parameters.putString("advertiser_id", advertiserId);
                        parameters.putString("fields", "auto_event_setup_enabled");
                        GraphRequest graphRequest = GraphRequest.Companion_2.newGraphPathRequest(
                                null,
                                "app",
                                null);
                        graphRequest.setParameters(parameters);
                        JSONObject jsonObject = graphRequest.executeAndWait().getJSONObject();

                        if (jsonObject != null) {
                            UserSettingsManager.a data = UserSettingsManager.g;
                            // A missing or non-boolean field reads as false, so an incomplete
                            // response still stores a definite value.
                            boolean autoEventSetupEnabled = jsonObject.optBoolean("auto_event_setup_enabled", false);
                            data.c = autoEventSetupEnabled;
                            data.d = timestamp;
                            userSettingsManager.k(data);
                        }
                    }
                }
            }
            // Reached on normal completion whether or not a request was made; a thrown exception
            // jumps past it to the catch.
            UserSettingsManager.c.set(false);
        } catch (Throwable th) {
            // Any throwable, including failures from the blocking network call, is reported under
            // UserSettingsManager and is not rethrown out of run().
            CrashReporter.report(th, UserSettingsManager.class);
        }
    }
}

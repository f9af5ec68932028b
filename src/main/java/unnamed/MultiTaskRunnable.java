/*
 * Runs one of four unrelated tasks, picked by the kind code given at construction, with target
 * cast to the type that task needs. Kind 0 turns a player activity's pending seek requests into an
 * analytics event and a progress update. Kind 1 posts a Graph request about app indexing and
 * updates the static state of SessionIdentity. Kind 2 only calls getClass() on its target, and any
 * other kind rebinds the current HotPickCarousel item.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Picks the branch in run(): 0, 1 and 2 have their own cases and every other value takes the
     * default.
     */
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                // Reports and applies the accumulated 10-second seek requests.
                BasePlayerActivity basePlayerActivity = (BasePlayerActivity) this.target;
                int i = BasePlayerActivity.INITIAL_FLAG;
                // Once the activity is destroyed nothing is sent and requestCount is left as it
                // is.
                if (!PageLifeUtils.isActivityDestroyed(basePlayerActivity)) {
                    // requestCount is signed: positive means forward and negative means back, and
                    // its absolute value is the step count. Example: -3 sends the back event and
                    // calls updatePlaybackProgress(false, 3).
                    if (basePlayerActivity.requestCount != 0) {
                        int i2 = basePlayerActivity.requestCount;
                        if (1 <= i2) {
                            z = true;
                        }
                        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                        eventBundleBuilder.setItemId(basePlayerActivity.getContentId());
                        eventBundleBuilder.setItemVariant(basePlayerActivity.getPlatformName());
                        eventBundleBuilder.setItemName(basePlayerActivity.getEpisodeId());
                        String str = "Play10secForwardEvent";
                        if (!z) {
                            str = "Play10secBackEvent";
                        }
                        eventBundleBuilder.sendEvent(basePlayerActivity.getApplicationContext(), str);
                        basePlayerActivity.updatePlaybackProgress(z, Math.abs(basePlayerActivity.requestCount));
                    }
                    // Reset after every flush, so the next run reports only the requests made
                    // since this one.
                    basePlayerActivity.requestCount = 0;
                    return;
                }
                return;
            case 1:
                // Asks the Graph API whether app indexing is enabled for the given application.
                String str2 = (String) this.target;
                // Skipped when CrashReporter has already marked SessionIdentity as crashed; any
                // throwable inside is reported against that class and not passed on.
                if (!CrashReporter.isCrashed(SessionIdentity.class)) {
                    try {
                        Bundle bundle = new Bundle();
                        Context applicationContext = FacebookSdk.getApplicationContext();
                        DeviceIdentifiers deviceIdentifiers = ((DeviceIdentifiers.Factory) null).create(applicationContext);
                        // extinfo is a JSON array holding, in order, the device model, an
                        // identifier or an empty string, a fixed "0", the experiment flag as "1"
                        // or "0", and a language_country string such as en_US.
                        JSONArray jSONArray = new JSONArray();
                        String str3 = Build.MODEL;
                        if (str3 == null) {
                            str3 = "";
                        }
                        jSONArray.put(str3);
                        String a2 = deviceIdentifiers == null ? null : deviceIdentifiers.getIdentifier();
                        if (a2 != null) {
                            jSONArray.put(deviceIdentifiers.getIdentifier());
                        } else {
                            jSONArray.put("");
                        }
                        jSONArray.put("0");
                        jSONArray.put(ExperimentFlags.isEnabled() ? "1" : "0");
                        ConnectionUtils connectionUtils = ConnectionUtils.INSTANCE;
                        Locale locale = null;
                        try {
                            // Uses the default locale when the app context's locale cannot be read
                            // or is null.
                            locale = FacebookSdk.getApplicationContext().getResources().getConfiguration().locale;
                        } catch (Exception unused) {
                        }
                        if (locale == null) {
                            locale = Locale.getDefault();
                        }
                        jSONArray.put(locale.getLanguage() + '_' + ((Object) locale.getCountry()));
                        String jSONArray2 = jSONArray.toString();
                        bundle.putString("device_session_id", SessionIdentity.getSessionId());
                        bundle.putString("extinfo", jSONArray2);
                        GraphRequest.Companion companion = GraphRequest.Companion;
                        // The path is the target string followed by /app_indexing_session,
                        // formatted with Locale.US; executeAndWait sends the POST synchronously on
                        // this thread.
                        String format = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{str2}, 1));
                        JSONObject jSONObject = companion.newPostRequestWithBundle(null, format, bundle, null).executeAndWait().getJSONObject();
                        AtomicBoolean atomicBoolean = SessionIdentity.sessionStarted;
                        // A null response leaves z false, so indexing is treated as disabled.
                        if (jSONObject != null) {
                            z = jSONObject.optBoolean("is_app_indexing_enabled", false);
                        }
                        atomicBoolean.set(z);
                        // When disabled the current session is cleared; when enabled the uploader
                        // is started if one is set. In both cases initialized is then reset to
                        // false.
                        if (!atomicBoolean.get()) {
                            SessionIdentity.currentSession = null;
                        } else {
                            AppIndexingUploader appIndexingUploader = SessionIdentity.sensorListener;
                            if (appIndexingUploader != null) {
                                appIndexingUploader.start();
                            }
                        }
                        SessionIdentity.initialized = false;
                        return;
                    } catch (Throwable th) {
                        CrashReporter.report(th, SessionIdentity.class);
                        return;
                    }
                }
                return;
            case 2:
                ((SdkSettingsProvider.TaskResultCallback) this.target).getClass();
                return;
            default:
                ((HotPickCarousel) this.target).bindCurrentItem();
                return;
        }
    }
}

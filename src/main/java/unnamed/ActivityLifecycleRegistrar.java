/*
 * Routes activity lifecycle events to every CleverTapAPI instance held in the static map
 * CleverTapAPI.e, and keeps the shared SessionState up to date. One static callbacks object is
 * registered with the Application through register. On creation it works out an account id and a
 * duplicate-click flag from the launching intent, then passes the extras, data URI and id to each
 * instance. On resume it updates SessionState before notifying each instance, and on pause it only
 * notifies each instance. Creation and resume first call CleverTapAPI.c with the application
 * context when the map is null, and stop if it is still null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Logger;
import com.clevertap.android.sdk.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class ActivityLifecycleRegistrar {
    /**
     * Static guard that is set by the first register call; while it is true, later calls only log
     * and return.
     */
    public static boolean isRegistered;
    /**
     * The same object is passed to both unregisterActivityLifecycleCallbacks and
     * registerActivityLifecycleCallbacks, so removing it before adding it leaves exactly one
     * registration on that Application.
     */
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            String str = null;
            boolean alreadyProcessed = false;
            Bundle bundle2 = null;
            Uri uri = null;
            // This retry only happens while the map is missing; the second null check below is
            // what actually ends the call.
            if (CleverTapAPI.e == null) {
                CleverTapAPI.c(activity.getApplicationContext(), null);
            }
            if (CleverTapAPI.e == null) {
                Logger.v("Instances is null in onActivityCreated!");
                return;
            }
            // The URI query is parsed by UriQueryParams.parse with a true flag. Any throwable,
            // such as one from a malformed URI, leaves the id null instead of failing the activity
            // launch.
            try {
                uri = activity.getIntent().getData();
                str = uri != null ? UriQueryParams.parse(uri.toString(), true).getString("wzrk_acct_id") : null;
            } catch (Throwable th) {
                str = null;
            }
            // A "wzrk_acct_id" extra overrides the id taken from the URI. Extras whose "wzrk_from"
            // value is "CTPushNotificationReceiver" mark a click the push receiver has already
            // handled. A throwable while reading extras keeps whatever values were set before it.
            try {
                bundle2 = activity.getIntent().getExtras();
                if (bundle2 != null && !bundle2.isEmpty()) {
                    alreadyProcessed = bundle2.containsKey("wzrk_from") && "CTPushNotificationReceiver".equals(bundle2.get("wzrk_from"));
                    if (alreadyProcessed) {
                        Logger.v("ActivityLifecycleCallback: Notification Clicked already processed for " + bundle2 + ", dropping duplicate.");
                    }
                    if (bundle2.containsKey("wzrk_acct_id")) {
                        str = (String) bundle2.get("wzrk_acct_id");
                    }
                }
            } catch (Throwable th) {
                // unreadable extras are ignored
            }
            // A duplicate click with no data URI has nothing left to deliver. If a URI is present,
            // the instances are still called even for a duplicate.
            if (alreadyProcessed && uri == null) {
                return;
            }
            try {
                // Every non-null instance gets the same bundle (possibly null), URI and id. The
                // try surrounds the whole loop, so a throwable from one instance is logged and the
                // remaining instances are skipped.
                for (String key : CleverTapAPI.e.keySet()) {
                    CleverTapAPI cleverTapAPI = CleverTapAPI.e.get(key);
                    if (cleverTapAPI != null) {
                        cleverTapAPI.b_3.e.d(bundle2, uri, str);
                    }
                }
            } catch (Throwable th2) {
                Logger.v("Throwable - " + th2.getLocalizedMessage());
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Here each instance has its own try, so one instance that throws does not stop the
            // pause from reaching the others.
            HashMap<String, CleverTapAPI> hashMap = CleverTapAPI.e;
            if (hashMap != null) {
                for (String key : hashMap.keySet()) {
                    CleverTapAPI cleverTapAPI = CleverTapAPI.e.get(key);
                    if (cleverTapAPI != null) {
                        try {
                            cleverTapAPI.b_3.e.b();
                        } catch (Throwable unused) {
                        }
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (CleverTapAPI.e == null) {
                CleverTapAPI.c(activity.getApplicationContext(), null);
            }
            // The foreground flag is set before the null check, so it becomes true even when no
            // instance exists.
            SessionState.appForeground = true;
            if (CleverTapAPI.e == null) {
                Logger.v("Instances is null in onActivityResumed!");
                return;
            }
            // The previous current activity's name is read before the reference below is replaced,
            // so the comparison at the count step sees the old activity.
            Activity currentActivity = SessionState.getCurrentActivity();
            String localClassName = currentActivity != null ? currentActivity.getLocalClassName() : null;
            if (activity == null) {
                SessionState.currentActivity = null;
            } else if (!activity.getLocalClassName().contains("InAppNotificationActivity")) {
                SessionState.currentActivity = new WeakReference<>(activity);
            }
            // The count grows only when the resumed class differs from the previous current one.
            // For example, resuming MainActivity twice in a row counts once, while going
            // MainActivity, then DetailActivity, then MainActivity counts three times.
            if (localClassName == null || !localClassName.equals(activity.getLocalClassName())) {
                SessionState.activityCount++;
            }
            // The start time is set only once, while it is still zero or negative, to the epoch
            // time in seconds truncated to an int.
            if (SessionState.firstResumeSeconds <= 0) {
                Pattern pattern = Utils.a_4;
                SessionState.firstResumeSeconds = (int) (System.currentTimeMillis() / 1000L);
            }
            // Each instance has its own try, so a failing instance is logged and the loop moves on
            // to the next one.
            for (String key : CleverTapAPI.e.keySet()) {
                CleverTapAPI cleverTapAPI = CleverTapAPI.e.get(key);
                if (cleverTapAPI != null) {
                    try {
                        cleverTapAPI.b_3.e.c(activity);
                    } catch (Throwable th) {
                        Logger.v("Throwable - " + th.getLocalizedMessage());
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    };

    /**
     * Registration is process-wide through the static flag, so a second Application passed in
     * later is not registered.
     */
    public static void register(Application application) {
        if (isRegistered) {
            Logger.v("Lifecycle callbacks have already been registered");
            return;
        }
        isRegistered = true;
        Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = lifecycleCallbacks;
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        Logger.i("Activity Lifecycle Callback successfully registered");
    }
}

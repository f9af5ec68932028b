/*
 * Feeds app lifecycle, account, plan and screen events into Firebase Analytics as user properties
 * and logged events. updateUserProperties, onHotPicks, onGuestSession, onUserStatusChanged and
 * onPlanPurchased wrap their work in a task and post it through postTask. onCustomEvent posts
 * directly. Either way the task lands on one background HandlerThread that ensureHandler creates
 * lazily, so queued tasks run one at a time in post order. terminate stops that thread and clears
 * both fields, so the next post starts a fresh one. The static helpers each set a property or two
 * and swallow every exception. One shared instance comes from getInstance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.HotPickOutput;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import com.zentevia.asiaplay.helper.NotificationHelper;

public final class AnalyticsTracker3 implements AnalyticsTracker {
    /**
     * Zero-length array used only as the monitor for the double-checked creation in getInstance.
     */
    public static final Object[] LOCK = new Object[0];
    public static AnalyticsTracker3 instance;
    /**
     * Volatile because onCustomEvent reads it outside any synchronized block after ensureHandler
     * may have replaced it.
     */
    public volatile Handler handler;
    public volatile HandlerThread handlerThread;
    /**
     * Stored by onTrackingIdSet, and cleared to null when the singleton is created.
     */
    public String trackingId;

    /**
     * Writes the order's price plan id to the "Plan" user property. A null order, plan or id
     * writes "" instead, which lets setUserProperties pass null to reset it.
     */
    public static void logPlan(Context context, GqlOrder gqlOrder) {
        try {
            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (instance2 != null) {
                GqlPricePlan pricePlan;
                String id;
                // The chained assignments short-circuit, so pricePlan and id are read only when
                // the link before them is non-null.
                if (gqlOrder == null || (pricePlan = gqlOrder.pricePlan) == null || (id = pricePlan.id) == null) {
                    id = "";
                }
                instance2.setUserProperty("Plan", id);
            }
        } catch (Exception e) {
            // The exception is swallowed; reading the log level is the only thing done here.
            int logLevel = CPLog.LOG_LEVEL;
        }
    }

    /**
     * Writes "1" only when both the channel wrapper and app-level notifications report enabled; if
     * either is off it writes "0".
     */
    public static void logNotificationToggle(Context context) {
        try {
            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (instance2 != null) {
                if (!NotificationHelper.createChannelWrapper(context).isEnabled() || !NotificationHelper.areNotificationsEnabled(context)) {
                    instance2.setUserProperty("Notification_Toggle", "0");
                } else {
                    instance2.setUserProperty("Notification_Toggle", "1");
                }
            }
        } catch (Exception e) {
            int logLevel = CPLog.LOG_LEVEL;
        }
    }

    /**
     * Writes the list size (0 for null) to "Hotpick", and the days left until the earliest future
     * expiry to "HotpickExpDiff".
     */
    public static void logHotPick(Context context, List<HotPickOutput> list) {
        try {
            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (instance2 != null) {
                int size = list != null ? list.size() : 0;
                String str = "0";
                if (list != null) {
                    // earliest expiry time among the hot picks
                    long j2 = 0;
                    for (HotPickOutput hotPickOutput : list) {
                        if (hotPickOutput.getExpiredDate() != null) {
                            Date parseDate = ParseDateUtils.parseDate(hotPickOutput.getExpiredDate());
                            if (parseDate != null) {
                                long time = parseDate.getTime();
                                if (j2 <= 0 || time < j2) {
                                    j2 = time;
                                }
                            }
                        }
                    }
                    long j = Calendar.getInstance().getTimeInMillis();
                    // When no date parsed (j2 stays 0) or the earliest expiry is already past, str
                    // keeps "0".
                    if (j2 > j) {
                        // FLOOR with one decimal truncates rather than rounds: an expiry 1.7e8 ms
                        // ahead gives 1.7e8 / 8.64e7 = 1.967…, written as "1.9".
                        DecimalFormat decimalFormat = new DecimalFormat("#.#");
                        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
                        // remaining time in days
                        str = decimalFormat.format(((float) (j2 - j)) / 8.64E7f);
                    }
                }
                instance2.setUserProperty("Hotpick", Integer.toString(size));
                instance2.setUserProperty("HotpickExpDiff", str);
            }
        } catch (Exception e) {
            int logLevel = CPLog.LOG_LEVEL;
        }
    }

    /**
     * Resets the profile to a guest. It sets AccountType to Guest, clears UserRight with null,
     * empties UID, and records device model, device group and the given guuid. Then it queues a
     * ClearUserTask and resets the plan, hot pick and notification properties.
     */
    public static void setUserProperties(Context context, String str) {
        try {
            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context.getApplicationContext());
            instance2.setUserProperty("AccountType", "Guest");
            instance2.setUserProperty("UserRight", null);
            instance2.setUserProperty("UID", "");
            String str2 = TypefaceAndScreenCache.getInstance().label;
            int logLevel = CPLog.LOG_LEVEL;
            // A null label and an empty label both leave ClientId unwritten.
            if (!TextUtils.isEmpty(str2 != null ? str2 : "")) {
                instance2.setUserProperty("ClientId", str2);
            }
            instance2.setUserProperty("ModelName", Build.MODEL);
            instance2.setUserProperty("DeviceGroup", "Android Mobile");
            instance2.setUserProperty("guuid", str);
            // The ClearUserTask goes through the analytics instance's own dispatcher, with a null
            // second argument.
            AnalyticsEventDispatcher dispatcher = instance2.a;
            dispatcher.dispatch(new ClearUserTask(dispatcher, null));
            // With null input, logPlan writes "" and logHotPick writes "0" for both of its
            // properties.
            logPlan(context, null);
            logHotPick(context, null);
            logNotificationToggle(context);
        } catch (Exception e) {
            int logLevel = CPLog.LOG_LEVEL;
        }
    }

    @Override
    public final void updateUserProperties(Context context, final Me me, final List<String> list) {
        if (context == null) {
            return;
        }
        // The application context is captured so the queued task does not keep a shorter-lived
        // Activity context alive.
        final Context applicationContext = context.getApplicationContext();
        postTask(new UserPropertiesTask(this, me, applicationContext, list));
        final FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(applicationContext);
        String str = TypefaceAndScreenCache.getInstance().label;
        if (str != null) {
            instance2.setUserProperty("ClientId", str);
        } else {
            // Reading the lock here has no other effect; the id request follows.
            Object lock = InstallationsClient.lock;
            ((InstallationsClient) AppInstance.getDefault().get(InstallationsApi.class)).getId().b(new CallbackAdapter3(instance2, 1));
        }
    }

    @Override
    public final void onHotPicks(Context context, final List<HotPickOutput> list) {
        final Context applicationContext = context.getApplicationContext();
        postTask(new HotPickTask(this, applicationContext, list));
    }

    @Override
    public final void onCustomEvent(Context context, final Bundle bundle, final String str) {
        if (context == null || str == null) {
            return;
        }
        ensureHandler();
        Handler handler = this.handler;
        // ensureHandler leaves handler null when the looper is unavailable, so it is re-read and
        // checked, and the event is dropped in that case.
        if (handler != null) {
            handler.post(new CustomEventTask(context, bundle, str));
        }
    }

    @Override
    public final void onTrackingIdSet(CPApplication cPApplication, String str) {
        this.trackingId = str;
    }

    @Override
    public final void onInstallIdSet(Context context, String str) {
        if (context != null) {
            FirebaseAnalytics.getInstance(context.getApplicationContext()).setUserProperty("InstallId", str);
            "A/B Testing User Property set - InstallId: ".concat(str);
            int logLevel = CPLog.LOG_LEVEL;
        }
    }

    @Override
    public final void onAppCreated(CPApplication cPApplication) {
        ensureHandler();
        AnalyticsEventDispatcher analyticsEventDispatcher = FirebaseAnalytics.getInstance(cPApplication.getApplicationContext() != null
                ? cPApplication.getApplicationContext() : cPApplication).a;
        analyticsEventDispatcher.dispatch(new AppStartTask(analyticsEventDispatcher));
    }

    @Override
    public final void onLogin(Context context, Me me, List<String> list) {
        updateUserProperties(context, me, list);
    }

    @Override
    public final void onGuestSession(Context context) {
        if (context == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        postTask(new ContextTask(this, 0, applicationContext));
        final FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(applicationContext);
        String str = TypefaceAndScreenCache.getInstance().label;
        if (str != null) {
            instance2.setUserProperty("ClientId", str);
        } else {
            Object lock = InstallationsClient.lock;
            ((InstallationsClient) AppInstance.getDefault().get(InstallationsApi.class)).getId().b(new CallbackAdapter3(instance2, 1));
        }
    }

    @Override
    public final void onScreenView(Activity activity, Bundle params, String str) {
        String screenClass;
        Bundle bundle;
        if (params != null) {
            bundle = new Bundle(params);
            screenClass = params.getString("screen_class");
        } else {
            bundle = new Bundle();
            screenClass = "";
        }
        Objects.toString(params);
        int logLevel = CPLog.LOG_LEVEL;
        bundle.putString("screen_name", str);
        if (!TextUtils.isEmpty(screenClass)) {
            bundle.putString("screen_class", screenClass);
        }
        AnalyticsEventDispatcher dispatcher = FirebaseAnalytics.getInstance(activity.getApplicationContext()).a;
        dispatcher.dispatch(new LogEventTask(dispatcher, null, null, "screen_view", bundle, false, true));
    }

    @Override
    public final void onUserStatusChanged(Context context, final GroupManagementInfo.UserStatus userStatus) {
        if (context == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        postTask(new UserStatusTask(this, applicationContext, userStatus));
    }

    @Override
    public final void onProfileUpdated(Context context, Me me, List<String> list) {
        updateUserProperties(context, me, list);
    }

    @Override
    public final void onPlanPurchased(Context context, final GqlOrder gqlOrder) {
        if (gqlOrder == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        postTask(new PlanTask(this, applicationContext, gqlOrder));
    }

    @Override
    public final void onExperimentSet(Context context, String str) {
        if (context != null) {
            FirebaseAnalytics.getInstance(context.getApplicationContext()).setUserProperty("Experiment", str);
            "A/B Testing User Property set - Experiment: ".concat(str);
            int logLevel = CPLog.LOG_LEVEL;
        }
    }

    /**
     * Synchronized so concurrent callers create at most one thread. A new thread is built when
     * none exists or the previous one has died. Priority 10 is the platform background thread
     * priority.
     */
    public final synchronized void ensureHandler() {
        if (this.handlerThread == null || !this.handlerThread.isAlive()) {
            HandlerThread handlerThread = new HandlerThread("GATrackingThread", 10);
            this.handlerThread = handlerThread;
            handlerThread.start();
            // getLooper waits until the new thread has prepared its looper, and returns null only
            // if the thread is no longer alive.
            Looper looper = this.handlerThread.getLooper();
            if (looper != null) {
                this.handler = new Handler(looper);
            }
        }
    }

    /**
     * Synchronized on the same monitor as terminate, so handler cannot be cleared between
     * ensureHandler and post.
     */
    private synchronized void postTask(Runnable task) {
        ensureHandler();
        this.handler.post(task);
    }

    @Override
    public final synchronized void terminate() {
        if (this.handlerThread != null && this.handlerThread.isAlive()) {
            this.handlerThread.quit();
            this.handlerThread.interrupt();
        }
        this.handlerThread = null;
        this.handler = null;
    }

    /**
     * Double-checked creation: the null test is repeated inside the LOCK block so two racing
     * callers still produce one instance.
     */
    public static AnalyticsTracker3 getInstance() {
        Object[] objArr;
        if (instance == null) {
            objArr = LOCK;
            synchronized (objArr) {
                if (instance == null) {
                    AnalyticsTracker3 analyticsTracker = new AnalyticsTracker3();
                    analyticsTracker.handlerThread = null;
                    analyticsTracker.handler = null;
                    analyticsTracker.trackingId = null;
                    instance = analyticsTracker;
                }
            }
        }
        return instance;
    }
}

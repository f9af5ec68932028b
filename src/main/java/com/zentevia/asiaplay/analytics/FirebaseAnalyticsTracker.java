/*
 * Pushes app state into Firebase Analytics as user properties, events and a user id. Order,
 * hot-pick, event, user, logout and group updates copy the application context and post the real
 * work to one background HandlerThread. ensureThread starts that thread on demand and terminate
 * stops it, so those writes run in post order off the caller's thread. trackScreenView,
 * setInstallId, setExperiment and the ClientId step of setUserProperties and onLogout run on the
 * caller's thread instead. Guest properties clear the user's identity and reset plan and hot-pick
 * values, while user properties write account id, rights and territory data. A profile with an
 * empty account id is treated as a guest.
 */
package com.zentevia.asiaplay.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.zentevia.asiaplay.BackEndEvn;
import com.zentevia.asiaplay.analytics.clevertap.CleverTapHelper;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.HotPickOutput;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.helper.NotificationHelper;
import com.zentevia.asiaplay.tool.RecordTool;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FirebaseAnalyticsTracker implements AnalyticsTrackable {
    public static final String TAG = FirebaseAnalyticsTracker.class.getSimpleName();

    /**
     * Created on first use by getInstance, under LOCK.
     */
    public static FirebaseAnalyticsTracker instance;

    public static final Object[] LOCK = new Object[0];

    /**
     * Volatile so that posting threads see the thread and handler last written by ensureThread or
     * terminate. The handler is null before the first ensureThread and after terminate.
     */
    public volatile HandlerThread thread = null;
    public volatile Handler handler = null;

    /**
     * Reported as the guuid property whenever guest properties are applied. It is null until
     * setGuuid runs.
     */
    public String guuid = null;

    /**
     * Matching is case-sensitive. "google" gives Google, but "Google", an empty string or any
     * other value falls through to Mobile, and only null gives Guest.
     */
    public static String getAccountTypeName(String accountType) {
        if (accountType == null) {
            return "Guest";
        } else if (TextUtils.equals(accountType, "facebook")) {
            return "Facebook";
        } else if (TextUtils.equals(accountType, "apple")) {
            return "Apple";
        } else if (TextUtils.equals(accountType, "google")) {
            return "Google";
        } else {
            return "Mobile";
        }
    }

    /**
     * An empty string means no installation id is cached yet. The apply methods then skip writing
     * ClientId.
     */
    public static String getClientId() {
        String cacheId = CommonCache.getInstance().getInstallationId();
        CPLog.v(TAG, "getClientId cacheId=" + cacheId);
        if (cacheId != null) {
            return cacheId;
        } else {
            return "";
        }
    }

    public static FirebaseAnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new FirebaseAnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * With a cached id, ClientId is set at once. Without one, the id comes later through the task
     * listener, which also fills the cache so getClientId finds it next time. A failed task leaves
     * both the cache and the property unchanged.
     */
    public final void setClientIdProperty(final FirebaseAnalytics firebaseAnalytics) {
        String cacheId = CommonCache.getInstance().getInstallationId();
        if (cacheId == null) {
            // No cached id yet: fetch the installation id, cache it and set it afterwards
            FirebaseInstallations firebaseInstallations = FirebaseInstallations.getInstance();
            firebaseInstallations.getId()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (task.isSuccessful()) {
                                String installId = task.getResult();
                                CommonCache.getInstance().setInstallationId(installId);
                                firebaseAnalytics.setUserProperty("ClientId", installId);
                            }
                        }
                    });
            return;
        }

        firebaseAnalytics.setUserProperty("ClientId", cacheId);
    }

    /**
     * Runs on the background thread with whatever guuid was stored last.
     */
    public final void sendGuestProperties(Context context) {
        applyGuestProperties(context, guuid);
    }

    public final void sendOrderProperties(Context context, GqlOrder order) {
        applyOrderProperties(context, order);
    }

    public final void sendHotPickProperties(Context context, List hotPicks) {
        applyHotPickProperties(context, hotPicks);
    }

    /**
     * A null profile or an empty accountId falls back to guest properties with the current guuid.
     * Otherwise the full user profile is written.
     */
    public final void sendUserProperties(Me profile, Context context, List<String> rights) {

        if (profile == null || profile.accountId.isEmpty()) {
            applyGuestProperties(context, guuid);
        } else {
            applyUserProperties(context, profile, rights);
        }
    }

    public final void sendGroupProperties(Context context, GroupManagementInfo.UserStatus status) {
        applyGroupProperties(context, status);
    }

    @Override
    public void trackOrder(Context context, GqlOrder order) {
        // Null input is dropped before any background thread is started.
        if (context == null || order == null) {
            return;
        }
        // The posted task keeps the application context rather than the caller's context.
        final Context applicationContext = context.getApplicationContext();
        ensureThread();
        // The handler is read once and null-checked, since terminate may clear it concurrently.
        final Handler orderHandler = handler;
        if (orderHandler != null) {
            orderHandler.post(() -> sendOrderProperties(applicationContext, order));
        }
    }

    /**
     * Runs on the caller's thread, and activity must be non-null because its application context
     * is read. The caller's bundle is copied, so params is never changed, and any screen_name
     * already in it is replaced.
     */
    @Override
    public void trackScreenView(Activity activity, String screenName, Bundle params) {
        Bundle properties;
        String mScreenClass = "";
        if (params != null) {
            properties = new Bundle(params);
            // Null when params has no screen_class, in which case the put below is skipped.
            mScreenClass = params.getString("screen_class");
        } else {
            properties = new Bundle();
        }

        CPLog.v(TAG, "setScreenView " + screenName + " class=" + mScreenClass + " fromBundle=" + params);
        properties.putString("screen_name", screenName);

        if (!TextUtils.isEmpty(mScreenClass)) {
            properties.putString("screen_class", mScreenClass);
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
        firebaseAnalytics.logEvent("screen_view", properties);
    }

    @Override
    public void setGuuid(Context context, String guuid) {
        // Stored only. It takes effect the next time guest properties are applied, for example
        // after onLogout or for a profile without an account id.
        this.guuid = guuid;
    }

    @Override
    public void setInstallId(Context context, String installId) {
        // Written on the caller's thread. A null id is ignored rather than clearing the property.
        if (context == null || installId == null) {
            return;
        }

        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        firebaseAnalytics.setUserProperty("InstallId", installId);
        CPLog.d(TAG, "A/B Testing User Property set - InstallId: " + installId);
    }

    @Override
    public void trackHotPicks(Context context, List<HotPickOutput> hotPicks) {
        // Same posting pattern as trackOrder. The list is read later, on the background thread.
        if (context == null || hotPicks == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        ensureThread();
        final Handler hotPickHandler = handler;
        if (hotPickHandler != null) {
            hotPickHandler.post(() -> sendHotPickProperties(applicationContext, hotPicks));
        }
    }

    @Override
    public void trackEvent(Context context, String eventName, Bundle bundle) {
        // A null bundle is still posted. Only a null context or event name drops the call.
        if (context == null || eventName == null) {
            return;
        }
        ensureThread();
        final Handler eventHandler = handler;
        if (eventHandler != null) {
            // Unlike the other posted tasks, this one captures the caller's context and asks for
            // its application context on the background thread.
            eventHandler.post(() -> {
                CPLog.v(TAG, "sendEvent " + eventName + " " + bundle);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
                firebaseAnalytics.logEvent(eventName, bundle);
            });
        }
    }

    @Override
    public void initialize(Context context) {
        // The thread starts even when context is null. Only the session timeout needs a context.
        ensureThread();

        if (context != null) {
            // Falls back to the given context if it has no application context.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(
                    context.getApplicationContext() != null ? context.getApplicationContext() : context);

            firebaseAnalytics.setSessionTimeoutDuration(2 * 60 * 60 * 1000); //2 hours in milliseconds
        }
    }

    @Override
    public void onLogin(Context context, Me profile, List<String> rights) {
        setUserProperties(context, profile, rights);
    }

    @Override
    public void onAccountChanged(Context context, Me profile, List<String> rights) {
        setUserProperties(context, profile, rights);
    }

    @Override
    public void onLogout(Context context) {
        if (context == null) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();
        ensureThread();
        final Handler guestHandler = handler;
        if (guestHandler != null) {
            guestHandler.post(() -> sendGuestProperties(applicationContext));
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
        setClientIdProperty(firebaseAnalytics);
    }

    @Override
    public void setExperiment(Context context, String experimentStr) {
        // Written on the caller's thread. A null string is ignored rather than clearing
        // Experiment.
        if (context != null && experimentStr != null) {
            final FirebaseAnalytics firebaseAnalytics =
                    FirebaseAnalytics.getInstance(context.getApplicationContext());

            firebaseAnalytics.setUserProperty("Experiment", experimentStr);
            CPLog.d(TAG, "A/B Testing User Property set - Experiment: " + experimentStr);
        }
    }

    @Override
    public void setUserProperties(Context context, Me profile, List<String> rights) {
        // Same split as onLogout: the profile update is queued and ClientId is handled at once. A
        // null profile is still posted and ends up as guest properties.
        if (context == null) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();
        ensureThread();
        final Handler userHandler = handler;
        if (userHandler != null) {
            userHandler.post(() -> sendUserProperties(profile, applicationContext, rights));
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
        setClientIdProperty(firebaseAnalytics);
    }

    @Override
    public void setGroupMember(Context context, GroupManagementInfo.UserStatus status) {

        if (context == null) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();
        ensureThread();
        final Handler groupHandler = handler;
        if (groupHandler != null) {
            groupHandler.post(() -> sendGroupProperties(applicationContext, status));
        }
    }

    /**
     * Writes "1" only when both NotificationHelper checks pass, and "0" otherwise. Any exception,
     * including one from a null context, is logged and no property is written.
     */
    public void detectNotificationToggle(Context context) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (firebaseAnalytics != null) {
                if (NotificationHelper.areNotificationsEnabled(context) && NotificationHelper.isNotificationEnabled(context)) {
                    firebaseAnalytics.setUserProperty("Notification_Toggle", "1");
                } else {
                    firebaseAnalytics.setUserProperty("Notification_Toggle", "0");
                }
            }
        } catch (Exception ex) {
            CPLog.e(TAG, "_detectUserNotificationToggleProperties", ex);
        }
    }

    @Override
    public void terminate() {
        // quit stops the looper and discards messages still queued, so pending property updates
        // are lost. Clearing both fields makes the next ensureThread start a new thread.
        if (thread != null) {
            if (thread.isAlive()) {
                thread.quit();
                thread.interrupt();
            }
        }
        thread = null;
        handler = null;
    }

    /**
     * After the identity writes, Plan is reset to an empty string and Hotpick and HotpickExpDiff
     * to "0" by passing null to the order and hot-pick helpers. An exception stops the remaining
     * writes in order and is only logged.
     */
    public void applyGuestProperties(Context context, String guuid) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());

            firebaseAnalytics.setUserProperty("AccountType", "Guest");

            // A null value removes the property in Firebase Analytics.
            firebaseAnalytics.setUserProperty("UserRight", null);

            firebaseAnalytics.setUserProperty("UID", "");

            String cid = getClientId();
            if (!TextUtils.isEmpty(cid)) {
                firebaseAnalytics.setUserProperty("ClientId", cid);
            }

            firebaseAnalytics.setUserProperty("ModelName", Build.MODEL);

            firebaseAnalytics.setUserProperty("DeviceGroup", "Android Mobile");

            firebaseAnalytics.setUserProperty("guuid", guuid);
            CPLog.d(TAG, "_setGuestProperties: guuid: " + guuid);

            //Set User Id
            firebaseAnalytics.setUserId(null);

            //Set order properties
            applyOrderProperties(context, null);

            //Set parameters for purchased content
            applyHotPickProperties(context, null);

            //Set notification toggle
            detectNotificationToggle(context);

        } catch (Exception ex) {
            CPLog.e(TAG, "_setGuestProperties", ex);
        }
    }

    /**
     * The profile must be non-null, because its fields are read at once. An exception here is
     * logged and skips the rest, leaving the earlier writes in place.
     */
    public void applyUserProperties(Context context, Me profile, List<String> rights) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());

            firebaseAnalytics.setUserProperty("AccountType", getAccountTypeName(profile.accountType));

            if (rights != null) {
                // An empty list makes join return null, which clears UserRight just like a null
                // list.
                firebaseAnalytics.setUserProperty("UserRight", AnalyticsTrackManager.join(rights));
            } else {
                firebaseAnalytics.setUserProperty("UserRight", null);
            }

            firebaseAnalytics.setUserProperty("UID", profile.accountId);

            //Set User Id
            firebaseAnalytics.setUserId(profile.accountId);

            String cid = getClientId();
            if (!TextUtils.isEmpty(cid)) {
                firebaseAnalytics.setUserProperty("ClientId", cid);
            }

            firebaseAnalytics.setUserProperty("ModelName", Build.MODEL);

            firebaseAnalytics.setUserProperty("DeviceGroup", "Android Mobile");

            //Set notification toggle
            detectNotificationToggle(context);

            // CleverTap object id for the current territory
            if (RecordTool.hasTerritoryIsoCode()) {
                // The id is derived from the PROD environment name and the recorded territory
                // code, and nothing is written when no territory is recorded.
                String territory = RecordTool.getTerritoryIsoCode();
                firebaseAnalytics.setUserProperty("ct_objectId",
                        CleverTapHelper.getAccountId(BackEndEvn.SunEnv.PROD.name(), territory));
            }

        } catch (Exception ex) {
            CPLog.e(TAG, "_setUserProperties", ex);
        }
    }

    /**
     * GROUP_OWNER or GROUP_MEMBER writes that enum name. Any other status, including null, writes
     * "none".
     */
    public void applyGroupProperties(Context context, GroupManagementInfo.UserStatus status) {

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());

        if (firebaseAnalytics != null) {
            if (GroupManagementInfo.UserStatus.GROUP_OWNER == status ||
                    GroupManagementInfo.UserStatus.GROUP_MEMBER == status) {
                firebaseAnalytics.setUserProperty("GroupMember", status.name());
            } else {
                firebaseAnalytics.setUserProperty("GroupMember", "none");
            }
        }
    }

    /**
     * A null order, pricePlan or id gives an empty Plan. Guest properties use a null order to
     * reset Plan this way.
     */
    public void applyOrderProperties(Context context, GqlOrder order) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (firebaseAnalytics != null) {
                String plan = "";
                if (order != null && order.pricePlan != null && order.pricePlan.id != null) {
                    plan = order.pricePlan.id;
                }
                firebaseAnalytics.setUserProperty("Plan", plan);
            }
        } catch (Exception ex) {
            CPLog.e(TAG, "_updateUserOrderProperties", ex);
        }
    }

    /**
     * Hotpick is the list size, including entries whose dates are missing or don't parse.
     * HotpickExpDiff stays "0" for a null list, when no date parses, or when the earliest expiry
     * is not in the future.
     */
    public void applyHotPickProperties(Context context, List<HotPickOutput> hotPicks) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (firebaseAnalytics != null) {
                int hotPickCount = 0;
                String hotPickDiff = "0";
                if (hotPicks != null) {
                    hotPickCount = hotPicks.size();
                    // Earliest expiry among the hot picks
                    long hotPickExpireMax = 0L;
                    for (HotPickOutput hotPickOutput : hotPicks) {
                        if (hotPickOutput.getExpiredDate() != null) {
                            Date dateWithMillisFormat = ParseDateUtils.parseDate(hotPickOutput.getExpiredDate());
                            if (dateWithMillisFormat != null) {
                                long millisSinceEpoch = dateWithMillisFormat.getTime();
                                // Zero means no date has been taken yet, so the first parsed date
                                // is kept. Later dates replace it only when they are earlier.
                                if (hotPickExpireMax <= 0L || millisSinceEpoch < hotPickExpireMax) {
                                    hotPickExpireMax = millisSinceEpoch;
                                }
                            }
                        }
                    }
                    long millisSinceEpoch = Calendar.getInstance().getTimeInMillis();
                    // Example: an earliest expiry 36 hours ahead gives 129,600,000 ms, or 1.5
                    // days, formatted as "1.5", while 1.26 days floors to "1.2". If the earliest
                    // expiry has already passed, the value stays "0" even when later picks are
                    // still valid.
                    if (hotPickExpireMax > millisSinceEpoch) {
                        long hotPickMilisDiff = hotPickExpireMax - millisSinceEpoch;
                        // 1 day = 1,000 * 60 * 60 * 24 = 86400000 milisecond
                        float hotPickDayDiff = (float) hotPickMilisDiff / 86400000;
                        // The decimal separator follows the default locale, and a whole number
                        // prints with no decimals, so 2.0 gives "2".
                        DecimalFormat decFor = new DecimalFormat("#.#");
                        decFor.setRoundingMode(RoundingMode.FLOOR);
                        hotPickDiff = decFor.format(hotPickDayDiff);
                    }
                }
                firebaseAnalytics.setUserProperty("Hotpick", Integer.toString(hotPickCount));
                firebaseAnalytics.setUserProperty("HotpickExpDiff", hotPickDiff);
            }
        } catch (Exception ex) {
            CPLog.e(TAG, "_updateUserOrderProperties", ex);
        }
    }

    /**
     * Synchronized so that concurrent callers start at most one thread, and a thread that died or
     * was quit is replaced. getLooper waits until the new thread's looper exists, so handler is
     * set before this returns.
     */
    public synchronized void ensureThread() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("GATrackingThread", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            final Looper looper = thread.getLooper();
            if (looper != null) {
                handler = new Handler(looper);
            }
        }
    }
}

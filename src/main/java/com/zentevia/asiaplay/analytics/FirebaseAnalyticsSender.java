/*
 * Sends app analytics to Firebase Analytics: user properties such as account type, status, UID,
 * ClientId, Plan and notification state, plus screen views and custom events. A lazily created
 * singleton works with one shared background HandlerThread handler. Most public update methods
 * take the application context and post their work to that handler, so property writes and event
 * logging leave the caller's thread and run in the order they were posted. ClientId comes from the
 * installation id cached in CommonCache, or is fetched asynchronously from FirebaseInstallations
 * and then cached. UserTrackEvent builds an event's parameter Bundle and routes it through
 * sendEvent, while setScreenView logs synchronously and skips repeats using currentScreen.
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

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model.Order;
import com.zentevia.asiaplay.cloud.utils.StringUtils;
import com.zentevia.asiaplay.helper.NotificationHelper;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.List;

public class FirebaseAnalyticsSender {

    /**
     * Zero-length array used only as the monitor for the double-checked creation in getInstance.
     */
    public static final Object[] lock = new Object[0];
    public static FirebaseAnalyticsSender instance;

    /**
     * Shared by every posting method; assigned only inside ensureHandler and read without locking,
     * so volatile makes the assignment visible to other threads.
     */
    public static volatile Handler _handler;

    public String currentScreen;

    /**
     * Creates the handler and singleton, then sets a 7,200,000 ms (2 hour) session timeout; a null
     * context still creates both but skips the timeout.
     */
    public static void initialize(Context context) {
        ensureHandler();

        FirebaseAnalyticsSender.getInstance();
        if (context != null) {
            // Falls back to the given context only when it has no application context.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            firebaseAnalytics.setSessionTimeoutDuration(7200000L);
        }
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the lock once the instance exists,
     * and the second check under the lock stops two threads from both creating one.
     */
    public static FirebaseAnalyticsSender getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new FirebaseAnalyticsSender();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the class so concurrent first calls cannot start two tracking threads; the
     * thread lives for the rest of the process.
     */
    public static synchronized void ensureHandler() {
        if (null == _handler) {
            HandlerThread thread = new HandlerThread("GATrackingThread", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();

            // getLooper waits until the started thread has prepared its looper; if it returns
            // null, _handler stays null and the next call to this method tries again.
            Looper looper = thread.getLooper();
            if (null != looper) {
                _handler = new Handler(looper);
            }
        }
    }

    /**
     * Never returns null: an id that has not been cached yet comes back as an empty string.
     */
    public static String getClientId() {
        String cacheId = CommonCache.getInstance().getInstallationId();
        CPLog.debug("FirebaseAnalyticsSender", "getClientId cacheId="+cacheId);
        return cacheId == null ? "" : cacheId;
    }

    /**
     * Guest properties are written on the background thread, while ClientId is set right away on
     * the caller's thread, either from the cache or once FirebaseInstallations answers.
     */
    public void updateGuestProperties(Context context) {
        if (context == null) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();
        ensureHandler();

        // The task captures only the application context, so it keeps no Activity alive while it
        // waits in the queue.
        _handler.post(() -> applyGuestProperties(applicationContext));

        // set client id when receive the async result
        setClientIdProperty(FirebaseAnalytics.getInstance(applicationContext));
    }

    private void applyGuestProperties(Context context) {
        // here is in the async thread post
        setGuestProperties(context);
    }

    /**
     * Description: Set guest properties
     */
    public void setGuestProperties(Context context) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (null != firebaseAnalytics) {
                firebaseAnalytics.setUserProperty("AccountType", "Guest");
                firebaseAnalytics.setUserProperty("AccountStatus", "Guest");
                firebaseAnalytics.setUserProperty("UID", "");
                if (getClientId() != null) {
                    firebaseAnalytics.setUserProperty("ClientId", getClientId());
                }
                firebaseAnalytics.setUserProperty("ModelName", Build.MODEL);
                firebaseAnalytics.setUserId(null);

                updateOrderProperties(context, null);

                detectNotificationToggle(context);
            }
        } catch (Exception e) {
            // ignore
            CPLog.error("FirebaseAnalyticsSender", "_setGuestProperties", e);
        }
    }

    /**
     * Null context or event name drops the event silently. Logging happens on the background
     * thread, after any property updates posted before it.
     */
    public void sendEvent(Context context, String eventName, Bundle eventParams) {
        if (context == null || eventName == null) {
            return;
        }
        CPLog.debug("FirebaseAnalyticsSender", "sendEvent " + eventName + " " + eventParams);

        ensureHandler();
        final Context applicationContext = context.getApplicationContext();
        if (context != null && null != _handler) {
            // The lambda captures the bundle by reference and logs it later, so callers should not
            // change eventParams after this call.
            _handler.post(() -> {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent(eventName, eventParams);
                }
            });

        }
    }

    /**
     * A null order posts nothing, which leaves Plan unchanged; to clear Plan,
     * updateOrderProperties must be called with null instead.
     */
    public void updateOrderPropertiesAsync(Context context, Order order) {
        if (context == null) {
            return;
        }

        if(order == null){
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        ensureHandler();

        _handler.post(() -> applyOrderProperties(applicationContext, order));
    }

    /**
     * Logs synchronously on the caller's thread. screen must be non-null because equals is called
     * on it, and a call with the same name as the last logged screen is skipped until resetScreen
     * clears currentScreen.
     */
    public void setScreenView(Activity activity, String screen) {
        if (activity == null) {
            return;
        }

        if(screen.equals(this.currentScreen)) {
            return;
        }

        String className = activity.getClass().getSimpleName();
        CPLog.debug("FirebaseAnalyticsSender", "setScreenView " + screen + " class=" + className);

        Bundle eventParams = new Bundle();
        eventParams.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        eventParams.putString(FirebaseAnalytics.Param.SCREEN_CLASS, className);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams);
        currentScreen = screen;
    }

    public void resetScreen() {
        currentScreen = null;
    }

    /**
     * A null me returns before anything is posted, so the guest fallback in applyUserProperties is
     * reached only through an empty accountId.
     */
    public void updateUserProperties(Context context, Me me) {
        if (context == null) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();
        if (me == null) {
            return;
        }
        ensureHandler();

        _handler.post(() -> applyUserProperties(me, applicationContext));

        // set client id when receive the async result
        setClientIdProperty(FirebaseAnalytics.getInstance(applicationContext));
    }

    /**
     * An account with an empty accountId is treated as a guest; accountId itself must be non-null
     * because length is called on it.
     */
    private void applyUserProperties(Me me, Context context) {
        // here is in the async thread post
        if (me == null || me.accountId.length() == 0) {
            setGuestProperties(context);
        }
        else {
            setUserProperties(context, me);
        }
    }

    private void applyOrderProperties(Context context, Order order) {
        // here is in the async thread post
        updateOrderProperties(context, order);
    }

    /**
     * Uses the cached installation id when present. Otherwise it fetches the id and stores it in
     * CommonCache, so later getClientId calls return it, then sets the property. A failed task
     * leaves ClientId unchanged, and the listener has no executor, so it runs on the main thread.
     */
    public final void setClientIdProperty(FirebaseAnalytics firebaseAnalytics) {
        String cacheId = CommonCache.getInstance().getInstallationId();
        if (cacheId == null) {
            // if the cacheId is null, app get clientId from firebase async task
            FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        String clientId = task.getResult();
                        CommonCache.getInstance().setInstallationId(clientId);
                        firebaseAnalytics.setUserProperty("ClientId", clientId);
                    }
                }
            });
        } else {
            firebaseAnalytics.setUserProperty("ClientId", cacheId);
        }
    }

    /**
     * Description: Set user/user order, device properties
     */
    public void setUserProperties(Context context, Me me) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (null != firebaseAnalytics) {
                firebaseAnalytics.setUserProperty("AccountType", getAccountTypeLabel(me.accountType));
                firebaseAnalytics.setUserProperty("AccountStatus", getAccountStatusLabel(me.accountStatus));
                firebaseAnalytics.setUserProperty("UID", me.accountId);
                firebaseAnalytics.setUserId(me.accountId);
                if (null != getClientId()) {
                    firebaseAnalytics.setUserProperty("ClientId", getClientId());
                }
                firebaseAnalytics.setUserProperty("ModelName", Build.MODEL);

                detectNotificationToggle(context);
            }
        }
        catch (Exception e) {
            // ignore
            CPLog.error("FirebaseAnalyticsSender", "_setUserProperties", e);
        }
    }

    /**
     * Null gives "Guest", exactly "facebook" gives "Facebook", and any other non-null value,
     * including an empty string, gives "Mobile".
     */
    public static String getAccountTypeLabel(String accountType) {
        String label = "Guest";
        if (accountType != null) {
            if (TextUtils.equals(accountType, "facebook")) {
                label = "Facebook";
            } else {
                label = "Mobile";
            }
        }
        return label;
    }

    /**
     * Null or unrecognised values give "Guest". For example "premium" maps to "PremiumMonthly",
     * and "vip" keeps its lowercase label "vip".
     */
    public static String getAccountStatusLabel(String accountStatus) {
        String label = "Guest";
        if (accountStatus != null) {
            if (TextUtils.equals(accountStatus, "basic")) {
                label = "Basic";
            } else if (TextUtils.equals(accountStatus, "premium")) {
                label = "PremiumMonthly";
            } else if (TextUtils.equals(accountStatus, "vip")) {
                label = "vip";
            }
        }
        return label;
    }

    /**
     * Plan is set to the order's svodPricePlanId, or to "" when the order is null or the id is
     * empty. Exceptions are logged and swallowed.
     */
    public void updateOrderProperties(Context context, Order order) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (null != firebaseAnalytics) {
                String plan = "";
                if (null != order && !StringUtils.isEmpty(order.svodPricePlanId)) {
                    plan = order.svodPricePlanId;
                }
                firebaseAnalytics.setUserProperty("Plan", plan);
            }
        }
        catch (Exception e) {
            // ignore
            CPLog.error("FirebaseAnalyticsSender", "_updateUserOrderProperties", e);
        }
    }

    /**
     * Builds a screen name from login status and region. A logged-out user gets an empty status
     * and falls to the guest branch, and premium and vip share the same names. For example, a
     * logged-in "basic" user in Indonesia gets "Basic_MainForeground_ID". The result is null when
     * the region is none of TW, ID or SG.
     */
    public static String getMainForegroundScreenName(Context context) {
        String screenName = null;
        String accountStatus = "";

        if (!LoginTool.isLogin()) {
            accountStatus = "";
        } else {
            accountStatus = MyProfileCacheStore.getAccountStatus();
        }

        if (accountStatus.equals("premium") ||
                accountStatus.equals("vip")) {
            if (RegionSku.isTaiwan()) {
                screenName = "PremiumMonthly_MainForeground_TW";
            } else if (RegionSku.isIndonesia()) {
                screenName = "PremiumMonthly_MainForeground_ID";
            } else if (RegionSku.isSingapore()) {
                screenName = "PremiumMonthly_MainForeground_SG";
            }
        } else if (accountStatus.equals("basic")) {
            if (RegionSku.isTaiwan()) {
                screenName = "Basic_MainForeground_TW";
            } else if (RegionSku.isIndonesia()) {
                screenName = "Basic_MainForeground_ID";
            } else if (RegionSku.isSingapore()) {
                screenName = "Basic_MainForeground_SG";
            }
        } else {
            if (RegionSku.isTaiwan()) {
                screenName = "Guest_MainForeground_TW";
            } else if (RegionSku.isIndonesia()) {
                screenName = "Guest_MainForeground_ID";
            } else if (RegionSku.isSingapore()) {
                screenName = "Guest_MainForeground_SG";
            }
        }

        return screenName;
    }

    /**
     * Writes "1" or "0" to Notification_Toggle according to whether the app's notifications are
     * enabled. Exceptions are logged, not rethrown.
     */
    public void detectNotificationToggle(Context context) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
            if (null != firebaseAnalytics) {
                if (NotificationHelper.areNotificationsEnabled(context)) {
                    firebaseAnalytics.setUserProperty("Notification_Toggle", "1");
                } else {
                    firebaseAnalytics.setUserProperty("Notification_Toggle", "0");
                }
            }
        } catch (Exception e) {
            CPLog.error("FirebaseAnalyticsSender", "_detectUserNotificationToggleProperties", e);
        }
    }

    /**
     * Fluent builder: each setter writes one key into params and returns this so calls can be
     * chained. Writing a key again keeps only the last value, and setItemTitle and setItemName
     * both write item_name.
     */
    public static class UserTrackEvent {
        public Bundle params;

        public UserTrackEvent() {
            params = new Bundle();
        }

        public UserTrackEvent setWatchButton(String name) {
            params.putString("watchbtn", name);
            return this;
        }

        public UserTrackEvent setSeqNumber(String seq) {
            params.putString("seqNumber", seq);
            return this;
        }

        public UserTrackEvent setGenre(String genre) {
            params.putString("genre", genre);
            return this;
        }

        public UserTrackEvent setYesNo(boolean yn) {
            params.putString("y_n", yn ? "1" : "0");
            return this;
        }

        public UserTrackEvent setErrorMessage(String errorMessage) {
            params.putString("error_message", errorMessage);
            return this;
        }

        /**
         * Always writes both keys, so a missing or empty entry becomes "". For example, a list
         * holding only "drama" gives curation_1 = "drama" and curation_2 = "".
         */
        public UserTrackEvent setCuration(List<String> curations) {
            String first = "";
            String second = "";
            if (curations != null) {
                if (curations.size() > 0 && !TextUtils.isEmpty(curations.get(0))) {
                    first = curations.get(0);
                }

                if (curations.size() > 1 && !TextUtils.isEmpty(curations.get(1))) {
                    second = curations.get(1);
                }

            }

            params.putString("curation_1", first);
            params.putString("curation_2", second);
            return this;
        }

        public UserTrackEvent setItemTitle(String itemTitle) {
            params.putString("item_name", itemTitle);
            return this;
        }

        public UserTrackEvent setTab(String tabName) {
            params.putString("tab", tabName);
            return this;
        }

        public UserTrackEvent setList(String list) {
            params.putString("list", list);
            return this;
        }

        public UserTrackEvent setEdSays(String cpClipCaption) {
            params.putString("edsays", cpClipCaption);
            return this;
        }

        public UserTrackEvent setItemVariant(String itemVariant) {
            params.putString("item_variant", itemVariant);
            return this;
        }

        public UserTrackEvent setCtaDescription(String ctaDescription) {
            params.putString("cta_description", ctaDescription);
            return this;
        }

        public UserTrackEvent setItemCategory(String itemCategory) {
            params.putString("item_category", itemCategory);
            return this;
        }

        public UserTrackEvent setItemId(String id) {
            params.putString("item_id", id);
            return this;
        }

        public UserTrackEvent setItemName(String name) {
            params.putString("item_name", name);
            return this;
        }

        public UserTrackEvent setAdList(String adList) {
            params.putString("adlist", adList);
            return this;
        }

        public UserTrackEvent setListType(String listType) {
            params.putString("listType", listType);
            return this;
        }

        public UserTrackEvent setUtmSource(String source) {
            params.putString("utm_source", source);
            return this;
        }

        public UserTrackEvent setUtmMedium(String medium) {
            params.putString("utm_medium", medium);
            return this;
        }

        /**
         * A null key is ignored, and the chain still continues.
         */
        public UserTrackEvent putInt(String key, int value) {
            if (key != null) {
                params.putInt(key, value);
            }
            return this;
        }

        public UserTrackEvent putString(String key, String value) {
            if (key != null) {
                params.putString(key, value);
            }
            return this;
        }

        /**
         * A null context drops the event silently; otherwise the bundle goes to sendEvent for
         * background logging, so later changes to params can still reach the queued event.
         */
        public void send(Context context, String event) {
            if (context != null) {
                FirebaseAnalyticsSender.getInstance().sendEvent(context, event, params);
            }
        }
    }
}

/*
 * A process-wide cache of the signed-in user's profile (Me), current orders, rights and drawer
 * video list, kept in step through the default EventBus. getInstance creates the singleton and
 * registers it, so login, logout, purchase, credit and profile events trigger network refetches
 * whose results are stored in fields and often reposted as sticky events. Several methods call
 * activityRef.get() without a null check, so attachActivity must run before them. It also reads
 * the drawer list from a private JSON file on a background thread. Rights sit in a static atomic
 * reference, and clearCaches deletes the list files and empties the in-memory state.
 */
package com.zentevia.asiaplay;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.UpdateMeParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlNotifications;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.HotPickOutput;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanScenario;
import com.zentevia.asiaplay.cloud.modelutils.OrderModelUtils;
import com.zentevia.asiaplay.cloud.modelutils.ProfileUtils;
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationDiscoverSomethingNewHelper;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.event.AccountUpgradeHappenedEvent;
import com.zentevia.asiaplay.event.CreditChangeEvent;
import com.zentevia.asiaplay.event.GroupPlanActionEvent;
import com.zentevia.asiaplay.event.HotTicketCountEvent;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LoginWithMeEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.MyProfileEvent;
import com.zentevia.asiaplay.event.NotificationCountEvent;
import com.zentevia.asiaplay.event.ProductChangedEvent;
import com.zentevia.asiaplay.event.PurchaseHappenEvent;
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService;
import com.zentevia.asiaplay.helper.HawkHelper;
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory;
import com.zentevia.asiaplay.payment.PaymentApiHelper;
import com.zentevia.asiaplay.tool.CrashlyticUtils;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.cloud.model3.UserRightOutput;
import com.zentevia.asiaplay.cloud.model3.type.GqlTagType;
import com.zentevia.asiaplay.tool.LoginTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.branch.referral.Branch;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;


public class MyProfileCacheStore {
    /**
     * Created and registered lazily by getInstance.
     */
    public static MyProfileCacheStore instance;
    /**
     * Weak, so the store does not keep an activity alive; it is null until attachActivity runs.
     */
    public WeakReference<Activity> activityRef;
    public boolean activityAttached;
    /**
     * Taken from LoginTool on attach and after the drawer load, set true after a successful loadMe
     * or a login event, and false on logout.
     */
    public boolean loggedIn;
    public EventBus eventBus;
    public Me me;
    public ArrayList<GqlOrder> orders;
    public int orderCount;
    public GqlPricePlanScenario pricePlanScenario;
    /**
     * Cleared as soon as refreshAll or refreshAccount has queued its requests, and set again by
     * reset.
     */
    public boolean pendingLoad = true;
    /**
     * Replaced rather than mutated by loadDrawerCache and clearCaches.
     */
    public ArrayList<Video> drawerVideos = new ArrayList<>();

    /**
     * Null until a loadMe succeeds and again after reset or clearCaches; AdvertiseCoverManager
     * passes this to ProfileUtils.isFreeAccount.
     */
    public static String getAccountStatus() {
        MyProfileCacheStore store = getInstance();
        if (store != null) {
            Me me = store.getMe();
            if (me != null) {
                return me.accountStatus;
            }
        }

        return null;
    }

    /**
     * Synchronized so concurrent first calls create and register only one instance.
     */
    public static synchronized MyProfileCacheStore getInstance() {
        if (instance == null) {
            instance = new MyProfileCacheStore();
            instance.eventBus = EventBus.getDefault();
            // Registering also delivers the latest sticky event of each subscribed type, so a
            // sticky LoginEvent can reach refresh before attachActivity; refreshAccount then sees
            // no activity and does nothing.
            instance.eventBus.register(instance);
        }
        return instance;
    }

    /**
     * Keeps orders, drawer videos and the cache files; clearCaches is the fuller wipe.
     */
    public synchronized void reset() {
        me = null;
        orderCount = 0;
        pricePlanScenario = null;
        pendingLoad = true;
    }

    public synchronized void clearCaches(Context context) {

        // Each cache file is named after its enum constant in lowercase, the same name
        // readCacheFile opens; Locale.US keeps the lowercasing independent of the device language.
        String cacheName = MyListCacheType.DRAWER.name().toLowerCase(Locale.US);
        context.deleteFile(cacheName);

        String flagKey = "CACHE_MY_DOWNLOAD_LIST";
        // No file is deleted for the download list; its flag is removed from Hawk storage instead.
        if (HawkHelper.contains(context, flagKey)) {
            HawkHelper.delete(context, flagKey);
        }

        cacheName = MyListCacheType.PURCHASED.name().toLowerCase(Locale.US);
        context.deleteFile(cacheName);
        cacheName = MyListCacheType.YOU_MAY_LIKE.name().toLowerCase(Locale.US);
        context.deleteFile(cacheName);
        cacheName = MyListCacheType.HISTORY.name().toLowerCase(Locale.US);
        context.deleteFile(cacheName);

        me = null;
        orders = null;
        orderCount = 0;
        pricePlanScenario = null;
        // A new list rather than clear(), so a list already handed to a caller is left unchanged.
        drawerVideos = new ArrayList<>();
    }

    public void attachActivity(Activity activity){
        activityRef = new WeakReference<>(activity);
        activityAttached = true;
        // The file read and JSON parse run off the calling thread; loadDrawerCache locks this
        // object, as reset and clearCaches do.
        new Thread(){
            @Override
            public void run() {
                loadDrawerCache();
            }
        }.start();

        // Set right away from LoginTool; the background load sets it again when it finishes.
        loggedIn = LoginTool.isLogin();
    }

    public synchronized void loadDrawerCache() {
        Activity activity = activityRef.get();
        // Skips the read and leaves drawerVideos untouched when PageLifeUtils reports the activity
        // destroyed.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

       drawerVideos = loadCachedVideos(activity, MyListCacheType.DRAWER);
        loggedIn = LoginTool.isLogin();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        refresh();
        // Set before loadMe answers, so isLoggedIn is already true while the profile is still
        // loading.
        loggedIn = true;
    }

    public final void loadMe(final Activity activity, final boolean notifyEvents, final boolean newLogin) {
        // Analytics and Crashlytics get the application context; a null activity leaves it null,
        // and CrashlyticUtils.logUser is then skipped.
        final Context context = activity != null ? activity.getApplication() : null;
        ProfileInfoApiService profileInfoApiService = ServiceGenerator.createService(ProfileInfoApiService.class);
        profileInfoApiService.getMe().enqueue(new CompatibleApiResponseCallback<Me>() {
            @Override
            public void onSuccess(final Me payment) {
                // The previous profile is kept before the overwrite so a change from free to paid
                // can be detected below.
                Me local = me;
                // A null body leaves the cached profile and the login flag as they were.
                if (null == payment)
                    return;
                me = payment;

                RecordTool.setUserAccountData(me);
                UserRecommendationDiscoverSomethingNewHelper.obtainHelper().updateRecordsToLoginUser(activity, me.accountId);
                // newLogin chooses between a login and an account-change analytics record;
                // getUserRights reads whatever rights are already cached.
                if (newLogin) {
                    AnalyticsTrackManager.getInstance().onLogin(context, me, getUserRights());
                } else {
                    AnalyticsTrackManager.getInstance().onAccountChanged(context, me, getUserRights());
                }

                if (notifyEvents) {
                    // Sticky, so sticky subscribers and updateProfile's getStickyEvent see the
                    // latest profile; refresh passes false and posts nothing here.
                    eventBus.postSticky(me);
                }
                loggedIn = true;

                if (context != null) {
                    CrashlyticUtils.logUser(context, me);
                }

                // Example: a stored free status and a fetched paid status post
                // AccountUpgradeHappenedEvent; with no stored profile, as on the first load after
                // reset, nothing is posted.
                if (local != null &&
                        me != null &&
                        ProfileUtils.isFreeAccount(local.accountStatus) && ProfileUtils.isPaidAccount(me.accountStatus)) {
                    eventBus.post(new AccountUpgradeHappenedEvent());
                }
            }

            // Failures are ignored: the old profile stays cached and no event is posted.
            @Override
            public void onFailure(int statusCode, JSONObject response, String message, Throwable e) {

            }
        });
    }

    /**
     * Returns the whole file with its line breaks removed, or an empty string when the file is
     * missing or too large to hold; text read before an IOException is returned as it stands.
     */
    public static String readCacheFile(Context context, MyListCacheType cacheType) {
        StringBuffer sb = new StringBuffer();
        FileReader fr = null;
        try {
            String filename = cacheType.name().toLowerCase(Locale.US);
            FileInputStream fis = context.openFileInput(filename);
            // The reader wraps the descriptor opened by openFileInput, so closing fr in the
            // finally block releases the file.
            fr = new FileReader(fis.getFD());
            BufferedReader br = new BufferedReader(fr);
            String first = br.readLine();
            if (first != null) {
                sb.append(first);
            }
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (FileNotFoundException fex) {
        } catch (IOException ex) {
        } catch (OutOfMemoryError error) {
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException ignored) {
                }
            }
        }

        return sb.toString();
    }

    public ArrayList<Video> loadCachedVideos(Context context, MyListCacheType cacheType) {
        ArrayList<Video> videos = new ArrayList<>();
        final long startTime = SystemClock.uptimeMillis();
        String jsonString = readCacheFile(context, cacheType);
        // A missing or empty file gives an empty list without calling Gson.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                // TypeToken keeps the generic element type so Gson builds Video objects rather
                // than maps.
                Type type = (new TypeToken<ArrayList<Video>>() {
                }).getType();
                CPLog.log("obtainCache: " + jsonString.length());
                // A file holding only the JSON literal null makes Gson return null here; malformed
                // JSON is caught below and leaves the empty list.
                videos = new Gson().fromJson(jsonString, type);
            } catch (Exception e) {
                CPLog.error("initMyListCache", e);
            }
        }

        // Logs the read and parse time in milliseconds, measured on the uptime clock.
        CPLog.i("MyProfileCacheStore", "read cache " + (SystemClock.uptimeMillis() - startTime));

        return videos;
    }

    /**
     * The lowercase name of each constant is a file name in the app's private storage.
     */
    public enum MyListCacheType {
        DRAWER,
        CONTINUE_WATCH,
        MY_DOWNLOAD_LIST,
        PURCHASED,
        HISTORY,
        YOU_MAY_LIKE
    }

    public static void logMessage(String message) {
        logVerbose(message);
    }

    public static void logVerbose(String message) {
        Log.v("MyProfileCacheStore", message);
    }

    public Me getMe() {
        return me;
    }

    /**
     * Set by updateUserRights and read only while LoginTool reports a login.
     */
    public static final AtomicReference<UserRightOutput> userRightsCache = new AtomicReference<>();

    /**
     * Stores the rights in memory and through RecordTool, then rebuilds the property helper from
     * the excluded tag names.
     */
    public static void updateUserRights(UserRightOutput rightOutput) {
        userRightsCache.set(rightOutput);
        RecordTool.setUserRightOutput(rightOutput);
        // Read back through getUserRightOutput, so when logged out the exclude list is empty even
        // though the new rights were just stored.
        UserRightOutput rights = getUserRightOutput();
        // LinkedHashSet drops repeated tag names and keeps the order they first appeared, e.g. A,
        // B, A becomes A, B.
        Set<String> excludeTags = new LinkedHashSet<>();
        if (rights != null && rights.getExcludeTags() != null) {
            for (GqlTagType tag : rights.getExcludeTags()) {
                excludeTags.add(tag.name());
            }
        }
        PropertiesViewItemHelperFactory.setHelper(new ArrayList<>(excludeTags));
    }

    public static List<String> getUserRights() {
        UserRightOutput rights = getUserRightOutput();
        // Never null: an empty list when logged out or when no rights are known.
        return rights != null && rights.getRights() != null ? rights.getRights() : new ArrayList<>();
    }

    private static UserRightOutput getUserRightOutput() {
        if (!LoginTool.isLogin()) {
            return null;
        }
        UserRightOutput cached = userRightsCache.get();
        // Falls back to RecordTool's copy when the in-memory reference is empty.
        return cached != null ? cached : RecordTool.getUserRightOutput();
    }

    /**
     * Returns the cached profile's phone only while an activity is attached and RecordTool has a
     * phone recorded; otherwise null.
     */
    public String getCellPhone() {
        Context context = activityRef.get();
        if (context != null && !TextUtils.isEmpty(RecordTool.getUserPhone())) {
            if (me != null) {
                return me.cellPhone;
            }
        }

        return null;
    }

    public String getAccountType() {
        return me != null ? me.accountType : null;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Sends only the non-null fields in one update request and skips the request when all six are
     * null, in which case the callback is never called.
     */
    public static void updateProfile(
                                     String billingAddress,
                                     String birthday,
                                     String cellPhone,
                                     String email,
                                     String gender,
                                     final String nickName,
                                     final CompatibleCallback<Void> callback) {
        ProfileInfoApiService apiService = ServiceGenerator.createService(ProfileInfoApiService.class);

        UpdateMeParam param = new UpdateMeParam();

        boolean shouldUpdate = false;
        if (null != billingAddress) {
            shouldUpdate = true;
            param.withBillingAddress(billingAddress);
        }

        if (null != birthday) {
            shouldUpdate = true;
            param.withBirthday(birthday);
        }

        if (null != cellPhone) {
            shouldUpdate = true;
            param.withCellPhone(cellPhone);
        }

        if (null != email) {
            shouldUpdate = true;
            param.withEmail(email);
        }

        if (null != gender) {
            // A gender that is not an integer string is sent as 0, e.g. "2" gives 2 and "male"
            // gives 0.
            int value = 0;
            try {
                value = Integer.parseInt(gender);
            } catch (Exception ignored) {
            }

            shouldUpdate = true;
            param.withGender(value);
        }

        if (null != nickName) {
            shouldUpdate = true;
            param.withNickName(nickName);
        }

        if (shouldUpdate) {
            apiService.updateMe(param).enqueue(new CompatibleCallback<Void>() {
                @Override
                public void onFailure(int statusCode, JSONObject response, String message, Throwable e) {
                    if (null != callback) {
                        callback.onFailure(statusCode, response, message, e);
                    }
                }

                @Override
                public void onSuccess(Void payment) {
                    if (null != callback) {
                        callback.onSuccess(payment);
                    }

                    // The new values are merged into the latest sticky Me, or into an empty one,
                    // and reposted so subscribers see the edit before any refetch; gender is not
                    // among the merged fields.
                    Me me = EventBus.getDefault().getStickyEvent(Me.class);
                    if (null == me)
                        me = new Me();

                    me = me.setInfo(nickName, cellPhone, email, birthday, billingAddress);
                    EventBus.getDefault().postSticky(me);
                    // A sticky MyProfileEvent of kind ALL makes this store's own handler refetch
                    // the profile, order and tickets.
                    EventBus.getDefault().postSticky(new MyProfileEvent(MyProfileEvent.Kind.ALL, true, null));
                }
            });
        }
    }

    /**
     * After the destroyed check it queues four independent requests with events enabled, so each
     * result arrives on its own schedule.
     */
    public void refreshAll() {
        Activity activity = activityRef.get();
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

        fetchMe(activity, true);
        fetchCurrentOrder(activity);
        fetchHotPickTickets(activity, true);
        checkUnreadNotifications();
        // Cleared when the requests are queued, not when they finish.
        pendingLoad = false;
    }

    public void refreshNotifications() {
        checkUnreadNotifications();
    }

    /**
     * A quiet refresh: the fetched profile is not reposted and the hot ticket count is not
     * published.
     */
    public void refresh() {
        refreshAccount(false);
    }

    public void refreshAccount(boolean newLogin) {
        // Unlike refreshAll, a missing reference or a collected activity makes this a no-op and
        // leaves pendingLoad as it was.
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            loadMe(activity, false, newLogin);
            fetchCurrentOrder(activity);
            fetchHotPickTickets(activity, false);
            pendingLoad = false;
        }
    }

    public final void fetchMe(final Activity activity, final boolean notifyEvents) {
        loadMe(activity, notifyEvents, false);
    }


    public final void fetchCurrentOrder(final Context context) {
        final Context appContext = context != null ? context.getApplicationContext() : null;
        PaymentApiHelper.INSTANCE.fetchCurrentOrders(appContext, null, payment -> {
            // The response is copied. A failed request keeps the previous orders.
            MyProfileCacheStore.this.orders = new ArrayList<>(payment);
            // The current order is chosen from the fresh list and passed to analytics only when a
            // context is available.
            GqlOrder order = OrderModelUtils.findCurrentOrder(MyProfileCacheStore.this.orders);
            if (appContext != null) {
                AnalyticsTrackManager.getInstance().trackOrder(appContext, order);
            }
            // The callbacks are Kotlin function types, so each must return Unit.INSTANCE.
            return Unit.INSTANCE;
        }, e -> {
            logMessage("GetMyCurrentOrder fail: " + e);
            return Unit.INSTANCE;
        }, null);
    }

    public final void fetchHotPickTickets(final Context context, final boolean countHotTickets) {
        final Context appContext = context != null ? context.getApplicationContext() : null;
        // The GraphQL body is built once, and its query text is also handed to the callback.
        GqlBodyParam body = PaymentApiHelper.INSTANCE.buildHotPickTicketsBody(appContext);
        ServiceGenerator.createService(GqlPaymentApiService.class).getCurrentHotPickTickets(body).enqueue(new GqlApiResponseCallback<List<HotPickOutput>>(body.query) {
            @Override
            public void onSuccess(List<HotPickOutput> payment) {
                if (null != payment) {
                    // Only the count event depends on countHotTickets; analytics receives every
                    // non-null result.
                    if (countHotTickets) {
                        eventBus.postSticky(new HotTicketCountEvent(payment.size()));
                    }
                    AnalyticsTrackManager.getInstance().trackHotPicks(appContext, payment);
                }
            }

            @Override
            public void onFailure(Throwable throwable, GqlBaseErrors errors) {
            }
        });
    }

    public final void checkUnreadNotifications() {
        CPLog.i("MyProfileCacheStore", "MyProfileCacheStore checkUnreadNotification ");
        Context context = activityRef.get();
        if (context != null) {
            DeviceNotificationAPIService.fetchNotifications(context, new DeviceNotificationAPIService.NotificationListQueryCallback() {
                @Override
                public void onNotificationsLoaded(GqlNotifications gqlNotifications) {
                    // The count is the number of returned records, or 0 when the response or its
                    // list is null; it is posted sticky so subscribers registered later still
                    // receive it.
                    int unreadCount = gqlNotifications != null && gqlNotifications.records != null ? gqlNotifications.records.size() : 0;
                    EventBus.getDefault().postSticky(new NotificationCountEvent(unreadCount));
                }

                // Errors leave the previous sticky count in place.
                @Override
                public void onError() {

                }
            });
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWithMeEvent event) {
        loggedIn = true;
        Branch branch = Branch.getInstance();
        // Branch receives the logged-in account id as its identity.
        branch.setIdentity(event.getMe().accountId);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // reset clears the profile but not orders or drawer videos, and the sticky notification
        // count is removed so a later subscriber does not see the previous user's count.
        reset();
        loggedIn = false;
        Branch branch = Branch.getInstance();
        branch.logout();
        eventBus.removeStickyEvent(NotificationCountEvent.class);
    }

    /**
     * Group plan changes and purchases are both turned into a non-sticky ProductChangedEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupPlanActionEvent event) {
        CPLog.debug("MyProfileCacheStore", "GroupPlanActionEvent received, actionType = " + event.actionType.name() + ", groupOwner = " + (event.member != null ? event.member.contact : ""));
        eventBus.post(new ProductChangedEvent());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseHappenEvent event) {
        CPLog.debug("MyProfileCacheStore", "PurchaseHappenEvent received, purchaseType = " + event.purchaseType.name() + ", itemId = " + event.productId);
        eventBus.post(new ProductChangedEvent());
    }
    /**
     * The validity of the member's rights changed: the profile, current order and tickets are
     * fetched again, and the new profile is handed to the pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessage(CreditChangeEvent event) {
        // Not sticky, and MAIN_ORDERED queues delivery on the main thread even when posted from
        // it, so refreshAll runs after the poster returns.
        refreshAll();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyProfileEvent event) {
        // Past this check enabled is true, so its use as notifyEvents and countHotTickets below
        // always means true.
        if (!event.enabled) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Kind decides which fetches run, and any other kind runs none; ALL, as posted by
        // updateProfile after a successful edit, runs all three.
        if (event.kind == MyProfileEvent.Kind.Me) {
            fetchMe(activity, event.enabled);
        } else if (event.kind == MyProfileEvent.Kind.OrderType) {
            fetchCurrentOrder(activity);
        } else if (event.kind == MyProfileEvent.Kind.Ticket) {
            fetchHotPickTickets(activity, event.enabled);
        } else if (event.kind == MyProfileEvent.Kind.ALL) {
            fetchMe(activity, event.enabled);
            fetchCurrentOrder(activity);
            fetchHotPickTickets(activity, event.enabled);
        }
    }

}

package com.zentevia.asiaplay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
import com.zentevia.asiaplay.analytics.FirebaseAnalyticsTracker;
import com.zentevia.asiaplay.analytics.clevertap.CleverTapAnalyticsTracker;
import com.zentevia.asiaplay.analytics.clevertap.CleverTapHelper;
import com.zentevia.asiaplay.analytics.clevertap.ICleverTapHelperCallback;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.config.CPFirebaseRemoteConfigHelper;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.helper.AppVersionUpgradeHelper;
import com.zentevia.asiaplay.helper.FacebookSdkHelper;
import com.zentevia.asiaplay.helper.ForegroundMonitor;
import com.zentevia.asiaplay.helper.HawkHelper;
import com.zentevia.asiaplay.helper.NotificationHelper;
import com.zentevia.asiaplay.helper.PictureInPictureActivityMonitor;
import com.zentevia.asiaplay.helper.TokenHelper;
import com.zentevia.asiaplay.manager.NetworkChangeCallback;
import com.zentevia.asiaplay.player.LiveTVPreviewRecordModule;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.RecordTool;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.AuthEventSubscriber;
import unnamed.AuthReporter;
import unnamed.LoginStateSupplier;
import unnamed.QuotaResetTracker;
import unnamed.TypedProvider;

/**
 * The application: holds the process-wide context and the activity in front, and runs the
 * start-up routines once per process.
 */
public class CPApplication extends Application implements TypedProvider {

    public static CPApplication instance;
    public static CPApplication application;
    public static Context appContext;
    public static Context applicationContext;
    /** The activity last resumed, until it is destroyed. */
    public static Activity resumedActivity;
    /** Finishes a player left in picture-in-picture when the home comes back to the front. */
    private PictureInPictureActivityMonitor pictureInPictureActivityMonitor;
    /** Clears the live TV preview-time record when a member signs in. */
    private LiveTVPreviewRecordModule liveTvPreviewRecordModule;
    /** The live TV rights changes the playback view models retry access on, made when first asked for. */
    private QuotaResetTracker liveTvRightsChanges;

    public static Context getAppContext() {
        return appContext;
    }

    /** The context Tag Manager's providers run in: the application's. */
    public static Context getGTMAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        // The subscribers' handlers come from the generated index, as the app is built with it.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        super.onCreate();
        instance = this;
        application = this;
        appContext = getApplicationContext();
        applicationContext = appContext;
        registerActivityLifecycleCallbacks(new ForegroundActivityTracker());
        ForegroundMonitor.getInstance().registerLifecycleObserver();
        pictureInPictureActivityMonitor = new PictureInPictureActivityMonitor(this);
        pictureInPictureActivityMonitor.register();
        liveTvPreviewRecordModule = new LiveTVPreviewRecordModule(this);
        liveTvPreviewRecordModule.register();
        // CPNetworkManager learns the default network (mobile or Wi-Fi) from this callback.
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(new NetworkChangeCallback());

        RecordTool.INSTANCE.init(this);
        HawkHelper.initHawk(this);
        DTWRealmMgr.init(this);
        CPDownloadManager.init(this);
        AccessTokenManager.init(this, TokenHelper.getInstance());
        CPFirebaseRemoteConfigHelper.INSTANCE.init();
        FacebookSdkHelper.initialize(this);
        AppVersionUpgradeHelper.INSTANCE.upgrade(this);
        // Whether this device pays through Google Play (Play services are on it): the plan pages
        // and the payment method's priority read it (PaymentControl.isIapSupported).
        CommonCache.getInstance().initBillingSupport(this);

        // Every tracking call (EventBundleBuilder.sendEvent, screen views, user properties) fans
        // out through the manager to the trackers added here.
        AnalyticsTrackManager analytics = AnalyticsTrackManager.getInstance();
        analytics.addTrackable(FirebaseAnalyticsTracker.getInstance());
        analytics.addTrackable(CleverTapAnalyticsTracker.obtainInstance());
        analytics.initialize(this);

        CleverTapHelper.initialize(this, CPLog.enabled, true, new CleverTapSettings(this));
    }

    /**
     * The live TV dependency provider's rights changes: preview quota resets after a sign-in
     * (the sign-in, sign-out and reset events, each reset of the preview records reported) and
     * purchases.
     */
    @Override
    public synchronized QuotaResetTracker get() {
        if (liveTvRightsChanges == null) {
            CoroutineScope scope = CoroutineScopeKt.MainScope();
            AuthReporter quotaResets = new AuthReporter(liveTvPreviewRecordModule, scope);
            AuthEventSubscriber subscriber = new AuthEventSubscriber(quotaResets);
            subscriber.eventBus.register(subscriber);
            liveTvRightsChanges = new QuotaResetTracker(quotaResets.resetEvents, scope, new LoginStateSupplier());
        }
        return liveTvRightsChanges;
    }

    /**
     * What CleverTap asks the app: it is on; a push on a channel the app has not made shows while
     * the member allows the app's notifications; its production accounts serve the production
     * backend only; pushes go to the app's default channel.
     */
    private static final class CleverTapSettings implements ICleverTapHelperCallback {
        private final Context context;

        CleverTapSettings(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isChannelAllowed(String id) {
            return NotificationHelper.areNotificationsEnabled(context);
        }

        @Override
        public boolean isProductionAllowed() {
            return !CommonUtils.isTestEnvironment(context);
        }

        @Override
        public String getDefaultChannelId() {
            // NotificationHelper.createDefaultChannel's channel.
            return "Notification";
        }
    }

    private static final class ForegroundActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (resumedActivity == activity) {
                resumedActivity = null;
            }
        }
    }
}

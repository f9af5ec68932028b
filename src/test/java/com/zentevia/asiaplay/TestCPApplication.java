package com.zentevia.asiaplay;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.commonlib.hotpick.tracker.SessionBehaviorTracker;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.StorageMonitor;
import com.zentevia.asiaplay.helper.ForegroundMonitor;
import com.zentevia.asiaplay.hami.HamiProcessor;
import com.zentevia.asiaplay.helper.TokenHelper;
import com.zentevia.asiaplay.player.LiveTVPreviewRecordModule;
import com.zentevia.asiaplay.room.AppRoomDatabaseHelper;
import com.zentevia.asiaplay.storage.StorageManager;
import com.zentevia.asiaplay.testing.ManifestProviders;
import com.zentevia.asiaplay.tool.RecordTool;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

/**
 * The app's Application for the tests (robolectric.properties names it). All tests share one
 * process, so the storage, token and download-manager singletons would otherwise keep the first test's application
 * and the users signed in by earlier tests, and the site addresses their backends named; each test's application starts from none, as the app
 * does when its process starts. The manifest's content providers, which the system starts in a new
 * process and Robolectric does not, are started by testing/ManifestProviders in Robolectric's test
 * set-up (beforeTest), as StartApp starts them before the launcher.
 */
public class TestCPApplication extends CPApplication implements TestLifecycleApplication {
    /** The portal host the app starts with, before a start-up configuration names the site's. */
    private static final String DEFAULT_PORTAL_HOST = ZenteViaWebPage.portalHost;

    @Override
    public void onCreate() {
        try {
            forget(StorageManager.class, "instance");
            forget(RecordTool.class, "storageManager");
            // The item pages an earlier test opened count toward this session's behaviour otherwise.
            forget(SessionBehaviorTracker.class, "instance");
            TokenHelper.instance = null;
            CPDownloadManager.instance = null;
            StorageMonitor.instance = null;
            // The app's database (an earlier test's reminders, kept under account ids a new
            // backend gives out again).
            AppRoomDatabaseHelper.instance = null;
            // The live TV channel package repository (its cache and load flag, from an earlier test's backend).
            forget(com.zentevia.asiaplay.repository.ChannelProgramRepository.class, "instance");
            // Whether Play services are on the device, which the app asks once a process: an
            // earlier test's device may have had them (testing/PlayServicesOnDevice).
            CommonCache.getInstance().gpBillingAvailable = null;
            // The networks an earlier test's device was on, as its network callback heard of them.
            com.zentevia.asiaplay.manager.CPNetworkManager.INSTANCE.getTransporters().clear();
            com.zentevia.asiaplay.manager.CPNetworkManager.INSTANCE.notifyNetworkChanged();
            // The site addresses an earlier test's start-up configuration named (its backend's).
            ZenteViaWebPage.portalHost = DEFAULT_PORTAL_HOST;
            WebCMS.setAssetUrl(null);
            // FileProvider's roots, which it keeps per authority for the process: an earlier
            // test's files folder, where this test's shared files are not.
            java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        forgetEarlierScreens();
        try {
            // The app installs its index on a new default bus (CPApplication.onCreate), which can be done once
            // a process; each test's application installs it again, as at a process start. The profile cache
            // registers itself on the default bus when first made.
            forget(EventBus.class, "defaultInstance");
            forget(MyProfileCacheStore.class, "instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        forgetStartedLibraries();
        super.onCreate();
        // The payment method's priority takes the device's Play billing support once a process, when
        // first used (PriorityPaymentMethodType); in a process starting now that is this start's.
        try {
            java.lang.reflect.Field googleIap = Class.forName("com.zentevia.asiaplay.payment.PriorityPaymentMethodTypeKt")
                    .getDeclaredField("googleIapEnabled");
            googleIap.setAccessible(true);
            googleIap.setBoolean(null, CommonCache.getInstance().isBillingSupported());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
        ManifestProviders.start(this);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }

    /**
     * What the manifest's providers started in an earlier test's process: androidx.startup's
     * initializer registry (it keeps the first application and initializes each initializer once),
     * WorkManager (which may be initialized once a process) and the process lifecycle, which its
     * initializer attaches to the application: a new process's is not yet attached and has no
     * activity started, and the app's foreground monitor observes it anew.
     */
    private static void forgetStartedLibraries() {
        try {
            forget(AppInitializer.class, "sInstance");
            ((AtomicBoolean) field(LifecycleDispatcher.class, "initialized").get(null)).set(false);
            ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            field(ProcessLifecycleOwner.class, "registry").set(process, new LifecycleRegistry(process));
            field(ProcessLifecycleOwner.class, "startedCounter").set(process, 0);
            field(ProcessLifecycleOwner.class, "resumedCounter").set(process, 0);
            field(ProcessLifecycleOwner.class, "pauseSent").set(process, true);
            field(ProcessLifecycleOwner.class, "stopSent").set(process, true);
            ForegroundMonitor.instance = null;
            forget(WorkManagerImpl.class, "sDefaultInstance");
            WorkManagerImpl.setDelegate(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric ends each test by terminating its application. The activity windows the test left
     * open are taken off the window manager then, while this test still stands: otherwise what their
     * loads and timers post afterwards lays out a view of this test's screen during the next test's
     * set-up, where no activity thread stands. Dialog windows stay: a late answer may still dismiss
     * its loading dialog, which needs the window attached.
     */
    @Override
    public void onTerminate() {
        answerRequestsInFlight();
        endWorkManager();
        try {
            Class<?> windows = Class.forName("android.view.WindowManagerGlobal");
            Object global = windows.getMethod("getInstance").invoke(null);
            for (String name : (String[]) windows.getMethod("getViewRootNames").invoke(global)) {
                View root = (View) windows.getMethod("getRootView", String.class).invoke(global, name);
                if (root.getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    windows.getMethod("removeView", View.class, boolean.class).invoke(global, root, true);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }

    /**
     * WorkManager, which the manifest's startup provider started for this test, ends with it: the
     * work on its threads (its start-up check of the work database) is waited for, a minute at most
     * (a loaded machine runs it slowly), and its threads stop. Otherwise they would go on in later tests over this test's files,
     * which are gone then, and an uncaught failure on them ends the whole run (Crashlytics' handler
     * exits the process when no other handler stands). What its threads queue after that (a finished
     * worker's answer, the next task of its serial queue) is dropped, as at a process end; refused, it
     * failed on their thread and ended the run so.
     */
    private static void endWorkManager() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        if (workManager == null) {
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        workManager.getWorkTaskExecutor().executeOnTaskThread(done::countDown);
        try {
            done.await(60, TimeUnit.SECONDS);
            for (Executor executor : new Executor[] {workManager.getConfiguration().getExecutor(),
                    workManager.getConfiguration().getTaskExecutor()}) {
                if (executor instanceof ThreadPoolExecutor) {
                    ((ThreadPoolExecutor) executor).setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
                    ((ThreadPoolExecutor) executor).shutdown();
                    ((ThreadPoolExecutor) executor).awaitTermination(60, TimeUnit.SECONDS);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The app's requests still in flight when a test ends post their answers to the main looper,
     * which the next test's set-up runs before its application stands (an earlier test's follow-up
     * dialog laid out there; a request failing once its class stopped the backend). They are waited
     * for here, a few seconds at most, and answered while this test stands; what is still running
     * then is cancelled. A quiet spell counts once it lasts: a load on a worker thread (a future that
     * runs its request there, then posts its answer) starts its request a little after it is asked for.
     */
    private static void answerRequestsInFlight() {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        long cancelAt = System.currentTimeMillis() + 5_000;
        long quietSince = 0;
        boolean cancelled = false;
        while (true) {
            main.idle();
            int running = 0;
            for (OkHttpClient client : new java.util.ArrayList<>(ServiceGenerator.activeClients)) {
                if (cancelled) {
                    client.dispatcher().cancelAll();
                }
                running += client.dispatcher().runningCallsCount();
            }
            if (running != 0 || !main.isIdle()) {
                quietSince = 0;
            } else if (quietSince == 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 300) {
                return;
            }
            if (cancelled && System.currentTimeMillis() > cancelAt + 1_000) {
                return;
            }
            cancelled |= System.currentTimeMillis() > cancelAt;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * The activities and fragments an earlier test left running still hear the event bus the whole
     * run shares (a rating request would reach them too); none of this test's exist yet. So does an
     * earlier test's application's live TV preview-record module (this application registers its own)
     * and Hami processor.
     */
    private static void forgetEarlierScreens() {
        try {
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            java.util.Map<?, ?> subscribers = (java.util.Map<?, ?>) field.get(EventBus.getDefault());
            for (Object subscriber : new java.util.ArrayList<>(subscribers.keySet())) {
                if (subscriber instanceof Activity || subscriber instanceof Fragment || subscriber instanceof LiveTVPreviewRecordModule
                        || subscriber instanceof HamiProcessor) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
            // The Hami processor of an earlier test's home activity.
            HamiProcessor.instance = null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Class<?> owner, String field) throws ReflectiveOperationException {
        field(owner, field).set(null, null);
    }

    private static java.lang.reflect.Field field(Class<?> owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

package com.zentevia.asiaplay.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.dtw.StorageMonitor;
import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProvider;
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProviderHolder;

import io.realm.Realm;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.ApiHeaderProvider;

/**
 * The download pages' tests: a signed-in device on Wi-Fi with room on its storage, and a title
 * downloaded through CPDownloadManager from the stand-in backend (its video CMS serves the clip), as
 * the item page's download button starts it.
 */
public final class DownloadSetup {
    private final Application app;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    private DownloadSetup(Application app) {
        this.app = app;
    }

    /** Points the video CMS at the running LocalBackend; call once the backend has started. */
    public static void useLocalVideoCms() {
        String vcms = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY) + "/vcms";
        VcmsSiteProviderHolder.set(new VcmsSiteProvider() {
            @Override public String uatSite() { return vcms; }
            @Override public String uatRcSite() { return vcms; }
            @Override public String prodSite() { return vcms; }
            @Override public String vipSite() { return vcms; }
        });
    }

    /**
     * Wi-Fi, mounted storage with room, the network permissions, and a signed-in registered device
     * whose download store is empty (the in-memory realm outlives each test's application).
     */
    public static DownloadSetup signInOnWifi(Application app, String phone, String password, String name) {
        clearStore();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = app.getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageState(storage, Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(storage, 1 << 20, 1 << 19, 1 << 19);
        StorageMonitor.getInstance(app).refresh();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);

        LocalBackend.signUpAndSignIn(phone, password, name);
        RecordTool.setAccessToken(ApiHeaderProvider.INSTANCE.getAccessToken());
        RecordTool.setUserDeviceId("device-" + phone);
        MyProfileCacheStore.getInstance().loadMe(null, false, true);
        MainLooperWait.waitFor(() -> MyProfileCacheStore.getInstance().getMe() != null);
        return new DownloadSetup(app);
    }

    /**
     * Downloads a title and waits until all its files are in and the manager is done with it: the
     * clip is clear, so no licence comes and the task stays paused for it (status 2, error 20).
     * Returns its task.
     */
    public DownloadTask download(String programId) {
        AtomicReference<Boolean> done = new AtomicReference<>();
        CPDownloadManager.onClickDownloadMovie(app, ProgramQuery.getProgramFamily(app, programId).model, false,
                new CPDownloadManager.OnEnsureLaunchDownloadVideoListener() {
                    @Override public void onSuccess() { done.set(true); }
                    @Override public void onError(Throwable t) { done.set(false); }
                    @Override public void onApiError(APIError apiError, CPDownloadManager.ErrorProgramInfo info) { done.set(false); }
                    @Override public void onComplete() { done.compareAndSet(null, false); }
                });
        MainLooperWait.waitFor(() -> done.get() != null);
        assertTrue(done.get());
        MainLooperWait.waitFor(() -> startRequestedServices() && allItemsDone(programId));
        MainLooperWait.waitFor(() -> {
            DownloadTask task = taskOf(programId);
            return task.getMovieDownloadStatus() == 2 && task.getErrorCode() == 20;
        });
        return taskOf(programId);

    }

    /** Empties the download store, which the in-memory realm keeps from one test to the next. */
    public static void clearStore() {
        Realm store = DTWRealmMgr.getRealm();
        try {
            store.executeTransaction(r -> {
                r.where(DownloadTask.class).findAll().deleteAllFromRealm();
                r.where(DownloadItem.class).findAll().deleteAllFromRealm();
            });
        } finally {
            store.close();
        }
    }

    /** The stored task of a title (a detached copy), or null. */

    public static DownloadTask taskOf(String movieId) {
        Realm realm = DTWRealmMgr.getRealm();
        try {
            DownloadTask task = CPDownloadManager.findTaskByMovieId(realm, movieId);
            return task == null ? null : realm.copyFromRealm(task);
        } finally {
            realm.close();
        }
    }

    /** Starts the services the app asked for, as the system would (Robolectric starts none). */
    private boolean startRequestedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // An implicit start (by action) goes to the manifest's service for it, if any.
            ResolveInfo resolved = intent.getComponent() == null ? app.getPackageManager().resolveService(intent, 0) : null;
            if (intent.getComponent() == null && resolved == null) continue;
            String name = resolved != null ? resolved.serviceInfo.name : intent.getComponent().getClassName();
            try {
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            services.get(name).withIntent(intent).startCommand(0, ++startId);
        }
        return true;
    }

    private static boolean allItemsDone(String movieId) {
        Realm realm = DTWRealmMgr.getRealm();
        try {
            DownloadTask task = CPDownloadManager.findTaskByMovieId(realm, movieId);
            if (task == null || task.getDownloadItems() == null || task.getDownloadItems().isEmpty()) return false;
            for (DownloadItem item : task.getDownloadItems()) {
                if (item.getStatus() != 8) return false;
            }
            return true;
        } finally {
            realm.close();
        }
    }
}

package com.zentevia.asiaplay.dtw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.testing.LocalBackend;
import com.zentevia.asiaplay.testing.MainLooperWait;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProvider;
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProviderHolder;

import io.realm.Realm;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.ApiHeaderProvider;

/**
 * A title downloaded through CPDownloadManager as the item page's download button starts it: the
 * permission from the stand-in backend, the download info from its video CMS, then the clip's
 * files through FileDownloader into the download store.
 */
@RunWith(RobolectricTestRunner.class)
public class CPDownloadManagerTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
        String vcms = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY) + "/vcms";
        VcmsSiteProviderHolder.set(new VcmsSiteProvider() {
            @Override public String uatSite() { return vcms; }
            @Override public String uatRcSite() { return vcms; }
            @Override public String prodSite() { return vcms; }
            @Override public String vipSite() { return vcms; }
        });
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
    }

    private Application app;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    @Before
    public void signInOnWifi() {
        app = RuntimeEnvironment.getApplication();
        // The device is on Wi-Fi (downloads wait for it), its shared storage is mounted with room
        // to spare, the manifest's network permissions are granted, and it has registered with the
        // account.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = app.getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageState(storage, Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(storage, 1 << 20, 1 << 19, 1 << 19);
        StorageMonitor.getInstance(app).refresh();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);

        LocalBackend.signUpAndSignIn("0911000555", "kite-string-4", "Lin");
        RecordTool.setAccessToken(ApiHeaderProvider.INSTANCE.getAccessToken());
        RecordTool.setUserDeviceId("device-download-test");
        MyProfileCacheStore.getInstance().loadMe(null, false, true);
        MainLooperWait.waitFor(() -> MyProfileCacheStore.getInstance().getMe() != null);
    }

    @Test
    public void aFreeTitleDownloadsIntoTheStoreAndAPaidOneIsRefused() throws Exception {
        String taskId = download("5644a450-911f-5977-9c30-ac5685f28066");
        Realm realm = DTWRealmMgr.getRealm();
        try {
            DownloadTask task = CPDownloadManager.findDownloadTaskByVideoCode(realm, taskId);
            for (DownloadItem item : task.getDownloadItems()) {
                if (!item.getType().equals("rating_card")) {
                    assertArrayEquals(item.getFileName(), clip(item.getFileName()), Files.readAllBytes(new File(item.getPath()).toPath()));
                }
            }
        } finally {
            realm.close();
        }
        // The clip is clear, so no licence comes for it: the task stays paused for its licence
        // (error 20) instead of becoming playable.
        MainLooperWait.waitFor(() -> taskState("5644a450-911f-5977-9c30-ac5685f28066").equals("2/20"));

        GenericProgramModel paid = ProgramQuery.getProgramFamily(app, "6b3beac2-c65c-5f9d-858f-57d1dc7fe77e").model;
        AtomicReference<Boolean> refused = new AtomicReference<>();
        AtomicReference<APIError> error = new AtomicReference<>();
        CPDownloadManager.onClickDownloadMovie(app, paid, false, listener(refused, error));
        MainLooperWait.waitFor(() -> refused.get() != null);
        assertTrue(APIErrorUtils.matchesErrorCode(error.get(), "930001"));
        Realm after = DTWRealmMgr.getRealm();
        try {
            assertNull(CPDownloadManager.findTaskByMovieId(after, "6b3beac2-c65c-5f9d-858f-57d1dc7fe77e"));
        } finally {
            after.close();
        }
    }

    /** A download is played (its licence asked for) only while the order it was made under lasts. */
    @Test
    public void aDownloadWhoseOrderHasEndedIsNotPlayed() throws Exception {
        String taskId = download("5644a450-911f-5977-9c30-ac5685f28066");
        MainLooperWait.waitFor(() -> taskState("5644a450-911f-5977-9c30-ac5685f28066").equals("2/20"));

        setOrder(taskId, "2020-06-30T00:00:00Z");
        assertNotNull(CPDownloadManager.refreshPermissionAndPlay(app, taskId));
        setOrder(taskId, "2099-06-30T00:00:00Z");
        assertNull(CPDownloadManager.refreshPermissionAndPlay(app, taskId));
    }

    /**
     * Starts the download of a title as its item page's button does and waits until its files
     * (video, audio, rating card, manifest) are all in; returns the task's id.
     */
    private String download(String programId) {
        GenericProgramModel program = ProgramQuery.getProgramFamily(app, programId).model;
        AtomicReference<Boolean> done = new AtomicReference<>();
        CPDownloadManager.onClickDownloadMovie(app, program, false, listener(done, new AtomicReference<>()));
        MainLooperWait.waitFor(() -> done.get() != null);
        assertTrue(done.get());
        MainLooperWait.waitFor(() -> startRequestedServices() && itemStatuses(programId).equals("8,8,8,8"));
        Realm realm = DTWRealmMgr.getRealm();
        try {
            return CPDownloadManager.findTaskByMovieId(realm, programId).getDownloadTaskId();
        } finally {
            realm.close();
        }
    }

    /** Stores the subscription order the download was made under, ending at orderEndDate. */
    private static void setOrder(String taskId, String orderEndDate) {
        Realm realm = DTWRealmMgr.getRealm();
        try {
            realm.executeTransaction(r -> {
                DownloadTask task = CPDownloadManager.findDownloadTaskByVideoCode(r, taskId);
                task.setOrderType("SVOD");
                task.setOrderEndDate(orderEndDate);
            });
        } finally {
            realm.close();
        }
    }

    /** Starts the services the app asked for, as the system would (Robolectric starts none). */
    private boolean startRequestedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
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

    /** Sets done once the permission call is over: true after a start, false after a refusal. */
    private static CPDownloadManager.OnEnsureLaunchDownloadVideoListener listener(AtomicReference<Boolean> done,
                                                                                 AtomicReference<APIError> error) {
        return new CPDownloadManager.OnEnsureLaunchDownloadVideoListener() {
            @Override public void onSuccess() { done.set(true); }
            @Override public void onError(Throwable t) { done.set(false); }
            @Override public void onApiError(APIError apiError, CPDownloadManager.ErrorProgramInfo info) { error.set(apiError); done.set(false); }
            @Override public void onComplete() { done.compareAndSet(null, false); }
        };
    }

    /** The statuses of the stored task's items in their order, or "" while there is no task. */
    private static String itemStatuses(String movieId) {
        Realm realm = DTWRealmMgr.getRealm();
        try {
            DownloadTask task = CPDownloadManager.findTaskByMovieId(realm, movieId);
            if (task == null || task.getDownloadItems() == null) return "";
            StringBuilder out = new StringBuilder();
            for (DownloadItem item : task.getDownloadItems()) {
                out.append(out.length() == 0 ? "" : ",").append(item.getStatus());
            }
            return out.toString();
        } finally {
            realm.close();
        }
    }

    /** The stored task's status and error code, as "status/error". */
    private static String taskState(String movieId) {
        Realm realm = DTWRealmMgr.getRealm();
        try {
            DownloadTask task = CPDownloadManager.findTaskByMovieId(realm, movieId);
            return task.getMovieDownloadStatus() + "/" + task.getErrorCode();
        } finally {
            realm.close();
        }
    }

    private static byte[] clip(String name) throws Exception {
        try (InputStream in = CPDownloadManagerTest.class.getResourceAsStream("/backend/media/clip/" + name)) {
            return in.readAllBytes();
        }
    }
}

package com.zentevia.asiaplay.fragment.downloadToWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.dtw.StorageMonitor;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.ApiHeaderProvider;

/**
 * The download deletion page lists a title downloaded through CPDownloadManager, and deleting it
 * there (selected, then confirmed) removes its task and files from the download store.
 */
@RunWith(RobolectricTestRunner.class)
public class DTWDeletionFragmentTest {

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

    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    @Test
    public void aDownloadedTitleIsListedAndDeletingItRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        signInOnWifi(app);
        String folder = download(app, "movie-paper-kites");
        assertTrue(new File(folder).exists());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DTWDeletionFragment page = DTWDeletionFragment.newInstance();
        page.show(host.getSupportFragmentManager(), DTWDeletionFragment.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.adapter.getItemCount());

        page.adapter.selectAll();
        page.getView().findViewById(R.id.btn_del).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MainLooperWait.waitFor(() -> taskOf("movie-paper-kites") == null);
        MainLooperWait.waitFor(() -> !new File(folder).exists());
        assertFalse(new File(folder).exists());
    }

    /** Wi-Fi, mounted storage with room, the network permissions, and a signed-in registered device. */
    private static void signInOnWifi(Application app) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = app.getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageState(storage, Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(storage, 1 << 20, 1 << 19, 1 << 19);
        StorageMonitor.getInstance(app).refresh();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);

        LocalBackend.signUpAndSignIn("0911000556", "kite-string-5", "Mei");
        RecordTool.setAccessToken(ApiHeaderProvider.INSTANCE.getAccessToken());
        RecordTool.setUserDeviceId("device-deletion-test");
        MyProfileCacheStore.getInstance().loadMe(null, false, true);
        MainLooperWait.waitFor(() -> MyProfileCacheStore.getInstance().getMe() != null);
    }

    /** Downloads a title as its item page's button does, waits for all its files; returns its folder. */
    private String download(Application app, String programId) {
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
        MainLooperWait.waitFor(() -> startRequestedServices(app) && allItemsDone(programId));
        Realm realm = DTWRealmMgr.getRealm();
        try {
            return CPDownloadManager.findTaskByMovieId(realm, programId).getAlbumFolderPath();
        } finally {
            realm.close();
        }
    }

    /** Starts the services the app asked for, as the system would (Robolectric starts none). */
    private boolean startRequestedServices(Application app) {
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

    private static DownloadTask taskOf(String movieId) {
        Realm realm = DTWRealmMgr.getRealm();
        try {
            return CPDownloadManager.findTaskByMovieId(realm, movieId);
        } finally {
            realm.close();
        }
    }
}

/*
 * Runs the offline download list screen under Robolectric against a local backend started once per
 * class, and empties the download store after each test. The first test signs in on Wi-Fi and
 * downloads one title. It then marks that task finished inside a Realm transaction and drops the
 * active network before building the activity. It checks that the fragment's adapter holds one
 * item and that the reminder text joins the two offline strings with a newline. The second test
 * recreates the activity and checks that the fragment manager holds a single list fragment.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.OfflineDownloadListActivity;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.testing.DownloadSetup;
import com.zentevia.asiaplay.testing.LocalBackend;

import io.realm.Realm;

import org.junit.After;
import org.junit.AfterClass;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The offline list opens with no network: it shows the offline notice and the titles whose download
 * is complete (licence in), from the download store alone.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadListFragmentTest {

    @BeforeClass
    public static void startBackend() {
        // Started before any test, because the sign-in and download in the first test go to this
        // backend.
        LocalBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
    }

    @After
    public void emptyTheDownloadStore() {
        // Clearing after each test keeps the first test's downloaded task out of the next test's
        // list count.
        DownloadSetup.clearStore();
    }

    @Test
    public void theOfflineListOpensOfflineWithTheCompletedDownloads() {
        Context app = RuntimeEnvironment.getApplication();
        String taskId = DownloadSetup.signInOnWifi(RuntimeEnvironment.getApplication(), "0911000557", "kite-string-6", "Yu")
                .download("5644a450-911f-5977-9c30-ac5685f28066").getDownloadTaskId();
        // The clip is clear, so no licence comes for it; the task is completed as a stored licence
        // completes it.
        Realm realm = DTWRealmMgr.getRealm();
        // The realm is closed in finally, so a throwing lookup or transaction still releases the
        // instance taken from DTWRealmMgr.
        try {
            realm.executeTransaction(r -> CPDownloadManager.findDownloadTaskByVideoCode(r, taskId).setMovieDownloadStatus(8));
        } finally {
            realm.close();
        }
        // Clearing the active network info makes the connectivity check report no network. This
        // has to happen before the activity is built, because the offline notice is asserted on
        // the page that build creates.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        OfflineDownloadListActivity activity = Robolectric.buildActivity(OfflineDownloadListActivity.class).setup().get();
        // Idling the main looper runs the posted work, so the fragment transaction and list
        // loading finish before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        OfflineDownloadListFragment page = (OfflineDownloadListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OfflineDownloadListFragment.class.getName());
        // Exactly one item, the task made above, because the store is emptied after every test.
        assertEquals(1, page.adapter.getItemCount());
        assertEquals(app.getString(R.string.dtw_offlinemode) + "\n" + app.getString(R.string.general_nointernet),
                ((TextView) page.getView().findViewById(R.id.internet_reminder_title)).getText().toString());
    }

    @Test
    public void theOfflineListRecreatedAfterAConfigurationChangeHoldsOneList() {
        ActivityController<OfflineDownloadListActivity> controller = Robolectric.buildActivity(OfflineDownloadListActivity.class).setup();
        // recreate rebuilds the activity from its saved state, and the fragment manager restores
        // the fragments it held. A second list fragment added on creation would therefore show up
        // as a count of two.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OfflineDownloadListFragment).count());
    }
}

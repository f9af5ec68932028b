/*
 * Each test signs in on Wi-Fi through DownloadSetup, downloads the same title and hosts
 * MyDownloadListFragment in a bare activity, idling the main looper so the page can read the
 * download store. The first test walks through deletion: the delete button opens
 * DTWDeletionFragment, every row is selected, the alert is confirmed, and the test waits for the
 * task, its folder and its row to go. The second edits the stored task in a Realm transaction,
 * taps the row's progress view and reads the started activity. The third detaches and reattaches
 * the page. The backend runs for the whole class.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.DTWPlayerActivity;
import com.zentevia.asiaplay.adapter.downloadToWatch.MyDownloadListRecyclerAdapter;
import com.zentevia.asiaplay.dtw.CPDownloadManager;
import com.zentevia.asiaplay.dtw.DTWRealmMgr;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.testing.DownloadSetup;
import com.zentevia.asiaplay.testing.LocalBackend;
import com.zentevia.asiaplay.testing.MainLooperWait;

import io.realm.Realm;

import java.io.File;
import java.time.Duration;


import org.junit.After;
import org.junit.AfterClass;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The my-downloads page lists a title downloaded through CPDownloadManager, and deleting it from
 * there (its delete button opens the deletion page; the title selected, the deletion confirmed)
 * removes its task and files from the download store and its row from the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadListFragmentTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
    }

    /**
     * All tests use the same title id, so a task left over from one test would break the item
     * counts of 1 in the next.
     */
    @After
    public void emptyTheDownloadStore() {
        DownloadSetup.clearStore();
    }

    @Test
    public void aDownloadedTitleIsListedAndDeletingItRemovesIt() {
        DownloadSetup setup = DownloadSetup.signInOnWifi(RuntimeEnvironment.getApplication(), "0911000556", "kite-string-5", "Mei");
        // The folder path is captured before deleting, so the test can check that the files went
        // and not only the record.
        File folder = new File(setup.download("5644a450-911f-5977-9c30-ac5685f28066").getAlbumFolderPath());
        assertTrue(folder.exists());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyDownloadListFragment page = MyDownloadListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // idle runs the queued main-thread work so the adapter has read the store before its count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.adapter.getItemCount());

        page.getView().findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The deletion page is looked up by its class name as the tag; the cast and the next line
        // fail if it was not added.
        DTWDeletionFragment deletion = (DTWDeletionFragment) host.getSupportFragmentManager()
                .findFragmentByTag(DTWDeletionFragment.class.getName());
        assertEquals(1, deletion.adapter.getItemCount());
        // selectAll marks the single row, so btn_del has something to delete and opens a
        // confirmation.
        deletion.adapter.selectAll();
        deletion.getView().findViewById(R.id.btn_del).performClick();
        // The confirmation is the latest dialog shown, and its positive button starts the
        // deletion.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deletion completes after later looper work, so the test polls: first for the task
        // record, then for the folder and the row count together.
        MainLooperWait.waitFor(() -> DownloadSetup.taskOf("5644a450-911f-5977-9c30-ac5685f28066") == null);
        MainLooperWait.waitFor(() -> !folder.exists() && page.adapter.getItemCount() == 0);
        assertFalse(folder.exists());
    }

    /** Tapping a completed download whose order still lasts opens the offline player on it. */
    @Test
    public void aCompletedDownloadIsPlayedFromItsRow() {
        DownloadSetup setup = DownloadSetup.signInOnWifi(RuntimeEnvironment.getApplication(), "0911000558", "kite-string-7", "Lan");
        String taskId = setup.download("5644a450-911f-5977-9c30-ac5685f28066").getDownloadTaskId();
        // The clip is clear, so no licence comes for it; the task is completed as a stored licence
        // completes it, under a subscription that lasts.
        Realm realm = DTWRealmMgr.getRealm();
        // The Realm is closed in finally, so the instance is released even if the transaction
        // throws.
        try {
            realm.executeTransaction(r -> {
                // The id returned by download is the key this lookup matches as a video code.
                DownloadTask task = CPDownloadManager.findDownloadTaskByVideoCode(r, taskId);
                // Status, order type and end date are written in one transaction, so the page
                // never reads a task with only some of them changed.
                task.setMovieDownloadStatus(8);
                task.setOrderType("SVOD");
                task.setOrderEndDate("2099-06-30T00:00:00Z");
            });
        } finally {
            realm.close();
        }

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyDownloadListFragment page = MyDownloadListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // idleFor moves the main looper clock on two seconds, so delayed posts run too, not only
        // work due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, page.adapter.getItemCount());
        MyDownloadListRecyclerAdapter.MyDownloadListItemRecyclerViewHolder row =
                (MyDownloadListRecyclerAdapter.MyDownloadListItemRecyclerViewHolder) page.mDtwList.findViewHolderForAdapterPosition(0);
        // On a completed row, the tap target is the progress indicator view, not the whole row.
        row.mCPDownloadProgressIndicatorView.performClick();
        shadowOf(Looper.getMainLooper()).idle();


        // getNextStartedActivity returns the intent the host was asked to start, or null if none
        // was, which would fail on getComponent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DTWPlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Detached and attached again, the page builds a new view that lists the downloads again. */
    @Test
    public void aRebuiltPageListsTheDownloadsAgain() {
        DownloadSetup setup = DownloadSetup.signInOnWifi(RuntimeEnvironment.getApplication(), "0978100561", "kite-string-61", "Yu");
        setup.download("5644a450-911f-5977-9c30-ac5685f28066");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyDownloadListFragment page = MyDownloadListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Detach destroys the fragment's view but keeps the instance; attach then creates the view
        // again, so adapter and mDtwList are checked on the rebuilt view.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, page.adapter.getItemCount());
        // A layout manager on the new list shows the rebuilt view was set up again and not left
        // without a layout.
        assertTrue(page.mDtwList.getLayoutManager() != null);
    }
}

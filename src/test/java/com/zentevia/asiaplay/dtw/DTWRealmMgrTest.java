/*
 * Checks DTWRealmMgr's worker-thread transactions. Each test passes a Realm.Transaction to
 * executeTransactionWithListener and blocks on a latch until the listener reports success or
 * error. It then opens a realm with DTWRealmMgr.getRealm on the test thread to read what was
 * committed. One test stores a task with one item and finds it again. The other throws after
 * copyToRealm and expects no stored task and its own exception in onError.
 */
package com.zentevia.asiaplay.dtw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DTWRealmMgrTest {

    @Before
    public void initStore() {
        // Runs before each test, so the store is set up before any transaction or getRealm call.
        DTWRealmMgr.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void taskWrittenOnTheWorkerThreadIsFoundWithItsItems() throws Exception {
        Throwable error = runOnWorker(realm -> {
            DownloadItem item = new DownloadItem();
            item.setContentId("episode-1.mp4");
            DownloadTask task = new DownloadTask();
            task.setDownloadTaskId("task-1");
            task.setTaskId("task-1");
            task.setState(1);
            task.setItems(new RealmList<>());
            task.getItems().add(item);
            // copyToRealm copies the unmanaged task together with its item list, so the item is
            // stored through the task.
            realm.copyToRealm(task);
        });
        assertNull(error);

        Realm realm = DTWRealmMgr.getRealm();
        try {
            // Matching on state as well as taskId means a hit also proves state 1 was persisted.
            DownloadTask found = realm.where(DownloadTask.class).equalTo("taskId", "task-1").equalTo("state", 1).findFirst();
            assertEquals("episode-1.mp4", found.getItems().get(0).getContentId());
        } finally {
            // Closing in finally releases the test thread's realm instance even when the assertion
            // fails.
            realm.close();
        }
    }

    @Test
    public void failingTransactionReachesTheListenerAndWritesNothing() throws Exception {
        Throwable error = runOnWorker(realm -> {
            DownloadTask task = new DownloadTask();
            task.setDownloadTaskId("task-2");
            task.setTaskId("task-2");
            realm.copyToRealm(task);
            // The copy has already happened inside the transaction, so finding nothing afterwards
            // shows the whole transaction was cancelled.
            throw new IllegalStateException("storage full");
        });
        assertEquals("storage full", error.getMessage());

        Realm realm = DTWRealmMgr.getRealm();
        try {
            assertTrue(realm.where(DownloadTask.class).equalTo("taskId", "task-2").findAll().isEmpty());
        } finally {
            realm.close();
        }
    }

    /** Runs the transaction through DTWRealmMgr's worker and returns the error its listener got, if any. */
    private static Throwable runOnWorker(Realm.Transaction transaction) throws InterruptedException {
        // One count is enough because both callbacks count down, so the wait ends on either
        // outcome.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        DTWRealmMgr.executeTransactionWithListener(transaction, new DTWRealmMgr.TransactionOnWorkThreadListener() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(Throwable t) {
                failure.set(t);
                done.countDown();
            }
        });
        // The 5-second bound turns a listener that is never called into a failure instead of a
        // hang. The returned value is null when onSuccess fired.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return failure.get();
    }
}

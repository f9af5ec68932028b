/*
 * Tests the app's Room database as AppRoomDatabaseHelper opens it. A rating reminder is upserted
 * twice under one uid and read back as a single row. A hand-made version 1 file is then opened
 * through the helper so that its migration runs. DAO calls go through a single-thread executor,
 * and the helper's static instance is closed and reset after each test.
 */
package com.zentevia.asiaplay.room;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.zentevia.asiaplay.room.entity.RatingRemind;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRoomDatabaseTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * One worker thread per test instance, shut down in tearDown, so DAO work never runs on the
     * test's main thread.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        if (AppRoomDatabaseHelper.instance != null) {
            AppRoomDatabaseHelper.instance.close();
            // The helper's instance is static and outlives this test object, so it is both closed
            // and set to null before the next test asks for the database.
            AppRoomDatabaseHelper.instance = null;
        }
        worker.shutdown();
    }

    /** Room refuses the main thread, so the DAO runs on a worker as the app's helper does. */
    private <T> T offMain(Callable<T> call) throws Exception {
        // get() blocks until the DAO work finishes and rethrows any failure from it, wrapped in an
        // ExecutionException.
        return worker.submit(call).get();
    }

    /**
     * Only uid and count vary from call to call. The version and begin date are fixed, so the
     * read-back can check a field the test did not pass in.
     */
    private static RatingRemind remind(String uid, int count) {
        RatingRemind remind = new RatingRemind();
        remind.uid = uid;
        remind.remindCount = count;
        remind.lastHappenVersion = 1500;
        remind.beginHappenDate = "2024-01-02";
        return remind;
    }

    @Test
    public void remindIsStoredAndReadBackByUid() throws Exception {
        List<RatingRemind> found = offMain(() -> {
            AppRoomDatabase db = AppRoomDatabaseHelper.getDatabase(context);
            db.ratingRemindDao().upsert(remind("u1", 1));
            // The second upsert uses the same uid, so it replaces the first row rather than adding
            // one; the lookup finds a single row with count 2.
            db.ratingRemindDao().upsert(remind("u1", 2));
            return db.ratingRemindDao().findByUid("u1");
        });
        assertEquals(1, found.size());
        assertEquals(2, found.get(0).remindCount);
        assertEquals("2024-01-02", found.get(0).beginHappenDate);
        // remind() never sets complete, so the stored row carries its default of 0.
        assertEquals(0, found.get(0).complete);
    }

    @Test
    public void versionOneDatabaseIsMigratedAndAcceptsReminds() throws Exception {
        // getDatabasePath only builds a path, so the databases directory is created before
        // SQLiteDatabase makes the file in it.
        context.getDatabasePath("app_db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_db"), null);
        // Builds a version 1 file by hand, with a user_behavior table and one row, so the test can
        // see whether that row survives the migration.
        old.execSQL("CREATE TABLE `user_behavior` (`uid` TEXT NOT NULL, `behaviorTag` TEXT NOT NULL, PRIMARY KEY(`uid`, `behaviorTag`))");
        old.execSQL("INSERT INTO `user_behavior` VALUES ('u2', 'played')");
        // Room reads the SQLite user version, so setting it to 1 makes the helper's open treat
        // this file as an old database and migrate it.
        old.setVersion(1);
        old.close();

        List<RatingRemind> found = offMain(() -> {
            AppRoomDatabase db = AppRoomDatabaseHelper.getDatabase(context);
            db.ratingRemindDao().upsert(remind("u2", 3));
            return db.ratingRemindDao().findByUid("u2");
        });
        assertEquals(3, found.get(0).remindCount);
        // A separate read-only handle, opened after the DAO work, counts rows directly and not
        // through Room.
        SQLiteDatabase after = SQLiteDatabase.openDatabase(context.getDatabasePath("app_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // The migration kept the version 1 rows rather than rebuilding the database.
            assertEquals(1, DatabaseUtils.queryNumEntries(after, "user_behavior"));
        } finally {
            after.close();
        }
    }
}

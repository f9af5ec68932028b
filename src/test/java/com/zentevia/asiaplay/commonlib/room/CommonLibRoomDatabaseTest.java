/*
 * Tests the Room database behind CommonLibRoomDatabaseHelper in Robolectric's per-test app
 * storage. Because the helper keeps one open database for the process, the teardown closes it and
 * clears the helper's private field through reflection, so the next getDatabase call opens from
 * that test's files. One test round-trips audio preferences keyed by user and resource; the other
 * writes a version-4 database by hand and lets the first getDatabase call migrate it, then checks
 * that the stored order survived.
 */
package com.zentevia.asiaplay.commonlib.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.zentevia.asiaplay.commonlib.helper.AudioHelper;
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonLibRoomDatabaseTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** The helper keeps one database for the process; each test starts from its own files. */
    @After
    public void forgetDatabase() throws Exception {
        // Reflection depends on the field being named "database"; a rename makes this throw
        // NoSuchFieldException.
        Field field = CommonLibRoomDatabaseHelper.class.getDeclaredField("database");
        field.setAccessible(true);
        CommonLibRoomDatabase database = (CommonLibRoomDatabase) field.get(CommonLibRoomDatabaseHelper.INSTANCE);
        // The field is null when the test never opened the database.
        if (database != null) {
            database.close();
            field.set(CommonLibRoomDatabaseHelper.INSTANCE, null);
        }
    }

    @Test
    public void preferredAudioIsSavedAndReadBackPerUserAndResource() {
        AudioHelper.saveUserPreferAudio(context, "u1", "p1", "ja");
        // A second save for the same user and resource replaces the first, matching the (uid,
        // resource_id) primary key.
        AudioHelper.saveUserPreferAudio(context, "u1", "p1", "ko");

        assertEquals("ko", AudioHelper.getUserPreferAudio(context, "u1", "p1").language);
        assertNull(AudioHelper.getUserPreferAudio(context, "u2", "p1"));
    }

    @Test
    public void storedOrdersSurviveTheUpgradeFromVersionFour() {
        // The databases directory may not exist yet in a fresh app, and openOrCreateDatabase fails
        // without it.
        context.getDatabasePath("common_lib_db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("common_lib_db"), null);
        // These statements rebuild the version-4 schema table by table, so the migration runs on
        // the same layout an installed app would have.
        old.execSQL("CREATE TABLE `user_prefer_audio` (`uid` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`uid`, `resource_id`))");
        old.execSQL("CREATE TABLE `user_recommendation_view_item_media_record` (`resource_id` TEXT NOT NULL, `last_happened` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`resource_id`))");
        old.execSQL("CREATE TABLE `user_recommendation_related_item_media_record` (`resource_id` TEXT NOT NULL, `last_happened` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`resource_id`))");
        old.execSQL("CREATE TABLE `user_stored_order` (`status` TEXT NOT NULL, `uid` TEXT NOT NULL, `cp_order_id` TEXT, `cp_price_plan_key` TEXT, `cp_price_plan_purchase_type` TEXT, `cp_payment_method_id` TEXT, `cp_program_id` TEXT, `billing_purchase_order_id` TEXT NOT NULL, `billing_purchase_token` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `created_at` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
        old.execSQL("CREATE TABLE `user_recommendation_discover_something_new` (`genre` TEXT NOT NULL, `uid` TEXT, `count` INTEGER NOT NULL, `rowid` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // created_at is given explicitly as 1000 instead of the CURRENT_TIMESTAMP default, so the
        // bound checked below has a known value.
        old.execSQL("INSERT INTO `user_stored_order` (`status`, `uid`, `billing_purchase_order_id`, `billing_purchase_token`, `created_at`) VALUES ('PURCHASED', 'u1', 'GPA.1', 'token1', 1000)");
        // setVersion writes SQLite's user_version; Room reads it as 4 and runs its migrations from
        // there.
        old.setVersion(4);
        // Closing releases the file so Room can open it.
        old.close();

        // This first getDatabase call opens the file and migrates it.
        List<UserStoredOrder> orders = CommonLibRoomDatabaseHelper.getDatabase(context).getUserStoredOrderDao().findOrdersByUser(0, "u1");

        assertEquals(1, orders.size());
        assertEquals("GPA.1", orders.get(0).getBillingPurchaseOrderId());
        // With created_at at 1000, a first argument of 0 finds the order and 1000 does not, so at
        // that value the bound excludes the row.
        assertEquals(0, CommonLibRoomDatabaseHelper.getDatabase(context).getUserStoredOrderDao().findOrdersByUser(1000, "u1").size());
    }
}

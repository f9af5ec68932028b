/*
 * Lazily builds one Room database named "app_db" and caches it for the whole process, using
 * double-checked locking on a shared lock object. The builder registers a migration from schema
 * version 1 to 2 that creates the rating_remind table, so callers always get a database at the
 * current schema through getDatabase.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.room.AppRoomDatabase;
import androidx.room.RoomDatabase;

public final class AppDatabaseHolder {
    public static volatile AppRoomDatabase instance;
    public static final Object[] lock = new Object[0];
    public static final ik5 MIGRATION_1_2 = new ik5(1, 2) {
        @Override // unnamed.ik5
        public final void a(Database database) {
            // IF NOT EXISTS lets the migration run without failing when the table is already
            // present.
            database.execSql("CREATE TABLE IF NOT EXISTS `rating_remind` ( `uid` TEXT PRIMARY KEY NOT NULL,  `remindCount` INTEGER NOT NULL,  `lastHappenVersion` INTEGER NOT NULL, `beginHappenDate` TEXT,`complete` INTEGER DEFAULT 0 NOT NULL)");
        }
    };

    public static AppRoomDatabase getDatabase(Context context) {
        // The unlocked null check skips locking once the instance is set, and volatile makes the
        // fully built instance visible to other threads.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Passing the application context keeps the cached database from holding a
                    // shorter-lived Activity context.
                    RoomDatabase.Builder builder = DatabaseFactory.newBuilder(context.getApplicationContext(), AppRoomDatabase.class, "app_db");
                    builder.addMigration(MIGRATION_1_2);
                    builder.enabled = true;
                    instance = (AppRoomDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}

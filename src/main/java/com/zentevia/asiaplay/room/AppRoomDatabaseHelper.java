/*
 * Gives every caller one shared Room database named "app_db", built lazily under double-checked
 * locking on a static lock. A hand-written migration adds the rating_remind table when moving from
 * schema 1 to 2. Any other version change without a registered migration makes Room drop and
 * recreate the tables.
 */
package com.zentevia.asiaplay.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AppRoomDatabaseHelper {
    public static final Object[] LOCK = new Object[]{};
    public static volatile AppRoomDatabase instance;

    /**
     * The SQL must match the RatingRemind entity column for column, including NOT NULL and
     * complete's default of 0, or Room's schema check rejects the database on open.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `rating_remind` "
                    + "( `uid` TEXT PRIMARY KEY NOT NULL, "
                    + " `remindCount` INTEGER NOT NULL, "
                    + " `lastHappenVersion` INTEGER NOT NULL, "
                    + "`beginHappenDate` TEXT,"
                    + "`complete` INTEGER DEFAULT 0 NOT NULL)");
        }
    };

    public static AppRoomDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                // The second check inside the lock stops two threads that both saw null from
                // building two databases.
                if (instance == null) {
                    // The application context keeps the long-lived singleton from holding an
                    // activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppRoomDatabase.class, "app_db")
                            .addMigrations(MIGRATION_1_2)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

}

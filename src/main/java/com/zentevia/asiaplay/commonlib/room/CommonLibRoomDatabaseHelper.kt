/*
 * Lazily builds one shared on-disk database named common_lib_db, using double-checked locking
 * around a volatile field, so every call after the first returns the same instance. It also
 * creates in-memory databases, a new one on each call, which vanish when closed.
 */
package com.zentevia.asiaplay.commonlib.room

import android.content.Context
import androidx.room.Room

internal object CommonLibRoomDatabaseHelper {

    @Volatile
    private var database: CommonLibRoomDatabase? = null

    /**
     * The zero-length array serves only as the monitor for synchronized.
     */
    private val LOCK = arrayOfNulls<Any>(0)

    @JvmStatic
    fun getDatabase(context: Context): CommonLibRoomDatabase? {
        if (database == null) {
            synchronized(LOCK) {
                // The second check stops two threads that both passed the first one from each
                // building a database.
                if (database == null) {
                    // The application context keeps the database from holding on to a
                    // shorter-lived context.
                    database = Room.databaseBuilder(
                        context.applicationContext,
                        CommonLibRoomDatabase::class.java,
                        "common_lib_db")
                        .addMigrations(*CommonLibRoomDatabase.let { instance ->
                            with(instance) {
                                // Room picks from these by version to lift any version 1 to 4 file
                                // up to 5.
                                arrayOf(
                                    MIGRATION_1_2,
                                    MIGRATION_2_3,
                                    MIGRATION_3_4,
                                    MIGRATION_4_5,
                                )
                            }
                        })
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
        }
        // allowMainThreadQueries above lets callers query on the UI thread without Room throwing.
        return database
    }

    /**
     * A database held in memory only, for a helper whose records must not outlive it.
     */
    fun obtainCommonLibRoomDatabaseInMemory(context: Context): CommonLibRoomDatabase =
        Room.inMemoryDatabaseBuilder(context.applicationContext, CommonLibRoomDatabase::class.java)
            .allowMainThreadQueries()
            .build()

}

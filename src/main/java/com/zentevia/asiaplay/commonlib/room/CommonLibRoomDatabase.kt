/*
 * Defines the Room database over six entity tables at schema version 5, along with the migrations
 * that bring an older file up to it. The migrations only add tables with CREATE TABLE IF NOT
 * EXISTS and leave existing rows alone. Room chains them by their start and end versions, so a
 * version-2 file runs MIGRATION_2_3, then MIGRATION_3_4, then MIGRATION_4_5. After migrating, Room
 * compares each table with its entity, so the SQL here and the entity classes must change
 * together.
 */
package com.zentevia.asiaplay.commonlib.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zentevia.asiaplay.commonlib.room.dao.UserPreferAudioDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationRelatedItemMediaRecordDao
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationViewItemMediaRecordDao
import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao
import com.zentevia.asiaplay.commonlib.room.entity.ChannelPreview
import com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder

/**
 * If version is raised without a matching Migration in the helper's list, the helper's
 * fallbackToDestructiveMigration drops and rebuilds tables and stored rows are lost. exportSchema
 * = false means Room writes no schema file at build time.
 */
@Database(entities = [
    UserPreferAudio::class,
    UserRecommendationViewItemMediaRecord::class,
    UserRecommendationRelatedItemMediaRecord::class,
    UserStoredOrder::class,
    UserRecommendationDiscoverSomethingNew::class,
    ChannelPreview::class,
], version = 5, exportSchema = false)
abstract class CommonLibRoomDatabase : RoomDatabase() {

    companion object {

        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Skips the DDL when the file already reports version 2 or later. IF NOT EXISTS
                // also keeps a repeated run from failing.
                if (database.version < 2) {
                    // Both record tables key on resource_id, so each resource has one row.
                    // last_happened defaults to 0 when an insert leaves it out.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS 'user_recommendation_view_item_media_record'" +
                                "(" +
                                "'resource_id' TEXT PRIMARY KEY not null," +
                                " 'last_happened' INTEGER Default 0 not null" +
                                ")"
                    )

                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS 'user_recommendation_related_item_media_record'" +
                                "(" +
                                "'resource_id' TEXT PRIMARY KEY not null," +
                                " 'last_happened' INTEGER Default 0 not null" +
                                ")"
                    )
                }
            }
        }

        @JvmField
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                if (database.version < 3) {
                    // Only status, uid, the billing order id and token, and created_at reject
                    // null. SQLite assigns id when it is inserted as null, and AUTOINCREMENT stops
                    // ids of deleted rows from being reused.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS 'user_stored_order' (" +
                                "'status' TEXT NOT NULL," +
                                " 'uid' TEXT NOT NULL," +
                                " 'cp_order_id' TEXT," +
                                " 'cp_price_plan_key' TEXT," +
                                " 'cp_price_plan_purchase_type' TEXT," +
                                " 'cp_payment_method_id' TEXT," +
                                " 'cp_program_id' TEXT," +
                                " 'billing_purchase_order_id' TEXT NOT NULL," +
                                " 'billing_purchase_token' TEXT NOT NULL," +
                                " 'id' INTEGER PRIMARY KEY AUTOINCREMENT," +
                                " 'created_at' INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP" +
                                ")"
                    )
                }
            }
        }


        @JvmField
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // There is no version guard here; IF NOT EXISTS alone lets a repeated run pass.
                // count starts at 1 when an insert names only genre, and uid may be null.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'user_recommendation_discover_something_new'" +
                            "(" +
                            "'rowid' INTEGER PRIMARY KEY AUTOINCREMENT," +
                            " 'uid' TEXT," +
                            " 'genre' TEXT NOT NULL," +
                            " 'count' INTEGER NOT NULL DEFAULT 1" +
                            ")")
            }
        }

        @JvmField
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // One row per text id; preview_time_second falls back to 0 when not supplied.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'channel_preview'" +
                            "(" +
                            "'id' TEXT PRIMARY KEY NOT NULL," +
                            " 'preview_time_second' INTEGER NOT NULL DEFAULT 0" +
                            ")")
            }
        }
    }

    /**
     * Room generates implementations for these accessors. The property form compiles to a getter,
     * which Room accepts the same way as the function form below.
     */
    abstract val userPreferAudioDao: UserPreferAudioDao

    abstract val userRecommendationDao: UserRecommendationDao

    abstract val userStoredOrderDao: UserStoredOrderDao

    abstract val userRecommendationDiscoverSomethingNewDao: UserRecommendationDiscoverSomethingNewDao

    abstract fun userRecommendationViewItemMediaRecordDao(): UserRecommendationViewItemMediaRecordDao

    abstract fun userRecommendationRelatedItemMediaRecordDao(): UserRecommendationRelatedItemMediaRecordDao

}

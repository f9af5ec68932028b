/*
 * Stores and trims two lists of recommendation records, viewed items and related items, each a
 * resource id with a timestamp, in Room tables behind two DAOs. Every public call first checks its
 * context and arguments, then takes this helper's monitor and reaches the database through
 * obtainRoomDatabase. The companion's factories change only that lookup: the shared singleton uses
 * the default database, and the other two use a database that is passed in or one built lazily in
 * memory. When no database is obtained, writes and trims do nothing and queries return an empty
 * list.
 */
package com.zentevia.asiaplay.commonlib.helper

import android.content.Context
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord

/**
 * The constructor is private, but the class is open, so only the anonymous subclasses in the
 * companion can extend it and override obtainRoomDatabase.
 */
open class UserRecommendationMediaRecordHelper private constructor() {
    companion object {
        /**
         * The instance is built on first use and shared by every obtainHelper caller, so all of
         * them serialize on the same monitor.
         */
        private val instance: UserRecommendationMediaRecordHelper by lazy {
            UserRecommendationMediaRecordHelper()
        }

        @JvmStatic
        fun obtainHelper(): UserRecommendationMediaRecordHelper {
            return instance
        }

        fun obtainHelperForTargetDb(roomDb: CommonLibRoomDatabase): UserRecommendationMediaRecordHelper {
            // Each call creates a new helper with its own monitor, so two helpers made here for
            // the same database do not lock each other out.
            return object : UserRecommendationMediaRecordHelper() {
                var db: CommonLibRoomDatabase = roomDb
                override fun obtainRoomDatabase(context: Context?): CommonLibRoomDatabase? = db
            }
        }

        internal fun obtainHelperInMemory(): UserRecommendationMediaRecordHelper {
            return object : UserRecommendationMediaRecordHelper() {
                var db: CommonLibRoomDatabase? = null
                override fun obtainRoomDatabase(context: Context?): CommonLibRoomDatabase? {
                    // A null context yields null and leaves db unbuilt. The first non-null context
                    // builds the in-memory database, and later calls reuse it whatever context
                    // they pass. Every caller in this class runs this inside synchronized(this),
                    // so the check and the build happen under the helper's lock.
                    return context?.let { cxt ->
                        if (db == null) {
                            db = CommonLibRoomDatabaseHelper.obtainCommonLibRoomDatabaseInMemory(cxt)
                        }
                        db
                    }
                }
            }
        }
    }

    fun clean(context: Context) {
        synchronized(this) {
            val database = obtainRoomDatabase(context)
            // Both tables are cleared under one lock hold, so another call on this helper cannot
            // see one list cleared and the other still full.
            database?.userRecommendationViewItemMediaRecordDao()?.clear()
            database?.userRecommendationRelatedItemMediaRecordDao()?.clear()
        }
    }

    /**
     * Add to view item record.
     * @param timeMillis current timestamp by default, else the custom time given; not positive is rejected.
     * @return true is success.
     */
    @JvmOverloads
    fun addViewItemRecord(context: Context?, itemId: String?, timeMillis: Long = System.currentTimeMillis()): Boolean {
        context ?: return false
        itemId ?: return false
        // Zero and negative timestamps are refused before any database work is done.
        if (timeMillis <= 0) {
            return false
        }

        synchronized(this) {
            obtainRoomDatabase(context)?.userRecommendationViewItemMediaRecordDao()
                ?.addRecord(UserRecommendationViewItemMediaRecord(timeMillis, itemId))
        }
        // The result reports that the arguments were accepted. It is also true when
        // obtainRoomDatabase gave null and nothing was written.
        return true
    }

    /**
     * Records available for the given [timeMillis], at most [limit] of them.
     */
    fun availableViewItemRecords(
        context: Context?,
        limit: Int,
        timeMillis: Long
    ): List<UserRecommendationViewItemMediaRecord> {
        context ?: return ArrayList()
        if (limit <= 0) {
            return ArrayList()
        }

        // The synchronized block yields the DAO's list, or null when there is no database, and the
        // elvis turns that null into an empty list.
        return synchronized(this) {
            obtainRoomDatabase(context)?.userRecommendationViewItemMediaRecordDao()
                ?.availableRecords(limit, timeMillis)
        } ?: ArrayList()
    }

    internal fun allViewItemRecords(context: Context?): List<UserRecommendationViewItemMediaRecord> {
        context ?: return ArrayList()
        return synchronized(this) {
            obtainRoomDatabase(context)?.userRecommendationViewItemMediaRecordDao()?.allRecords()
        } ?: ArrayList()
    }

    /**
     * @see availableViewItemRecords
     */
    fun availableIdOfViewItemRecords(
        context: Context?,
        limit: Int,
        timeMillis: Long
    ): List<String?> {
        context ?: return ArrayList()
        if (limit <= 0) {
            return ArrayList()
        }

        // JVM monitors are reentrant, so the nested lock taken inside availableViewItemRecords
        // does not deadlock.
        synchronized(this) {
            return availableViewItemRecords(context, limit, timeMillis)
                .mapTo(ArrayList(), UserRecommendationViewItemMediaRecord::resourceId)
        }
    }

    /**
     * Add related item ids, all with the same time.
     * @return false when context, id list or time is invalid, else true.
     */
    fun addRelatedItemRecord(
        context: Context?,
        idList: List<String?>?,
        timeMillis: Long = System.currentTimeMillis()
    ): Boolean {
        context ?: return false
        // A null or empty list is rejected. Null entries inside a non-empty list are skipped, as a
        // record's resource id is its key.
        val list: List<String?> = idList?.takeIf { it.isNotEmpty() } ?: return false

        if (timeMillis <= 0) {
            return false
        }

        synchronized(this) {
            // For example, ["a", null, "b"] becomes two records that share timeMillis. A list
            // holding only nulls passes an empty list to addRecord, and the method still returns
            // true.
            val entities = list.filterNotNull().map { resourceId ->
                UserRecommendationRelatedItemMediaRecord(timeMillis, resourceId)
            }
            obtainRoomDatabase(context)?.userRecommendationRelatedItemMediaRecordDao()
                ?.addRecord(entities)
        }
        return true
    }

    internal fun allRelatedItemRecords(context: Context?): List<UserRecommendationRelatedItemMediaRecord> {
        context ?: return ArrayList()
        return synchronized(this) {
            obtainRoomDatabase(context)?.userRecommendationRelatedItemMediaRecordDao()?.allRecords()
        } ?: ArrayList()
    }

    /**
     * @see availableViewItemRecords
     */
    fun availableRelatedItemRecords(
        context: Context?,
        limit: Int,
        timeMillis: Long
    ): List<UserRecommendationRelatedItemMediaRecord> {
        context ?: return ArrayList()
        if (limit <= 0) {
            return ArrayList()
        }
        return synchronized(this) {
            obtainRoomDatabase(context)?.userRecommendationRelatedItemMediaRecordDao()
                ?.availableRecords(limit, timeMillis)
        } ?: ArrayList()
    }

    fun availableIdOfRelatedItemRecords(
        context: Context?,
        limit: Int,
        timeMillis: Long
    ): List<String?> {
        context ?: return ArrayList()
        if (limit <= 0) return ArrayList()

        // The call below takes the same monitor again; this works because the lock is reentrant.
        // The early returns above duplicate the callee's own checks.
        synchronized(this) {
            return availableRelatedItemRecords(context, limit, timeMillis)
                .mapTo(ArrayList(), UserRecommendationRelatedItemMediaRecord::resourceId)
        }
    }

    /**
     * Remove the given resource from the related item records.
     */
    fun removeUnavailableResourceOnRelatedItem(context: Context?, resourceId: String?) {
        context ?: return
        resourceId ?: return
        // A null resourceId returns early, so deleteRecord only ever receives a real id.
        synchronized(this) {
            obtainRoomDatabase(context)?.userRecommendationRelatedItemMediaRecordDao()
                ?.deleteRecord(resourceId)
        }
    }

    /**
     * Trim record list when exceed size on only one of two list.
     * If given [expectSize] as 0, clear directly and trim nothing.
     */
    internal fun trimOverSizeForViewItemRecord(context: Context?, expectSize: Int) {
        context ?: return
        if (expectSize < 0) {
            return
        }

        synchronized(this) {
            // A size of 0 clears the table and a positive size asks the DAO to trim to that count.
            // Negative sizes were already turned away above, so they change nothing.
            if (expectSize == 0) {
                obtainRoomDatabase(context)?.userRecommendationViewItemMediaRecordDao()?.clear()
            } else {
                obtainRoomDatabase(context)?.userRecommendationViewItemMediaRecordDao()?.trimBySize(expectSize)
            }
        }
    }

    fun trimOverSizeForRelatedItemRecord(context: Context?, expectSize: Int) {
        context ?: return
        if (expectSize < 0) {
            return
        }

        synchronized(this) {
            // This follows the same rule as the view-item trim: 0 clears, a positive size trims
            // and a negative size is ignored.
            if (expectSize == 0) {
                obtainRoomDatabase(context)?.userRecommendationRelatedItemMediaRecordDao()?.clear()
            } else {
                obtainRoomDatabase(context)?.userRecommendationRelatedItemMediaRecordDao()?.trimBySize(expectSize)
            }
        }
    }

    /**
     * Trim expired record on these list, before the given [timeMillis].
     * If [timeMillis] as 0, clear directly without count time.
     */
    fun trimOldRecordBeforeTime(context: Context?, timeMillis: Long) {
        context ?: return
        if (timeMillis < 0) {
            return
        }

        synchronized(this) {
            val database = obtainRoomDatabase(context)
            // A time of 0 clears both tables. A positive time trims both tables by that time with
            // the same cutoff.
            if (timeMillis == 0L) {
                database?.userRecommendationViewItemMediaRecordDao()?.clear()
                database?.userRecommendationRelatedItemMediaRecordDao()?.clear()
            } else {
                database?.userRecommendationViewItemMediaRecordDao()?.trimByTime(timeMillis)
                database?.userRecommendationRelatedItemMediaRecordDao()?.trimByTime(timeMillis)
            }
        }
    }

    /**
     * @see trimOldRecordBeforeTime
     */
    fun trimUnavailableRecord(context: Context?, timeMillis: Long, viewItemExpectSize: Int, relatedItemExpectSize: Int) {
        context ?: return

        // A negative value skips only its own step. The time trim runs first, so the size limits
        // count only the records left after it. For example, (-1, 10, 0) skips the time trim,
        // trims the view items with size 10 and clears the related items. The nested calls
        // re-enter this lock, so other callers on this helper see the three steps as one unit.
        synchronized(this) {
            if (timeMillis >= 0) {
                trimOldRecordBeforeTime(context, timeMillis)
            }
            if (viewItemExpectSize >= 0) {
                trimOverSizeForViewItemRecord(context, viewItemExpectSize)
            }
            if (relatedItemExpectSize >= 0) {
                trimOverSizeForRelatedItemRecord(context, relatedItemExpectSize)
            }
        }
    }

    /**
     * By default, a null context gives no database. Otherwise the database comes from
     * CommonLibRoomDatabaseHelper.getDatabase, and the companion's subclasses replace this lookup.
     */
    open fun obtainRoomDatabase(context: Context?): CommonLibRoomDatabase? {
        return context?.let { CommonLibRoomDatabaseHelper.getDatabase(it) }
    }
}

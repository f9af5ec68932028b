package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord

/**
 * The items the user viewed, newest first; a record with a stored resource id replaces it.
 */
interface UserRecommendationViewItemMediaRecordDao {
    fun addRecord(record: UserRecommendationViewItemMediaRecord)

    /** Records at or after [lastHappened], newest first, at most [limit]. */
    fun availableRecords(limit: Int, lastHappened: Long): List<UserRecommendationViewItemMediaRecord>

    fun allRecords(): List<UserRecommendationViewItemMediaRecord>

    /** Keeps the newest [size] records. */
    fun trimBySize(size: Int)

    /** Removes the records before [timeMillis]. */
    fun trimByTime(timeMillis: Long)

    fun clear()
}

package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord

/**
 * The items related to what the user viewed, newest first; a record with a stored resource id
 * replaces it.
 */
interface UserRecommendationRelatedItemMediaRecordDao {
    fun addRecord(records: List<UserRecommendationRelatedItemMediaRecord>)

    /** Records at or after [lastHappened], newest first, at most [limit]. */
    fun availableRecords(limit: Int, lastHappened: Long): List<UserRecommendationRelatedItemMediaRecord>

    fun allRecords(): List<UserRecommendationRelatedItemMediaRecord>

    fun deleteRecord(resourceId: String)

    /** Keeps the newest [size] records. */
    fun trimBySize(size: Int)

    /** Removes the records before [timeMillis]. */
    fun trimByTime(timeMillis: Long)

    fun clear()
}

package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord

interface UserRecommendationDao {
    fun getViewItems(limit: Int, lastHappened:Long): List<UserRecommendationViewItemMediaRecord>

    fun getRelatedItems(limit: Int, lastHappened:Long): List<UserRecommendationRelatedItemMediaRecord>

    fun deleteAll()

    fun updateLastHappened(limit:Int, lastHappened:Long, offset:Int)

    /**
     * Takes both record kinds plus the expiry time (recordSource) and the sizes to keep of the view
     * (maxRecordSize) and related (increasingSort) records, so they can be written in a single call.
     * A null or empty kind is not written; a negative value skips its trim.
     */
    fun replaceViewItems(viewItem: UserRecommendationViewItemMediaRecord?, relatedItems: List<UserRecommendationRelatedItemMediaRecord>?, recordSource:Long, maxRecordSize:Int, increasingSort:Int)

}

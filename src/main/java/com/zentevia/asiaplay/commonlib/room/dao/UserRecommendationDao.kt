package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord

interface UserRecommendationDao {
    fun getViewItems(limit: Int, lastHappened:Long): List<UserRecommendationViewItemMediaRecord>

    fun getRelatedItems(limit: Int, lastHappened:Long): List<UserRecommendationRelatedItemMediaRecord>

    fun deleteAll()

    fun updateLastHappened(limit:Int, lastHappened:Long, offset:Int)

    /**
     * Takes both record kinds plus lastHappened, limit and offset so they can be written in a
     * single call.
     */
    fun replaceViewItems(obj: UserRecommendationViewItemMediaRecord, relatedItem:ArrayList<UserRecommendationRelatedItemMediaRecord>, lastHappened:Long, limit:Int, offset:Int)

}

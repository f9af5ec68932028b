package com.zentevia.asiaplay.commonlib.helper

import android.content.Context
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord

/**
 * All work is in companion functions, so instance and newInstance objects hold no state.
 */
class AdvancedUserRecommendationMediaRecordHelper private constructor() {

    companion object {
        val instance: AdvancedUserRecommendationMediaRecordHelper by lazy {
            AdvancedUserRecommendationMediaRecordHelper()
        }

        fun newInstance(): AdvancedUserRecommendationMediaRecordHelper {
            return AdvancedUserRecommendationMediaRecordHelper()
        }

        /**
         * Stores a view item and its related items under one shared lastHappened. A null context
         * does nothing. A null viewItemId or relatedItemIds reaches the dao as null.
         */
        fun insertRecommendation(
            context: Context?,
            viewItemId: String?,
            relatedItemIds: List<String>?,
            lastHappened: Long,
            recordSource: Long,
            maxRecordSize: Int,
            increasingSort: Int
        ) {
            context ?: return
            val userRecommendationViewItemMediaRecord = viewItemId?.run {
                UserRecommendationViewItemMediaRecord(
                    lastHappened = lastHappened,
                    resourceId = this
                )
            }
            val userRecommendationRelatedItemMediaRecords =
                relatedItemIds?.map {
                    UserRecommendationRelatedItemMediaRecord(
                        lastHappened = lastHappened,
                        resourceId = it
                    )
                }
            val database: CommonLibRoomDatabase? =
                CommonLibRoomDatabaseHelper.getDatabase(context)
            val userRecommendationDao: UserRecommendationDao? = database?.userRecommendationDao
            // Nothing is written when the database or its dao is unavailable.
            userRecommendationDao?.replaceViewItems(
                viewItem = userRecommendationViewItemMediaRecord,
                relatedItems = userRecommendationRelatedItemMediaRecords,
                recordSource = recordSource,
                maxRecordSize = maxRecordSize,
                increasingSort = increasingSort
            )
        }

        /**
         * Never returns null. It returns an empty list for a null context, a limitAmount of zero
         * or less, or a missing database or dao.
         */
        fun getRelatedItemIds(
            context: Context?,
            limitAmount: Int,
            record_source: Long
        ): ArrayList<String> {
            context ?: return arrayListOf()
            if (limitAmount <= 0) {
                return arrayListOf()
            }
            val database: CommonLibRoomDatabase? =
                CommonLibRoomDatabaseHelper.getDatabase(context)
            val userRecommendationDao: UserRecommendationDao? = database?.userRecommendationDao
            val userRecommendationRelatedItemMediaRecords: List<UserRecommendationRelatedItemMediaRecord>? =
                userRecommendationDao?.getRelatedItems(
                    limitAmount,
                    record_source
                )

            return userRecommendationRelatedItemMediaRecords?.map {
                it.resourceId
            }?.let {
                // Copied into an ArrayList to match the declared return type.
                ArrayList(it)
            } ?: arrayListOf()
        }

    }
}

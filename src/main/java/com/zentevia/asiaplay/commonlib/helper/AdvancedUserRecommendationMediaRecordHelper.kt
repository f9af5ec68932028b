/*
 * Stores and reads the user-recommendation records kept in the Room database: one viewed-item
 * record and any number of related-item records, each stamped with the time they happened. The
 * companion functions do the database work. The instance methods turn time windows and limits into
 * their arguments and hand off either to those functions or straight to the UserRecommendationDao.
 * Every method returns early, or with an empty list, when the context is null or the database or
 * its DAO is unavailable.
 */
package com.zentevia.asiaplay.commonlib.helper

import android.content.Context
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord

class AdvancedUserRecommendationMediaRecordHelper private constructor() {

    companion object {
        /**
         * Created on first access and shared; obtainHelper returns this same object, while
         * newInstance makes an independent one.
         */
        val instance: AdvancedUserRecommendationMediaRecordHelper by lazy {
            AdvancedUserRecommendationMediaRecordHelper()
        }

        fun newInstance(): AdvancedUserRecommendationMediaRecordHelper {
            return AdvancedUserRecommendationMediaRecordHelper()
        }

        @JvmStatic
        fun obtainHelper(): AdvancedUserRecommendationMediaRecordHelper = instance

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
            // A null viewItemId leaves the viewed-item record null, and null relatedItemIds leaves
            // the related list null. Both are handed to the DAO as they are, all stamped with the
            // same lastHappened.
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
            // The DAO receives recordSource, maxRecordSize and increasingSort unchanged;
            // advancedRecordViewItemAndRelatedItem fills them with the expiry cutoff and the two
            // quantity limits, in that order.
            userRecommendationDao?.replaceViewItems(
                viewItem = userRecommendationViewItemMediaRecord,
                relatedItems = userRecommendationRelatedItemMediaRecords,
                recordSource = recordSource,
                maxRecordSize = maxRecordSize,
                increasingSort = increasingSort
            )
        }

        fun getRelatedItemIds(
            context: Context?,
            limitAmount: Int,
            record_source: Long
        ): ArrayList<String> {
            context ?: return arrayListOf()
            // A limit of zero or less yields an empty list without opening the database.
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

            // Ids are kept in the order the DAO returns them and copied into a new ArrayList; a
            // missing DAO gives an empty list.
            return userRecommendationRelatedItemMediaRecords?.map {
                it.resourceId
            }?.let {
                ArrayList(it)
            } ?: arrayListOf()
        }

    }
    /**
     * Records a viewed item and/or related items at recordTimeMillis. A non-negative
     * expirationMillis drops the records older than recordTimeMillis - expirationMillis; a
     * non-negative quantity limit keeps only that many of the newest records of its kind.
     */
    fun advancedRecordViewItemAndRelatedItem(
        context: Context?,
        itemId: String?,
        relatedItemIds: List<String>?,
        recordTimeMillis: Long,
        expirationMillis: Long,
        viewItemQuantityLimit: Int,
        relatedItemQuantityLimit: Int
    ) {
        // A negative expirationMillis becomes -1; otherwise, for example, recordTimeMillis 10000
        // and expirationMillis 3000 give a cutoff of 7000.
        val expiredBefore = if (expirationMillis < 0) -1L else recordTimeMillis - expirationMillis
        insertRecommendation(context, itemId, relatedItemIds, recordTimeMillis, expiredBefore, viewItemQuantityLimit, relatedItemQuantityLimit)
    }

    /**
     * The newest viewed-item ids recorded at or after afterTimeMillis, at most limitAmount of them;
     * empty for a null context, a limitAmount of zero or less, or a missing database.
     */
    fun availableIdOfViewItemRecordIdList(context: Context?, limitAmount: Int, afterTimeMillis: Long): ArrayList<String> {
        context ?: return arrayListOf()
        if (limitAmount <= 0) {
            return arrayListOf()
        }
        val userRecommendationDao: UserRecommendationDao? = CommonLibRoomDatabaseHelper.getDatabase(context)?.userRecommendationDao
        // Maps each record to its resourceId in the DAO's order; a missing database or DAO yields
        // an empty list.
        return userRecommendationDao?.getViewItems(limitAmount, afterTimeMillis)?.mapTo(ArrayList()) { it.resourceId } ?: arrayListOf()
    }

    /**
     * The related-item ids, read as getRelatedItemIds reads them.
     */
    fun availableIdOfRelatedItemRecordIdList(context: Context?, limitAmount: Int, afterTimeMillis: Long): ArrayList<String> {
        // afterTimeMillis is passed in the record_source position.
        return getRelatedItemIds(context, limitAmount, afterTimeMillis)
    }

    fun clearAll(context: Context?) {
        context ?: return
        // Removes the records through the DAO's deleteAll; a null context does nothing.
        CommonLibRoomDatabaseHelper.getDatabase(context)?.userRecommendationDao?.deleteAll()
    }

    /**
     * Drops the records of both kinds older than afterTimeMillis, then keeps the newest
     * viewItemLimit viewed and relatedItemLimit related records; a negative value skips its step.
     */
    fun trimUnavailableRecord(context: Context?, afterTimeMillis: Long, viewItemLimit: Int, relatedItemLimit: Int) {
        context ?: return
        // The DAO's updateLastHappened takes the view-item limit, the time cutoff and the
        // related-item limit, in that order.
        CommonLibRoomDatabaseHelper.getDatabase(context)?.userRecommendationDao?.updateLastHappened(viewItemLimit, afterTimeMillis, relatedItemLimit)
    }
}

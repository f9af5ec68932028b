package com.zentevia.asiaplay.commonlib.helper

import android.content.Context
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew

class UserRecommendationDiscoverSomethingNewHelper private constructor() {

    companion object {
        val instance: UserRecommendationDiscoverSomethingNewHelper by lazy {
            UserRecommendationDiscoverSomethingNewHelper()
        }
        @JvmStatic
        fun obtainHelper(): UserRecommendationDiscoverSomethingNewHelper = instance
        fun newInstance(): UserRecommendationDiscoverSomethingNewHelper {
            return UserRecommendationDiscoverSomethingNewHelper()
        }
        private fun getDao(context: Context?): UserRecommendationDiscoverSomethingNewDao? {
            return context?.let {
                CommonLibRoomDatabaseHelper.getDatabase(it)?.userRecommendationDiscoverSomethingNewDao
            }
        }
    }

    /**
     * Returns true for any non-null context, even when no dao was found and nothing was deleted.
     */
    fun deleteByUid(context: Context?, uid: String): Boolean {
        context ?: return false
        // Locks this object, so calls through instance run one at a time, but separate newInstance
        // objects do not block each other.
        synchronized(this) {
            val userRecommendationDiscoverSomethingNewDao = getDao(context)
            userRecommendationDiscoverSomethingNewDao?.run {
                deleteByUid(uid)
            }
        }
        return true
    }

    /**
     * The records of [uid] (of the signed-out user when it is empty or null) outside [blackList],
     * the most counted first; a negative [limit] returns them all.
     */
    fun queryRecords(context: Context?, limit: Int, uid: String?, blackList: List<String>?): List<UserRecommendationDiscoverSomethingNew> {
        synchronized(this) {
            return getDao(context)?.findByUid(uid ?: "", blackList ?: emptyList(), limit) ?: emptyList()
        }
    }

    /** Adds one to the count of [genre] for [uid] (null: the signed-out user). */
    fun storeGenreRecord(context: Context?, genre: String?, uid: String?) {
        if (genre.isNullOrEmpty()) return
        synchronized(this) {
            val dao = getDao(context) ?: return
            val record = dao.findByUid(uid ?: "", emptyList(), -1).firstOrNull { it.genre == genre }
            if (record != null) {
                record.count += 1
                dao.insert(record)
            } else {
                dao.insert(UserRecommendationDiscoverSomethingNew(genre, uid))
            }
        }
    }

    /**
     * Hands the signed-out user's records to [uid]: each takes the signed-out row's place, with
     * the count [uid] already had for that genre added.
     */
    fun updateRecordsToLoginUser(context: Context?, uid: String?) {
        if (uid.isNullOrEmpty()) return
        synchronized(this) {
            val dao = getDao(context) ?: return
            for (guest in dao.findByUid("", emptyList(), -1)) {
                val record = UserRecommendationDiscoverSomethingNew(guest.genre, uid)
                record.count = guest.count + (dao.findByUidAndGenre(uid, guest.genre)?.count ?: 0)
                record.rowId = guest.rowId
                dao.deleteByUidAndGenre(uid, guest.genre)
                dao.insert(record)
            }
        }
    }

    /**
     * The summed counts of [uid]'s genre records (the signed-out user's when null) outside
     * [blackList]; 0 without a context.
     */
    fun sumOfCount(context: Context?, blackList: List<String>?, uid: String?): Int {
        return queryRecords(context, -1, uid, blackList).sumOf { it.count }
    }

    fun cleanAll(context: Context?) {

        synchronized(this) {
            getDao(context)?.clear()
        }
    }
}

package com.zentevia.asiaplay.commonlib.helper

import android.content.Context
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao

class UserRecommendationDiscoverSomethingNewHelper private constructor() {

    companion object {
        val instance: UserRecommendationDiscoverSomethingNewHelper by lazy {
            UserRecommendationDiscoverSomethingNewHelper()
        }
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
}

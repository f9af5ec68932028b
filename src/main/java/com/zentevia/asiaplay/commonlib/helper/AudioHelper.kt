/*
 * Reads and writes a user's preferred audio language for a resource. The preferences are stored as
 * UserPreferAudio rows in the Room database and looked up by user id and resource id.
 */
package com.zentevia.asiaplay.commonlib.helper

import android.content.Context
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper
import com.zentevia.asiaplay.commonlib.room.dao.UserPreferAudioDao
import com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio

object AudioHelper {
    private const val DEFAULT_VALUE = 0

    @JvmStatic
    fun getUserPreferAudio(
        context: Context?,
        uid: String?,
        resourceId: String?
    ): UserPreferAudio? {
        // Any null argument returns null before the database is opened.
        context ?: return null
        uid ?: return null
        resourceId ?: return null
        val database: CommonLibRoomDatabase? =
            CommonLibRoomDatabaseHelper.getDatabase(context)
        val userPreferAudioDao: UserPreferAudioDao? = database?.userPreferAudioDao
        // The result is also null when the database, DAO or matching row is missing.
        return userPreferAudioDao?.findByUserAndResource(uid, resourceId)
    }

    /**
     * The language of [getUserPreferAudio], or null when there is none.
     */
    fun getUserPreferAudioLanguage(context: Context?, uid: String?, resourceId: String?): String? =
        getUserPreferAudio(context, uid, resourceId)?.language

    @JvmStatic
    fun saveUserPreferAudio(context: Context, uid: String?, resourceId: String?, audioLang: String?) {
        // A null uid, resourceId or audioLang skips the write without any signal to the caller.
        uid ?: return
        resourceId ?: return
        audioLang ?: return
        val record = UserPreferAudio(uid, resourceId, audioLang)
        val database: CommonLibRoomDatabase? =
            CommonLibRoomDatabaseHelper.getDatabase(context)
        val userPreferAudioDao: UserPreferAudioDao? = database?.userPreferAudioDao
        // The record is written through insertAll; nothing is done when the database or DAO is
        // missing.
        userPreferAudioDao?.insertAll(record)
    }
}

/*
 * Declares saving preferred audio choices and finding them by user, resource and language in
 * user_prefer_audio.
 */
package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserPreferAudio

interface UserPreferAudioDao {
    fun insertAll(vararg userPreferAudios: UserPreferAudio):LongArray

    fun findByUserAndResource(userId:String,resourceId:String):UserPreferAudio?

    fun findResourceIds(userId:String, language:String):List<String>
}

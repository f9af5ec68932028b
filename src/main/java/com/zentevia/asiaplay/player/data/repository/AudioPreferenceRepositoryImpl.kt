/*
 * Implements the audio preference repository by passing each call to AudioHelper with the held
 * Context, storing one language per user and resource pair.
 */
package com.zentevia.asiaplay.player.data.repository

import android.content.Context

import com.zentevia.asiaplay.commonlib.helper.AudioHelper
import com.zentevia.asiaplay.player.domain.repository.IAudioPreferenceRepository

class AudioPreferenceRepositoryImpl(
    private val context: Context
) : IAudioPreferenceRepository {

    override fun saveAudioPreference(userId: String, resourceId: String, language: String) {
        AudioHelper.saveUserPreferAudio(context, userId, resourceId, language)
    }

    /**
     * Returns AudioHelper's stored value as it comes, null included.
     */
    override fun getAudioPreference(userId: String, resourceId: String): String? {
        return AudioHelper.getUserPreferAudioLanguage(context, userId, resourceId)
    }
}

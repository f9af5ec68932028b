package com.zentevia.asiaplay.player.domain.repository

/**
 * Audio language store keyed by user and resource, used by AudioTrackUseCase.
 */
interface IAudioPreferenceRepository {

    fun saveAudioPreference(userId: String, resourceId: String, language: String)

    /**
     * @return the saved audio language, or null
     */
    fun getAudioPreference(userId: String, resourceId: String): String?
}

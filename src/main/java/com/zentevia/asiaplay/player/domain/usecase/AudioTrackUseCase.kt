/*
 * Chooses, applies and remembers the audio language for playback. Selecting a track sends the
 * language to the player controller and then saves it per user and resource. When tracks load,
 * findPreferredTrackLanguage screens them with filterValidTracks and matches the saved language
 * ignoring case. The caller can pass that result to applyAudioTrack, which does nothing on null.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.player.domain.repository.IAudioPreferenceRepository
import com.zentevia.asiaplay.player.manager.AudioTrack
import com.zentevia.asiaplay.player.manager.IPlayerController

import java.util.Objects

class AudioTrackUseCase(
    private val audioPreferenceRepository: IAudioPreferenceRepository,
    private val playerController: IPlayerController
) {

    fun applyAudioTrack(language: String?) {
        language?.let {
            playerController.setAudioTrack(language)
        }
    }

    fun selectAudioTrack(
        language: String,
        resourceId: String?,
        userId: String?
    ) {
        // The track is applied even when resourceId or userId is null; only the save is skipped.
        applyAudioTrack(language)
        savePreference(resourceId, userId, language)
    }

    fun savePreference(resourceId: String?, userId: String?, language: String) {
        if (resourceId == null || userId == null) return
        audioPreferenceRepository.saveAudioPreference(userId, resourceId, language)
    }

    /**
     * @return the tracks unchanged, or an empty list if any track has no language
     * or the "und" language.
     */
    fun filterValidTracks(availableTracks: List<AudioTrack>): List<AudioTrack> {
        // An empty list is returned just as it came.
        if (Objects.nonNull(availableTracks) && availableTracks.isEmpty()) {
            return availableTracks
        }
        // One track with a null, empty or "und" language (any case) empties the whole result, e.g.
        // tracks [en, und] give [].
        availableTracks.forEach { track ->
            if (track.language.isNullOrEmpty() || track.language.equals("und", true)) {
                return emptyList()
            }
        }
        return availableTracks
    }

    /**
     * @return the language of the track matching the saved preference, or null.
     *
     * - no valid tracks (see [filterValidTracks]) -> null
     * - resourceId/userId null -> null
     */
    fun findPreferredTrackLanguage(
        availableTracks: List<AudioTrack>,
        resourceId: String?,
        userId: String?
    ): String? {
        val validTracks = filterValidTracks(availableTracks)
        if (resourceId == null || userId == null || validTracks.isEmpty()) return null

        val preferredLanguage = audioPreferenceRepository.getAudioPreference(userId, resourceId) ?: return null
        // The returned language keeps the track's casing, e.g. a saved "EN" with a track "en"
        // gives "en".
        return validTracks.find { it.language.equals(preferredLanguage, ignoreCase = true) }?.language
    }

    companion object
}

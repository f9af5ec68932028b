package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper
import com.zentevia.asiaplay.player.manager.IPlayerController
import com.zentevia.asiaplay.player.manager.SubtitleTrack

/**
 * Subtitle Use Case - Business logic layer for subtitle management.
 * Coordinates between SubtitleHelper (storage) and PlayerController (runtime).
 *
 * Responsibilities:
 * 1. Choose a subtitle language from the available tracks via SubtitleHelper's user-choice logic
 * 2. Apply a subtitle language to PlayerController
 * 3. Handle manual subtitle language selection (save choice + apply)
 * 4. Disable subtitles in both SubtitleHelper and PlayerController
 */
class SubtitleUseCase(
    private val subtitleHelper: SubtitleHelper,
    private val playerController: IPlayerController
) {
    /**
     * Both values disable subtitles in applySubtitleLanguage. Any other string is passed to the
     * player as a track language.
     */
    companion object {
        private const val LANGUAGE_NONE = "off"
        private const val LANGUAGE_NONE_LEGACY = "none"
    }

    /**
     * Matched as a case-insensitive substring in filterValidTracks, not compared for equality.
     * "und" is the ISO 639 code for an undetermined language.
     */
    private val defaultLanguage = "und"

    /**
     * Select subtitle by language code. Saves the choice for future reference
     * and immediately applies it to the player.
     *
     * @param language Subtitle language code to select, "off" or "none" to disable
     */
    fun selectLanguage(language: String) {
        // Applied before saving, so if the player call throws, the stored choice is left
        // unchanged. "off" and "none" are saved as given.
        applySubtitleLanguage(language)
        saveLanguageChoice(language)
    }

    /**
     * Save the user's subtitle language choice to a persistent store for future playback.
     * This should be called whenever the user explicitly selects a subtitle language.
     *
     * @param language Subtitle language code to save
     */
    fun saveLanguageChoice(language: String) {
        subtitleHelper.setSubtitle(language)
    }

    /**
     * Apply subtitle language to the player.
     *
     * "off" (LANGUAGE_NONE) and "none" (LANGUAGE_NONE_LEGACY) disable subtitles.
     * If language is null, nothing is applied.
     *
     * @param language Subtitle language code, "off" or "none" to disable,
     *                 or null to leave the player unchanged
     */
    fun applySubtitleLanguage(language: String?) {
        if (language == LANGUAGE_NONE || language == LANGUAGE_NONE_LEGACY) {
            // The cast fixes the argument type to String? for overload resolution.
            playerController.selectSubtitleTrack(null as String?)
        } else {
            val subtitleLang = language
            if (subtitleLang != null) {
                playerController.selectSubtitleTrack(subtitleLang)
            }
            // If language is null, do nothing.
        }
    }

    // ===== Feature-level operations =====

    /**
     * Disable subtitles. Closes subtitles in the helper and clears the
     * subtitle track in the player.
     */
    fun disableSubtitle() {
        subtitleHelper.hideSubtitle()
        // Helper first, then player. Nothing here saves a language choice.
        playerController.selectSubtitleTrack(null as String?)
    }

    /**
     * Choose a subtitle language from the available list using the helper's
     * user-choice resolution logic.
     *
     * @param availableTracks list of available subtitle tracks
     * @return the chosen language code
     */
    fun chooseSubtitleLanguage(availableTracks: List<SubtitleTrack>): String {
        // If any track is invalid, the whole list is empty. What the helper picks from an empty
        // list is decided by the helper.
        val languages = filterValidTracks(availableTracks).map { it.language }
        val chosen = subtitleHelper.selectLanguage(languages)
        return chosen
    }

    /**
     * Returns the tracks unchanged, or an empty list if any track has no
     * language or an undefined language.
     *
     * @param tracks list of available subtitle tracks
     * @return the tracks, or an empty list
     */
    fun filterValidTracks(tracks: List<SubtitleTrack>): List<SubtitleTrack> {
        val containsInvalid =
            tracks.any { track ->
                val trackLanguage = track.language
                // All-or-nothing: one track with a null, empty, or "und"-containing language (e.g.
                // "und-Latn") discards every track.
                trackLanguage.isNullOrEmpty() || trackLanguage.contains(defaultLanguage, ignoreCase = true)
            }
        return if (containsInvalid) emptyList() else tracks
    }

}

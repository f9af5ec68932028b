/*
 * Immutable state of the subtitle and audio panel, holding selections as list indexes.
 */
package com.zentevia.asiaplay.player.model

data class SubtitleAudioUiState(
    val subtitles: List<TrackOption> = emptyList(),
    val selectedSubtitleIndex: Int = -1,
    val audioTracks: List<TrackOption> = emptyList(),
    val selectedAudioIndex: Int = 0,
    /** 目前面板顯示的模式 */
    val currentMode: PickerMode = PickerMode.MAIN,
    val isLoading: Boolean = false
) {
    /** 任一字幕帶有語系碼時為 true。 */
    val hasLanguageCodes: Boolean get() = subtitles.any {
        it.languageCode != null
    }

    /**
     * An index outside the list, such as the default 0 with no tracks, gives an empty label.
     */
    val selectedAudioLabel: String get() = audioTracks.getOrNull(selectedAudioIndex)?.displayName ?: ""
    /**
     * Negative or out-of-range indexes both show the off label.
     */
    val selectedSubtitleLabel: String get() = if (selectedSubtitleIndex < 0) "關閉" else subtitles.getOrNull(selectedSubtitleIndex)?.displayName ?: "關閉"
}

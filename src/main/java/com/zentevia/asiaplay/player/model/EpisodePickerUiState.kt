/*
 * Immutable snapshot of the episode picker, holding seasons, page tabs, loaded episodes and the
 * selected season, tab and episode.
 */
package com.zentevia.asiaplay.player.model

data class EpisodePickerUiState(
    val seasons: List<SeasonItem> = emptyList(),
    val selectedSeasonIndex: Int = 0,
    val episodeTabs: List<EpisodeTab> = emptyList(),
    val selectedTabIndex: Int = 0,
    val episodes: List<EpisodeItem> = emptyList(),
    val currentEpisodeId: String? = null,
    val isLoading: Boolean = false,
    val episodesPerPage: Int = 40
) {
    val hasSeasons: Boolean get() = seasons.isNotEmpty()
    /**
     * Exactly one tab gives false.
     */
    val hasMultipleTabs: Boolean get() = episodeTabs.size > 1
}

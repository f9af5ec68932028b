package com.zentevia.asiaplay.player.model

data class EpisodeTab(
    val startEpisode: Int,
    val endEpisode: Int,
    val label: String
) {
    companion object {
        /**
         * Splits episodes 1..totalEpisodes into ranges. For example, 95 episodes at 40 per page
         * give "1-40", "41-80" and "81-95".
         */
        fun buildTabs(totalEpisodes: Int, episodesPerPage: Int): List<EpisodeTab> {
            // Zero or negative totals give no tabs.
            if (totalEpisodes <= 0) return emptyList()
            val tabs = mutableListOf<EpisodeTab>()
            var start = 1
            while (start <= totalEpisodes) {
                // The last tab is clamped to totalEpisodes.
                val end = minOf(start + episodesPerPage - 1, totalEpisodes)
                tabs.add(EpisodeTab(start, end, "$start-$end"))
                // episodesPerPage must be positive, or start never advances.
                start = end + 1
            }
            return tabs
        }

        /** Returns the 0-based tab index that contains [episodeNumber]. */
        fun tabIndexOf(episodeNumber: Int, episodesPerPage: Int): Int =
            (episodeNumber - 1) / episodesPerPage

        /** Returns the 0-based offset of the first episode of the tab at [tabIndex]. */
        fun firstEpisodeOfTab(tabIndex: Int, episodesPerPage: Int): Int =
            tabIndex * episodesPerPage
    }
}

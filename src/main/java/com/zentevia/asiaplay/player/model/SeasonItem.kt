/*
 * Immutable value for one season entry, with its episode count.
 */
package com.zentevia.asiaplay.player.model

data class SeasonItem(
    val seasonId: String,
    val seasonNumber: Int,
    val seasonTitle: String,
    val totalEpisodes: Int
)

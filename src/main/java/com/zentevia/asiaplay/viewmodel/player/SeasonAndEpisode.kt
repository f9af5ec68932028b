/*
 * Pairs a season program with an episode program.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.cloud.model3.GqlProgram

data class SeasonAndEpisode(
    val season: GqlProgram,
    val episode: GqlProgram,
)

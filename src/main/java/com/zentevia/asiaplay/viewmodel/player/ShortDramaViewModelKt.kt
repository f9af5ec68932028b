/*
 * Top-level helpers that turn GraphQL programs into generic program models, player readings into a
 * progress snapshot, and a drama's programs into one ordered list of episode pages.
 */
@file:JvmName("ShortDramaViewModelKt")

package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.adapter.EpisodePageInfo
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.model.player.DramaPrograms
import com.zentevia.asiaplay.player.manager.PlayerManager
import com.zentevia.asiaplay.player.state.PlaybackProgress

val featureFlagA: Boolean = false

val featureFlagB: Boolean = false

fun toProgramModel(program: GqlProgram): GenericProgramModel {
    return program.toGenericProgramModel()
}

/**
 * Reads the three values through separate calls, so they are sampled one after another rather than
 * at one instant.
 */
fun PlayerManager.toPlaybackProgress(): PlaybackProgress =
    PlaybackProgress(
        currentPosition = getPlaybackPosition(),
        duration = getWatchedDuration(),
        bufferedPosition = getBufferedPosition(),
    )

/**
 * Lists the main program first, then each season's children in season order, and turns missing ids
 * and titles into empty strings. For example, a main program plus seasons with three and two
 * children yields six entries, while a season with null children adds none.
 */
fun DramaPrograms.toEpisodePageInfos(): List<EpisodePageInfo> =
    mutableListOf<EpisodePageInfo>().apply {
        // A portrait poster set, when present, is used even if it lacks a large photo, which
        // leaves the cover null.
        mainMediaProgram?.let { mainProgram ->
            add(
                EpisodePageInfo(
                    id = mainProgram.id ?: "",
                    title = mainProgram.title?.local ?: "",
                    coverUrl = (mainProgram.portraitPosters ?: mainProgram.posters)?.large?.photoUrl,
                    sequenceNumber = mainProgram.sequenceNumber
                )
            )
        }

        seasons.forEach { gqlSeason ->
            // Episodes use the poster of their season
            gqlSeason.children?.forEach { gqlProgram ->
                add(
                    EpisodePageInfo(
                        id = gqlProgram.id ?: "",
                        title = gqlProgram.title?.local ?: "",
                        coverUrl = (gqlSeason.portraitPosters ?: gqlSeason.posters)?.large?.photoUrl,
                        sequenceNumber = gqlProgram.sequenceNumber
                    )
                )
            }
        }
    }

fun GqlProgram.toGenericProgramModel(): GenericProgramModel {
    return GenericModelUtils.toGenericProgramModel(this)
}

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
 * Reads the three values in separate calls at the moment this is invoked.
 */
fun PlayerManager.toPlaybackProgress(): PlaybackProgress =
    PlaybackProgress(
        playbackPosition = getPlaybackPosition(),
        watchedDuration = getWatchedDuration(),
        bufferedPosition = getBufferedPosition(),
    )

/**
 * The main program comes first, then each season's children in season order. A missing id or title
 * becomes an empty string, so several entries can share the id "".
 */
fun DramaPrograms.toEpisodePageInfos(): List<EpisodePageInfo> =
    mutableListOf<EpisodePageInfo>().apply {
        // Skipped when there is no main program. Portrait posters are preferred, with posters as
        // the fallback.
        mainMediaProgram?.let { mainProgram ->
            add(
                EpisodePageInfo(
                    id = mainProgram.id ?: "",
                    name = mainProgram.title?.local ?: "",
                    imageUrl = (mainProgram.portraitPosters ?: mainProgram.posters)?.large?.photoUrl,
                    episodeAttribute = mainProgram.sequenceNumber
                )
            )
        }

        // A season whose children are null adds no entries.
        seasons.forEach { gqlSeason ->
            // Episodes use the poster of their season
            gqlSeason.children?.forEach { gqlProgram ->
                add(
                    EpisodePageInfo(
                        id = gqlProgram.id ?: "",
                        name = gqlProgram.title?.local ?: "",
                        imageUrl = (gqlSeason.portraitPosters ?: gqlSeason.posters)?.large?.photoUrl,
                        episodeAttribute = gqlProgram.sequenceNumber
                    )
                )
            }
        }
    }

fun GqlProgram.toGenericProgramModel(): GenericProgramModel {
    return GenericModelUtils.toGenericProgramModel(this)
}

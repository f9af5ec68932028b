/*
 * Adds lookups over a DramaPrograms value: episode and season lookups read its mediaMap and
 * episodeIdToSeasonId maps, while next and previous navigation scans flattenList by position and
 * wraps the outcome in NeighborEpisodeFinding. Each function returns null for a null id.
 */
@file:JvmName("DramaProgramsKt")

package com.zentevia.asiaplay.model.player

import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.viewmodel.player.SeasonAndEpisode

fun DramaPrograms.findSeasonAndEpisode(episodeId: String?) : SeasonAndEpisode?{
    if (episodeId == null) return null
    // Returns null unless the episode is in mediaMap and its mapped season is in seasons, so a
    // movie program, which has no season entry, yields null.
    val episode = mediaMap[episodeId]?: return null
    val season = seasons.firstOrNull {
        val seasonId = episodeIdToSeasonId[episodeId]
        it.id == seasonId
    } ?: return null
    return SeasonAndEpisode(
        season, episode
    )
}

fun DramaPrograms.findDramaDetailByMediaId(mediaId: String?) : GqlProgram?{
    if (mediaId == null) return null
    // For a movie, mainMediaProgram is returned for any non-null id, even one not in the lists.
    return if (isTVSeries) {
        seasons.firstOrNull {
            it.id == episodeIdToSeasonId[mediaId]
        }
    } else mainMediaProgram
}

fun DramaPrograms.findMediaProgram(episodeId: String?) : GqlProgram?{
    if (episodeId == null) return null
    return mediaMap[episodeId]
}

fun DramaPrograms.findSeason(seasonId: String?):GqlProgram?{
    if (seasonId == null) return null
    return seasons.firstOrNull {
        it.id == seasonId
    }
}

fun DramaPrograms.findSeasonByEpisodeId(episodeId: String?):GqlProgram?{
    if (episodeId == null) return null
    return seasons.firstOrNull {
        it.id == episodeIdToSeasonId[episodeId]
    }
}

fun DramaPrograms.findNextMedia(episodeId: String?): NeighborEpisodeFinding?{
    if (episodeId == null) return null
    // indexOfFirst gives -1 for an unknown id, which maps to null. With three programs, the id at
    // index 2 gives ReachedEnd(2), and the id at index 0 gives Available(0, 1, third-from-end
    // item).
    return flattenList.indexOfFirst { it.id == episodeId }.let {
        if (it < 0 ) return null
        if (it == flattenList.size -1) return NeighborEpisodeFinding.ReachedEnd(currentIndex = it)
        else flattenList.get(it + 1).let { program ->
            NeighborEpisodeFinding.Available(
                currentIndex = it,
                newIndex = it + 1,
                episode = program
            )
        }
    }
}

fun DramaPrograms.findPreviousMedia(episodeId: String?): NeighborEpisodeFinding?{
    if (episodeId == null) return null
    return flattenList.indexOfFirst { it.id == episodeId }.let {
        if (it < 0 ) return null
        // The first item has nothing before it, so index 0 gives ReachedEnd(0) instead of an
        // Available.
        if (it == 0) return NeighborEpisodeFinding.ReachedEnd(currentIndex = it)
        else flattenList.get(it - 1).let { program ->
            NeighborEpisodeFinding.Available(
                currentIndex = it,
                newIndex = it - 1,
                episode = program
            )
        }
    }
}

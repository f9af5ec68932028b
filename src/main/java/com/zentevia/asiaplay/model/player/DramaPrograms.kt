/*
 * Holds one short drama's playable programs. Lookup structures are computed once from the
 * constructor values: flattenList, mediaMap keyed by program id, and episodeIdToSeasonId. The
 * extension functions read these structures. create builds an instance from a repository query
 * result, choosing the movie program and the series kind.
 */
package com.zentevia.asiaplay.model.player

import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository

/*short drama player 所需要的一部short drama的 programs data*/
data class DramaPrograms constructor (
    val series: DramaMain,

    /*SEASON*/
    val seasons: List<GqlProgram>,

    /*SEASON or MOVIE*/
    val initialSelectedId: String?,

    /*MOVIE only*/
    val mainMediaProgram: GqlProgram?,

    /*true => the series is tv series, using EPISODE. false => using MOVIE*/
    val isTVSeries:Boolean

) {
    /*list收所有播放的program*/
    val flattenList:List<GqlProgram> = mutableListOf<GqlProgram>().apply{
        // The movie program, when present, always comes first in playback order, ahead of every
        // season's episodes.
        mainMediaProgram?.let { add(it) }
        // Null children lists count as empty, and null entries and programs with empty ids are
        // dropped, so seasons appear in order with their episodes.
        seasons.flatMap { season ->
            season.children?: emptyList()
        }.filterNotNull().filter {program ->
            program.id.isNotEmpty()
        }.toList().let {
            addAll(it)
        }
    }

    /*id對應map*/
    internal val mediaMap: Map<String, GqlProgram> = flattenList.associateBy {
        // If two programs share an id, associateBy keeps the later one.
        it.id ?: ""
    }

    /*short drama的id*/
    val mainId: String? = series.id

    /*short drama's title*/
    val mainTitle: GqlResourceTitle? = series.title

    /*MOVIE or EPISODE*/
    val mediaResourceType:String =
        if (isTVSeries) "EPISODE" else "MOVIE"

    /*MOVIE or SEASON*/
    val detailResourceType : String =
        if (isTVSeries) "SEASON" else "MOVIE"


    /**
     *   SEASON對應episode map，episode's program id -> season's program id
     */
    internal val episodeIdToSeasonId: Map<String, String> = buildMap {
        // Reads the seasons' raw children rather than flattenList. An episode listed under two
        // seasons ends up mapped to the later season.
        seasons.forEach { season ->
            season.children?.forEach { episode ->
                if (episode.id != null && season.id != null) {
                    put(episode.id, season.id)
                }
            }
        }
    }

    companion object {
        fun create(dramaProgramQueryResult: ShortDramaPlayerRepository.DramaProgramQueryResult): DramaPrograms{
            val mainProgram = dramaProgramQueryResult.mainProgram
            val mediaProgram = dramaProgramQueryResult.program
            // mainMediaProgram is set only when the query's program has type "MOVIE". isTVSeries
            // defaults to true when the main program has no type.
            return DramaPrograms(
                DramaMain(
                    id = mainProgram.id,
                    type = mainProgram.type,
                    title = mainProgram.title,
                    totalChildren = mainProgram.totalChildren
                ),
                seasons = mainProgram.children ?: listOf(),
                initialSelectedId = mainProgram.selected?.id,
                mainMediaProgram = mediaProgram.takeIf { it.type == "MOVIE" },
                mainProgram.type?.let { type ->
                    GenericModelUtils.isTVSeriesType(type)
                }  ?: true
            )
        }
    }
}

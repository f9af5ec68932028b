/*
 * Builds an id-indexed view of a drama's programs from one query result. Factory.create takes the
 * main program's series fields, its season list, its preselected id, and a standalone movie
 * program. Init then collects the movie plus every season child into a lookup by id. It also
 * builds a map from each child id to its season id.
 */
package unnamed

import android.text.TextUtils
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository

internal data class DramaPrograms(
    val series: SeriesInfo,
    val seasons: List<GqlProgram>,
    val initialSelectedId: String?,
    val mainMediaProgram: GqlProgram?,
    val isTVSeries: Boolean
) {
    /**
     * The movie program comes first, then the season children with nulls, empty ids and equal
     * duplicates removed.
     */
    private val allPrograms: ArrayList<GqlProgram> = arrayListOf<GqlProgram>().apply {
        if (mainMediaProgram != null) add(mainMediaProgram)
        addAll(
            seasons
                .flatMap {
                    it.children.orEmpty()
                }.filterNotNull()
                .filter { it.id.isNotEmpty() }
                .distinct()
        )
    }

    val seriesId: String = series.id
    private val seriesTitle: GqlResourceTitle? = series.title
    /**
     * associateBy keeps the last program for a repeated id, so a season child with the movie's id
     * replaces the movie.
     */
    val programsById: Map<String, GqlProgram> = allPrograms.associateBy { it.id ?: "" }

    // Maps each child program id to the id of the season that contains it
    val parentIdByChildId: Map<String, String> = seasons.flatMap { parentProgram ->
        parentProgram.children?.mapNotNull { childProgram ->
            val childProgramId = childProgram.id ?: return@mapNotNull null
            // Pairs missing either id are skipped; if a child sits in two seasons, toMap keeps the
            // later season.
            val parentProgramId = parentProgram.id ?: return@mapNotNull null
            childProgramId to parentProgramId
        } ?: emptyList()
    }.toMap()

    companion object Factory {
        fun create(data: ShortDramaPlayerRepository.DramaProgramQueryResult): DramaPrograms {
            val mainProgramData = data.mainProgram
            // The query's program is used as the main media only when its type is exactly "MOVIE";
            // otherwise it is null.
            val singleMovieData = data.program.run { if (type == "MOVIE") this else null }
            val mainProgramId = mainProgramData.id
            val mainProgramType = mainProgramData.type
            return DramaPrograms(
                series = SeriesInfo(
                    mainProgramId,
                    mainProgramType,
                    mainProgramData.title,
                    mainProgramData.totalChildren,
                ),
                seasons = mainProgramData.children.orEmpty(),
                initialSelectedId = mainProgramData.selected?.id,
                mainMediaProgram = singleMovieData,
                isTVSeries = mainProgramType?.let {
                    // A null main type counts as a TV series; a non-null type counts only if it
                    // equals the SERIES type string.
                    TextUtils.equals(
                        it, GenericResourceType.SERIES.type
                    )
                } ?: true
            )
        }
    }
}

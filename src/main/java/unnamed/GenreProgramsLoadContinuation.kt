/*
 * Drives the genre-based hot-pick load. It fetches top programs for the genres on the IO
 * dispatcher, then hands the result to the listener on the main dispatcher. An empty fetch result
 * routes to LoadGenreRetryContinuation, and an exception thrown in the try block routes to
 * LoadGenreDiscoverContinuation. The same presenter, listener, selection, curation model and
 * configurations are passed to whichever continuation runs.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlProgramSummary
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenreProgramsLoadContinuation(
    private val context: Context,
    private val presenter: ProgramListLoader,
    private val listener: GenreResultListener,
    private val genres: List<String>,
    private val minCount: Int,
    private val selection: HotPickSelectionResult,
    private val curationModel: GenericCurationModel,
    private val configurations: GqlRecommendedConfigurations?
) {
    suspend fun run() {
        try {
            CPLog.LOG_LEVEL
            for ((index, tag) in genres.take(5).withIndex()) {
                CPLog.LOG_LEVEL
            }
            if (genres.size > 5) {
                CPLog.LOG_LEVEL
            }
            CPLog.LOG_LEVEL

            // FetchTopVideoListContinuation catches its own exceptions. An empty list here
            // therefore covers a failed request, a null response, and a total below minCount.
            val topVideoList: ArrayList<GqlProgramSummary> = withContext(Dispatchers.IO) {
                FetchTopVideoListContinuation(
                    context = context,
                    genres = genres,
                    minCount = minCount
                ).run()
            }

            // Without this return, the show path below would also run after the retry fallback.
            if (topVideoList.isEmpty()) {
                CPLog.LOG_LEVEL
                withContext(Dispatchers.Main) {
                    LoadGenreRetryContinuation(
                        loader = presenter,
                        listener = listener,
                        context = context,
                        configurations = configurations,
                        curationModel = curationModel,
                        selection = selection
                    ).run()
                }
                return
            }

            // Filtering may drop programs, and the result is passed on even if it becomes empty,
            // since no second empty check follows.
            val programList: ArrayList<GenericProgramModel> =
                HotPickCurationLoader.filterSupportedPrograms(topVideoList)
            CPLog.LOG_LEVEL

            val gqlCurationTitle: GqlResourceTitle? =
                HotPickCurationLoader.loadCurationTitle(
                    presenter,
                    context,
                    "HOTPICK_DISCOVER"
                )

            // A null curation title is passed to ShowGenrePrograms as it is.
            withContext(Dispatchers.Main) {
                ShowGenrePrograms(
                    listener = listener,
                    programs = programList,
                    genres = genres,
                    selection = selection,
                    title = gqlCurationTitle
                ).run()
            }
        } catch (e: Exception) {
            // Exceptions from filtering, the title lookup, the show step or the retry path land
            // here and fall back to the discover path on the main dispatcher.
            CPLog.LOG_LEVEL
            withContext(Dispatchers.Main) {
                LoadGenreDiscoverContinuation(
                    loader = presenter,
                    listener = listener,
                    context = context,
                    configurations = configurations,
                    curationModel = curationModel,
                    selection = selection
                ).run()
            }
        }
    }
}

/*
 * Delivers a finished genre program list to the listener, splitting the selection into its
 * strategy and trace identifiers and passing the optional title through unchanged.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult

class ShowGenrePrograms(
    private val listener: GenreResultListener,
    private val programs: ArrayList<GenericProgramModel>,
    private val genres: List<String>,
    private val selection: HotPickSelectionResult,
    private val title: GqlResourceTitle?
) {
    /**
     * GenreProgramsLoadContinuation calls this inside withContext(Dispatchers.Main).
     */
    suspend fun run() {
        listener.showPrograms(
            programs,
            genres,
            selection.strategyId,
            selection.traceId,
            title
        )
    }
}

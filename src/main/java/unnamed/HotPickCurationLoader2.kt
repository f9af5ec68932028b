package unnamed

import android.content.Context
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the programs for [ids] in the background, keeps the supported ones, loads the
 * curation title and hands everything to [listener] on the main thread.
 * Any failure is swallowed.
 */
private suspend fun HotPickCurationLoader.loadCurationById(
    context: Context,
    ids: List<String>,
    loader: ProgramListLoader,
    curationId: String?,
    listener: GenreResultListener,
    strategyResult: HotPickSelectionResult,
) {
    // Exceptions thrown by the listener are swallowed as well.
    try {
        val rawPrograms = withContext(Dispatchers.IO) {
            fetchProgramsForIds(context, ids)
        }

        val filteredPrograms = filterSupportedPrograms(rawPrograms)
        // With no supported programs the listener is never called.
        if (filteredPrograms.isEmpty()) return

        // The title is loaded on the caller's context, not IO.
        val title = loadCurationTitle(loader, context, curationId)

        // Listener callbacks always run on the main thread.
        withContext(Dispatchers.Main) {
            listener.onCurationLoaded(filteredPrograms, ids, strategyResult.strategyId, strategyResult.selectionId, title)
        }
    } catch (e: Exception) {
        // Loading failures are ignored.
    }
}

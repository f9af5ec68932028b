package unnamed

import android.content.Context
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the title of the recommended hot pick curation, then hands the programs and the
 * curation details to [callback] on the main dispatcher.
 */
internal suspend fun ProgramListLoader.recommendedProgramsSuspend(
    context: Context,
    callback: GenreResultListener,
    programs: ArrayList<GenericProgramModel>,
    curationResult: HotPickSelectionResult,
) {
    // The title is loaded before the switch, so only the callback itself runs on the main
    // dispatcher.
    val curationTitle =
        HotPickCurationLoader.loadCurationTitle(this, context, "HOTPICK_RECOMMENDED")

    withContext(Dispatchers.Main) {
        // This single-entry type list uses the same curation key as the title lookup.
        val types = ListFactory.listOf<String>("HOTPICK_RECOMMENDED")
        callback.onResult(
            programs,
            types,
            curationResult.getStrategyId(),
            curationResult.getCurationId(),
            curationTitle,
        )
    }
}

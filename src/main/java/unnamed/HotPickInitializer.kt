/*
 * Selects a hot pick for one content, category and section, and reports the outcome only by
 * posting to mainHandler. On success it posts a HotPickRunnable carrying the selection together
 * with the presenter, context, curation model, callbacks and configurations. If anything throws,
 * it posts a HotPickFailureRunnable with the presenter, context, curation model and fragment
 * callback instead.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.HotPickManager
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.fragment.GenericFeatureFragment

private class HotPickInitializer(
    private val hotPickManager: HotPickManager,
    private val contentId: String,
    private val categoryId: String,
    private val sectionId: String,
    private val presenter: ProgramListLoader,
    private val context: Context,
    private val curationModel: GenericCurationModel,
    private val fragmentCallback: GenericFeatureFragment.CurationCallback?,
    private val configurations: GqlRecommendedConfigurations?,
    private val presenterCallback: ProgramListLoader
) {
    suspend fun run() {
        try {
            val result = hotPickManager.selectHotPick(contentId, categoryId, sectionId)
            mainHandler.post(HotPickRunnable(presenter, hotPickManager, result, context, curationModel, fragmentCallback, configurations, presenterCallback))
        } catch (e: Exception) {
            val logLevel = CPLog.LOG_LEVEL
            mainHandler.post(HotPickFailureRunnable(presenter, context, curationModel, fragmentCallback))
        }
    }
}

/*
 * Runs when genre program loading throws. It delegates to HotPickCurationLoader.selectFallbackKey
 * with the key "HOTPICK_DISCOVER", the label "DISCOVER genre", and two handlers built from the
 * constructor arguments. It holds no state of its own and makes a single delegated call per run.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult

class LoadGenreDiscoverContinuation(
    private val context: Context,
    private val loader: ProgramListLoader,
    private val listener: GenreResultListener,
    private val configurations: GqlRecommendedConfigurations?,
    private val curationModel: GenericCurationModel,
    private val selection: HotPickSelectionResult
) {
    /**
     * HotPickSelectionContinuation gets the selection and configurations, while
     * HotPickCurationTask gets only the loader, context, curation model and listener.
     */
    suspend fun run() {
        HotPickCurationLoader.selectFallbackKey(
            "HOTPICK_DISCOVER",
            selection,
            "DISCOVER genre",
            HotPickSelectionContinuation(
                loader,
                context,
                selection,
                curationModel,
                configurations,
                listener
            ),
            HotPickCurationTask(
                loader,
                context,
                curationModel,
                listener
            )
        )
    }
}

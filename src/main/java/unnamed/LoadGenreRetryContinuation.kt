/*
 * Runs when the genre fetch returns no programs. It delegates to
 * HotPickCurationLoader.selectFallbackKey with the key "HOTPICK_DISCOVER" and the label "DISCOVER
 * genre", like the discover continuation, but with different handler types.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult

class LoadGenreRetryContinuation(
    private val context: Context,
    private val loader: ProgramListLoader,
    private val listener: GenreResultListener,
    private val configurations: GqlRecommendedConfigurations?,
    private val curationModel: GenericCurationModel,
    private val selection: HotPickSelectionResult
) {
    /**
     * HotPickSelectionAction gets the selection and configurations, while HotPickSelectionSupplier
     * gets only the loader, context, curation model and listener.
     */
    suspend fun run() {
        HotPickCurationLoader.selectFallbackKey(
            "HOTPICK_DISCOVER",
            selection,
            "DISCOVER genre",
            HotPickSelectionAction(
                loader,
                context,
                selection,
                curationModel,
                configurations,
                listener
            ),
            HotPickSelectionSupplier(
                loader,
                context,
                curationModel,
                listener
            )
        )
    }
}

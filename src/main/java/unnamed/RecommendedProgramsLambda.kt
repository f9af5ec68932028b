/*
 * Tries personalized recommendations and otherwise falls back to a fixed curation. Building the
 * input runs on the IO dispatcher; with usable behavior contents the fetch is handed to
 * fetchRecommendedPrograms, else selectFallbackKey is called on the main thread with the two keys
 * and two callbacks: one loads programs for the code it receives, the other applies the failure
 * state.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the recommendation input and loads the recommended programs. Without behavior
 * contents, or when loading fails, falls back to the "RECOMMENDED" curation on the main thread.
 */
internal suspend fun recommendedProgramsLambda(presenter: ProgramListLoader, context: Context, configurations: GqlRecommendedConfigurations, uiModel: GenericCurationModel, selectionResult: HotPickSelectionResult, resultListener: GenreResultListener) {
    try {
        // Only the input build moves to IO; the fetch below runs in the caller's context.
        val behaviorInput = withContext(Dispatchers.IO) {
            HotPickCurationLoader.buildRecommendationInput(context, configurations)
        }
        // A null input and a null or empty behaviorContents list both take the fallback path.
        if (behaviorInput != null && !behaviorInput.behaviorContents.isNullOrEmpty()) {
            // Any exception thrown by this call, as by the input build, lands in the catch below.
            HotPickCurationLoader.fetchRecommendedPrograms(presenter, context, behaviorInput, selectionResult, uiModel, configurations, resultListener)
        } else {
            withContext(Dispatchers.Main) {
                HotPickCurationLoader.selectFallbackKey(
                    "HOTPICK_RECOMMENDED",
                    selectionResult,
                    "RECOMMENDED",
                    { fallbackCode ->
                        HotPickCurationLoader.loadPrograms(
                            presenter,
                            context,
                            fallbackCode,
                            selectionResult,
                            uiModel,
                            resultListener,
                            configurations
                        )
                    },
                    {
                        HotPickCurationLoader.applyFailureState(presenter, context, uiModel, resultListener)
                    }
                )
            }
        }
    } catch (exception: Exception) {
        // Repeats the empty-input fallback, so a thrown build or fetch ends in the same two
        // outcomes.
        withContext(Dispatchers.Main) {
            HotPickCurationLoader.selectFallbackKey(
                "HOTPICK_RECOMMENDED",
                selectionResult,
                "RECOMMENDED",
                { fallbackCode ->
                    HotPickCurationLoader.loadPrograms(
                        presenter,
                        context,
                        fallbackCode,
                        selectionResult,
                        uiModel,
                        resultListener,
                        configurations
                    )
                },
                {
                    HotPickCurationLoader.applyFailureState(presenter, context, uiModel, resultListener)
                }
            )
        }
    }
}

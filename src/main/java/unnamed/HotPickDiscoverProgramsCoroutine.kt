/*
 * Loads recommended programs for the Discover hot-pick key and routes the outcome. Loading runs on
 * the IO dispatcher and yields a program list with a page count. A non-empty list is handed to
 * GenreProgramsLoadContinuation, launched in the presenter's scope. An empty list or a thrown
 * exception instead calls selectFallbackKey on the main thread with the same keys. Each case
 * passes its own handler and failure callback.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Run(Discover 類型 Programs Key 的 Coroutine) */
class HotPickDiscoverProgramsCoroutine(
    private val presenter: HotPickCurationLoader,
    private val pageSource: HotPickCurationLoader.GenreResultListener,
    private val context: Context,
    private val configurations: GqlRecommendedConfigurations,
    private val model: GenericCurationModel,
    private val result: HotPickSelectionResult
) : BaseAsyncCoroutine() {

    override suspend fun invokeSuspend() {
        try {
            // The load returns a pair that is destructured into the program list and page count,
            // and it runs on IO so the caller's thread is not held during loading.
            val (programs, pageCount) = withContext(Dispatchers.IO) {
                loadRecommendedPrograms(context, configurations)
            }
            programs.joinToString()

            if (programs.isNotEmpty()) {
                // This is launched rather than awaited, so this coroutine finishes without
                // waiting. The continuation's lifetime then follows the presenter's
                // coroutineScope.
                presenter.coroutineScope.launch {
                    GenreProgramsLoadContinuation(
                        programs, presenter, context, pageCount, result, model, configurations, pageSource
                    ).invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    selectFallbackKey(
                        "HOTPICK_DISCOVER", result, "DISCOVER",
                        HotPickSelectionHandler2(
                            presenter, context, result, model, configurations, pageSource
                        ),
                        HotPickShowFailureCallback(presenter, context, model, pageSource)
                    )
                }
            }
        } catch (e: Exception) {
            // The exception path uses HotPickSelectionFunction and HotPickFallbackFailureCallback.
            // The empty-list path uses HotPickSelectionHandler2 and HotPickShowFailureCallback
            // instead.
            withContext(Dispatchers.Main) {
                selectFallbackKey(
                    "HOTPICK_DISCOVER", result, "DISCOVER",
                    HotPickSelectionFunction(presenter, context, result, model, configurations, pageSource),
                    HotPickFallbackFailureCallback(presenter, context, model, pageSource)
                )
            }
        }
    }
}

/*
 * Runs the discover step of hot-pick loading. Invoking it passes handleCurationFailureLogged the
 * presenter, the selection result, two fixed strings and two lambdas. The first lambda loads
 * content for a curation id it is given, and the second falls back to the default mobile hot
 * picks. Which lambda runs is decided inside that helper. The companion functions only forward the
 * captured presenter, context, model, configurations and callback to loadCurationContent or
 * loadMobileHotPickSelection.
 */
package com.zentevia.asiaplay.hotpick

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter

private class DiscoverProgramsAction1(
    private val presenter: GenericFeatureFragmentTopPagePresenter,
    private val result: HotPickSelectionResult,
    private val context: Context,
    private val model: GenericCurationModel,
    private val configurations: GqlRecommendedConfigurations,
    private val callback: HotPickLoadCallback
) {
    /**
     * Calling through a function reference does not allow named arguments, so these six values
     * reach handleCurationFailureLogged purely by position. Swapping the two strings would still
     * compile but would pass them the wrong way round.
     */
    operator fun invoke() {
        ::handleCurationFailureLogged.invoke(
            presenter,
            "HOTPICK_DISCOVER",
            result,
            "DISCOVER",
            { curationId ->
                loadDiscoverCurationById(
                    presenter = presenter,
                    context = context,
                    result = result,
                    model = model,
                    configurations = configurations,
                    callback = callback,
                    curationId = curationId
                )
            },
            {
                // The fallback takes no curation id and uses neither the configurations nor the
                // incoming result.
                loadDefaultHotPicks(
                    presenter = presenter,
                    context = context,
                    model = model,
                    callback = callback
                )
            }
        )
    }

    companion object {
        /**
         * Adds the helper-supplied id to the captured state and keeps the original selection
         * result rather than building a new one.
         */
        private fun loadDiscoverCurationById(
            presenter: GenericFeatureFragmentTopPagePresenter,
            context: Context,
            result: HotPickSelectionResult,
            model: GenericCurationModel,
            configurations: GqlRecommendedConfigurations,
            callback: HotPickLoadCallback,
            curationId: String
        ) {
            loadCurationContent(
                presenter = presenter,
                context = context,
                curationId = curationId,
                result = result,
                model = model,
                configurations = configurations,
                callback = callback
            )
        }

        private fun loadDefaultHotPicks(
            presenter: GenericFeatureFragmentTopPagePresenter,
            context: Context,
            model: GenericCurationModel,
            callback: HotPickLoadCallback
        ) {
            // The default strategy's id fills both strategyId and curationId, and the source is
            // fixed to HOT_PICKS_MOBILE. The fallback selection therefore carries nothing from the
            // discover result.
            val type = StrategyType.DEFAULT
            loadMobileHotPickSelection(
                presenter = presenter,
                context = context,
                selection = HotPickSelectionResult(
                    strategyId = type.id,
                    curationId = type.id,
                    source = "HOT_PICKS_MOBILE"
                ),
                model = model,
                callback = callback
            )
        }
    }
}

/*
 * Handles the discover stage of hot-pick loading by letting handleCurationFailureLogged choose
 * between two paths. One path receives a curation id and loads that curation's content with the
 * stored configurations and selection result. The other path ignores the result and loads mobile
 * hot picks under the default strategy. The instance only captures the presenter, context,
 * curation model, configurations and callback for the lambdas. The companion functions turn those
 * captures into calls to loadCurationContent or loadMobileHotPickSelection.
 */
package com.zentevia.asiaplay.hotpick

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter

private class DiscoverProgramsAction2(
    private val presenter: GenericFeatureFragmentTopPagePresenter,
    private val result: HotPickSelectionResult,
    private val context: Context,
    private val model: GenericCurationModel,
    private val configurations: GqlRecommendedConfigurations,
    private val callback: HotPickLoadCallback
) {

        /**
         * The helper is reached through a function reference, so named arguments cannot be used
         * here. The order of the presenter, the two strings, the result and the two lambdas has to
         * match its parameter list exactly.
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
                    // This lambda has no parameter, so it cannot see any curation id the helper
                    // may hold.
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
             * The curation id comes from the helper, while the selection result passed on is the
             * one this action was built with.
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
                // Both ids of the new selection are the DEFAULT strategy's id, and its source is
                // HOT_PICKS_MOBILE. The loaded selection is therefore independent of the discover
                // result.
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

/*
 * Each invocation creates a new selection result that pairs the DEFAULT strategy id with the
 * HOT_PICKS_MOBILE key and passes it to loadMobileHotPickSelection with the captured presenter,
 * context, curation model and callback.
 */
package com.zentevia.asiaplay.hotpick

import android.content.Context
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter

internal class LoadWithDefaultOnSuccessCallback(
    private val presenter: GenericFeatureFragmentTopPagePresenter,
    private val context: Context,
    private val model: GenericCurationModel,
    private val callback: HotPickLoadCallback
) : () -> Unit {

    override fun invoke() {
        // Both of the first two constructor arguments take the DEFAULT strategy id; the third
        // names the mobile Hot Pick selection.
        val fallbackResult = HotPickSelectionResult(
            StrategyType.DEFAULT.id,
            StrategyType.DEFAULT.id,
            "HOT_PICKS_MOBILE"
        )
        loadMobileHotPickSelection(presenter, context, fallbackResult, model, callback)
    }

}

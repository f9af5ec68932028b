/*
 * Wraps a presenter curation load for later. Invoking it sends the stored curation model and the
 * selection's strategy id, with HOT_PICKS as the source.
 */
package com.zentevia.asiaplay.hotpick

import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter

private class MobileHotPickCurationAction15(
    private val presenter: GenericFeatureFragmentTopPagePresenter,
    private val model: GenericCurationModel,
    private val selection: HotPickSelectionResult
) {
    operator fun invoke() {
        // The selection's own source is not consulted, so the presenter always receives HOT_PICKS
        // from this action.
        presenter.loadCuration(
            curationModel = model,
            currentStrategy = selection.strategyId,
            source = "HOT_PICKS"
        )
    }
}

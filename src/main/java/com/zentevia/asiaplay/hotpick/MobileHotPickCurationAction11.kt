/*
 * Defers a curation load on the presenter. When invoked, it passes the stored curation model and
 * the selection's strategy id, with the source fixed to HOT_PICKS.
 */
package com.zentevia.asiaplay.hotpick

import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter

private class MobileHotPickCurationAction11(
    private val presenter: GenericFeatureFragmentTopPagePresenter,
    private val model: GenericCurationModel,
    private val selection: HotPickSelectionResult
) {
    operator fun invoke() {
        // Only strategyId is read from the selection. Its curation id and source do not reach the
        // presenter.
        presenter.loadCuration(
            curationModel = model,
            currentStrategy = selection.strategyId,
            source = "HOT_PICKS"
        )
    }
}

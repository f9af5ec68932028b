/*
 * Holds the outcome of a curation load and replays it when invoked: it updates the presenter's
 * source, then reports the programs, keys and the selection's two ids to the callback.
 */
package com.zentevia.asiaplay.hotpick

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter

internal class CurationByIdLoadedAction(
    private val presenter: GenericFeatureFragmentTopPagePresenter,
    private val source: String,
    private val callback: HotPickLoadCallback,
    private val programs: ArrayList<GenericProgramModel>,
    private val keys: List<String>,
    private val selection: HotPickSelectionResult
) {
    operator fun invoke() {
        // This runs before onProgramsLoaded, so the presenter's source is already updated when the
        // callback receives the programs.
        presenter.setSource(source)
        callback.onProgramsLoaded(
            programs = programs,
            keys = keys,
            strategyId = selection.strategyId,
            curationId = selection.curationId
        )
    }
}

/*
 * Defers reporting loaded programs. When invoked, it passes the stored list, the keys and the
 * selection's strategy and curation ids to the callback, without touching any presenter.
 */
package com.zentevia.asiaplay.hotpick

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult

private class MobileHotPickCurationAction13(
    private val callback: HotPickLoadCallback,
    private val programs: ArrayList<GenericProgramModel>,
    private val keys: List<String>,
    private val selection: HotPickSelectionResult
) {
    operator fun invoke() {
        callback.onProgramsLoaded(
            programs = programs,
            keys = keys,
            strategyId = selection.strategyId,
            curationId = selection.curationId
        )
    }
}

/*
 * Captures a program list, its keys and a selection result, and on invocation reports all of them
 * to the callback as one onProgramsLoaded call.
 */
package com.zentevia.asiaplay.hotpick

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult

private class ProgramsByGenreAction10(
    private val callback: HotPickLoadCallback,
    private val programs: ArrayList<GenericProgramModel>,
    private val keys: List<String>,
    private val selection: HotPickSelectionResult
) {
    operator fun invoke() {
        // Both ids are read from the selection at call time, and no presenter source is set first.
        callback.onProgramsLoaded(
            programs = programs,
            keys = keys,
            strategyId = selection.strategyId,
            curationId = selection.curationId
        )
    }
}

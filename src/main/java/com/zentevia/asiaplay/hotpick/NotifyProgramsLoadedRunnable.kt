/*
 * Runnable that, when run, reports a loaded program list to the callback with the fixed curation
 * id list HOTPICK_RECOMMENDED plus the result's strategy and curation ids.
 */
package com.zentevia.asiaplay.hotpick

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult

internal class NotifyProgramsLoadedRunnable(
    private val callback: HotPickLoadCallback,
    private val list: ArrayList<GenericProgramModel>,
    private val result: HotPickSelectionResult
) : Runnable {

    override fun run() {
        callback.onProgramsLoaded(
            list,
            listOf("HOTPICK_RECOMMENDED"),
            result.strategyId, result.curationId
        )
    }

}

/*
 * Receives a Hot Pick load outcome: the program list with its curation and strategy ids, or an
 * error.
 */
package com.zentevia.asiaplay.hotpick

import com.zentevia.asiaplay.cloud.models.GenericProgramModel

/**
 * Result callback for loading Hot Pick programs.
 */
interface HotPickLoadCallback {
    fun onProgramsLoaded(
        videoList: ArrayList<GenericProgramModel>,
        curationIds: List<String>,
        strategyId: String,
        curation3: String
    )

    fun onError(error: Throwable)
}

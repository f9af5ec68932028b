/*
 * Lets a flow of program sets feed a collector of episode page lists.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.adapter.EpisodePageInfo
import com.zentevia.asiaplay.model.player.DramaPrograms
import kotlinx.coroutines.flow.FlowCollector

class ShortDramaViewModelSpecialMapCollector<T>(
    private val collector: FlowCollector<List<EpisodePageInfo>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a DramaPrograms or null, or the cast throws; null becomes an empty
        // list.
        val bindPrograms = value as DramaPrograms?
        collector.emit(bindPrograms?.toEpisodePageInfos() ?: emptyList())
    }
}

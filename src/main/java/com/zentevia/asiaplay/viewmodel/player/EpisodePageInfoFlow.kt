/*
 * A cold flow: each collect call subscribes to the source anew and passes every upstream value,
 * null included, to a fresh wrapper around the downstream collector.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.adapter.EpisodePageInfo
import com.zentevia.asiaplay.model.player.DramaPrograms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream [DramaPrograms] flow to lists of [EpisodePageInfo] through
 * [ShortDramaViewModelSpecialMapCollector].
 */
class EpisodePageInfoFlow(
    private val source: Flow<DramaPrograms?>,
) : Flow<List<EpisodePageInfo>> {

    /**
     * Returns only once the source completes.
     */
    override suspend fun collect(collector: FlowCollector<List<EpisodePageInfo>>) {
        source.collect(ShortDramaViewModelSpecialMapCollector(collector))
    }
}

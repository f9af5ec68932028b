/*
 * Maps each state from the upstream playback flow to its current channel, so collectors get one
 * channel per upstream state, in order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel

class CurrentChannelProjection(
    private val upstream: PlaybackStateFlow,
) : Flow<ChannelProgramDataModel> {
    override suspend fun collect(
        collector: FlowCollector<ChannelProgramDataModel>,
    ) {
        upstream.collect { referenceState ->
            collector.emit(referenceState.currentChannel)
        }
    }
}

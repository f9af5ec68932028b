/*
 * Presents the source of machine states as a flow of channel player states by wrapping each
 * downstream collector in MappingCollector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow2(
    private val source: ng8<LiveTvPlaybackMachineState>
) : Flow<ChannelPlayerState> {
    override suspend fun collect(collector: FlowCollector<ChannelPlayerState>) {
        source.collect(MappingCollector(collector))
    }
}

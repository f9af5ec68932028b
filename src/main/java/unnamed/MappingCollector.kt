/*
 * Lets a collector of channel player states receive machine states by forwarding each one's
 * publicState.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val collector: FlowCollector<ChannelPlayerState>
) : FlowCollector<LiveTvPlaybackMachineState> {
    override suspend fun emit(value: LiveTvPlaybackMachineState) {
        collector.emit(value.publicState)
    }
}

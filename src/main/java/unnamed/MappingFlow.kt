/*
 * Maps a flow of preview-quota-reset events into user-rights changes: collecting this flow
 * collects the source through MappingCollector, which wraps each event's outcome in a
 * PreviewQuotaReset and emits it downstream, one event at a time and in source order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(val source: FilteredUserRightsFlow) : Flow<LiveTvUserRightsChange.PreviewQuotaReset> {
        override suspend fun collect(collector: FlowCollector<LiveTvUserRightsChange.PreviewQuotaReset>) {
            source.collect(MappingCollector(collector))
        }

        class MappingCollector(val downstream: FlowCollector<LiveTvUserRightsChange.PreviewQuotaReset>) :
            FlowCollector<LiveTvPreviewQuotaResetEvent> {
            override suspend fun emit(value: LiveTvPreviewQuotaResetEvent) {
                val change = LiveTvUserRightsChange.PreviewQuotaReset(
                    value
                        .outcome
                )
                downstream.emit(change)
            }
        }
    }

/*
 * Wraps an upstream flow of LiveTvPreviewQuotaResetEvent and, on each collect, routes values
 * through FilteringCollector, so only events whose reason is AuthEvent.Login.INSTANCE reach the
 * downstream collector and every other event is dropped without error.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredUserRightsFlow(
    private val upstream: Flow<LiveTvPreviewQuotaResetEvent>
) : Flow<LiveTvPreviewQuotaResetEvent> {

    class FilteringCollector(
        private val downstream: FlowCollector<LiveTvPreviewQuotaResetEvent>
    ) : FlowCollector<LiveTvPreviewQuotaResetEvent> {
        override suspend fun emit(value: LiveTvPreviewQuotaResetEvent) {
            if (value.reason == AuthEvent.Login.INSTANCE) {
                downstream.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<LiveTvPreviewQuotaResetEvent>) {
        upstream.collect(FilteringCollector(collector))
    }
}

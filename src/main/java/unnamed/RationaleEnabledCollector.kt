package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the rationale flag, defaulting to true
class RationaleEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // If the key is missing the flag is true, and a value that is not xs6 throws
        // ClassCastException.
        val flag = (value as xs6).b(NotificationPrefs.permissionRationaleKey) ?: true
        collector.emit(flag)
    }
}

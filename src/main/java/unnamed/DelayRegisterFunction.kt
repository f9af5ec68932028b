/*
 * Registers a delay clause on a select. A timeMillis of zero or less completes registration at
 * once with Unit. Any other value has the handle built from timeMillis and an sz1 action tied to
 * the select through disposeOnCompletion.
 */
package unnamed

import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.selects.SelectInstance

/**
 * 註冊 delay 狀態給指定的 [SelectInstance]
 */
private fun i26.register(select: SelectInstance<*>, param: Any?) {
    val timeMillis = a
    if (timeMillis <= 0L) {
        select.selectInRegistrationPhase(Unit)
    } else {
        val action = sz1(2, select, this, false)
        // The cast is needed only to reach the select's context, which is then passed twice to the
        // handle-building calls.
        select as SelectImplementation<*>
        val context = select.context
        select.disposeOnCompletion(mz1.b(context).c(timeMillis, action, context))
    }
}

private val REGISTER = i26::register

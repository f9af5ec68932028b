/*
 * Converts a flow into a state flow in the given scope, with initial value 0 and a
 * WhileSubscribedStarted policy built with 5000 ms.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class TimeoutUtils {
    public static FlowWrapper withTimeout(Flow2 flow, CoroutineScope scope) {
        return StateInFactory.stateIn(flow, scope, new WhileSubscribedStarted(5000L), 0);
    }
}

/*
 * A singleton CoroutineScope whose p() returns the same pb2.v context on every call.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class DispatcherProvider implements CoroutineScope {
    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    @Override
    public final CoroutineContext p() {
        return pb2.v;
    }
}

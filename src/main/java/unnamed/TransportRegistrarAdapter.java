/*
 * Adapter for two callback roles: create forwards the lookup to TransportRegistrar.b, and then
 * ignores its input and returns a task already completed with null.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportRegistrarAdapter implements TaskContinuation, ResultContinuation
{
    @Override
    public Object create(final ComponentLookup lookup) {
        return TransportRegistrar.b(lookup);
    }

    @Override
    public Task then(final Object o) {
        return TaskResults.completed(null);
    }
}

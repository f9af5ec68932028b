/*
 * On a result, removes cacheKey from the shared TaskRegistry.pendingTasks map and sets completed
 * to true. When the map is then empty, it calls TaskRegistry.notifyIdle(true).
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultRemover
    implements ResultListener
{

    public final String cacheKey;
    public final AtomicBoolean completed;

    public ResultRemover(String s, AtomicBoolean atomicboolean)
    {
        cacheKey = s;
        completed = atomicboolean;
    }

    @Override
    public final void onResult(Object obj)
    {
        // The result must be an AnimatableCache, or the cast throws before any state changes.
        AnimatableCache animatablecache = (AnimatableCache)obj;
        HashMap pendingTasks = TaskRegistry.pendingTasks;
        pendingTasks.remove(cacheKey);
        completed.set(true);
        // Checked after this removal, so only the listener that empties the map signals idle.
        if(pendingTasks.size() == 0)
            TaskRegistry.notifyIdle(true);
    }
}

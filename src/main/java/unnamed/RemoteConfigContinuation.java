/*
 * Task continuation that keeps a fetch time and a parameter map from construction and, when the
 * task completes, passes them with the task to b() on the config manager, returning that result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public final class RemoteConfigContinuation implements TaskContinuation
{
    public final com.google.firebase.remoteconfig.internal.c configManager;
    public final long fetchTime;
    public final HashMap fetchParams;

    public RemoteConfigContinuation(com.google.firebase.remoteconfig.internal.c configManager, long l, HashMap hashMap)
    {
        this.configManager = configManager;
        fetchTime = l;
        fetchParams = hashMap;
    }

    @Override
    public final Object then(Task task)
    {
        return configManager.b(task, fetchTime, fetchParams);
    }
}

/*
 * On a successful config load, reads the config held by a stored task, converts it to a rollouts
 * snapshot and hands that snapshot to the subscriber through the holder's executor. Conversion
 * errors are logged, not rethrown.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public final class RemoteConfigUpdateListener implements LoaderCallbacks {
    public final PlayerConfigHolder handler;
    public final Task task;
    public final ResultCallback8 listener;

    public RemoteConfigUpdateListener(PlayerConfigHolder playerConfigHolder, Task task, ResultCallback8 resultCallback8) {
        this.handler = playerConfigHolder;
        this.task = task;
        this.listener = resultCallback8;
    }

    @Override
    public final void onSuccess(Object obj) {
        PlayerConfigHolder playerConfigHolder = this.handler;
        Task task = this.task;
        ResultCallback8 consumer = this.listener;
        com.google.firebase.remoteconfig.internal.b configContainer = (com.google.firebase.remoteconfig.internal.b) obj;
        try {
            // The stored task's result is what gets converted; a null result publishes nothing.
            com.google.firebase.remoteconfig.internal.b cachedRemoteConfig = (com.google.firebase.remoteconfig.internal.b) task.i();
            if (cachedRemoteConfig != null) {
                RolloutsSnapshot rolloutsSnapshot = playerConfigHolder.secondary.convert(cachedRemoteConfig);
                // Delivery goes through the holder's executor, so the subscriber runs on whatever
                // thread that executor uses.
                playerConfigHolder.nullListener.execute(() -> consumer.onResult(rolloutsSnapshot));
            }
        } catch (FirebaseRemoteConfigException e) {
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e);
        }
    }
}

/*
 * Handles a remote-config update: it logs the updated keys and, when there is at least one,
 * combines two tasks taken from the remote config object through lq8.g, continues them on its
 * executor c with l21, and registers an ActivationListener holding a new FirebaseActivateCallback
 * for the outcome.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigUpdateListener2 implements Function1 {

    @Override
    public final Object invoke(Object p0) {
        Collection updatedKeys = (Set) p0;
        // Throws if the set is null.
        Intrinsics.checkNotNullParameter(updatedKeys, "updatedKeys");
        RemoteConfigFetcher fetcher = RemoteConfigFetcher.INSTANCE;
        fetcher.log("FirebaseRemoteConfigHelper: Updated keys: " + updatedKeys);
        // An empty set is only logged, so no tasks start.
        if (!updatedKeys.isEmpty()) {
            FirebaseActivateCallback activateCallback = new FirebaseActivateCallback();
            ActivationListener listener = new ActivationListener(fetcher, activateCallback);
            kt2 firebaseRemoteConfig = fetcher.remoteConfig;

            // Both tasks are obtained before combining, and the same pair goes to lq8.g and to
            // l21.
            final Task<com.google.firebase.remoteconfig.internal.b> taskFetch =
                    firebaseRemoteConfig.d.b();
            final Task<com.google.firebase.remoteconfig.internal.b> taskActivate =
                    firebaseRemoteConfig.e.b();

            Task t = lq8.g(taskFetch, taskActivate)
                    .g(firebaseRemoteConfig.c, new l21(firebaseRemoteConfig,
                            taskFetch,
                            taskActivate,
                            1)
                    );
            t.b(listener);
        }

        // Unit.INSTANCE is returned whether or not any keys changed.
        return Unit.INSTANCE;
    }
}

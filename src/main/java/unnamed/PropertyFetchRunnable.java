/*
 * Carries an app id, a name and a shared AtomicReference into a later run. There it gets the owner
 * host's LiveTvOwner, builds metadata and posts a PropertyFetchTask that receives all of these
 * values.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class PropertyFetchRunnable implements Runnable {
    public final String appId;
    public final String name;
    public final AtomicReference result;
    public final AppInstanceStore owner;

    public PropertyFetchRunnable(AppInstanceStore appInstanceStore, AtomicReference atomicReference, String str, String str2) {
        this.result = atomicReference;
        this.appId = str;
        this.name = str2;
        // Fails fast with NullPointerException at construction rather than later, inside run.
        Objects.requireNonNull(appInstanceStore);
        this.owner = appInstanceStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveTvOwner liveTvOwner = this.owner.host.getLiveTvOwner();
        // buildMetadata(false) is reached only if both checks return normally.
        liveTvOwner.checkThread();
        liveTvOwner.checkInitialized();
        zzr metadata = liveTvOwner.buildMetadata(false);
        liveTvOwner.post(new PropertyFetchTask(liveTvOwner, this.result, this.appId, this.name, metadata));
    }
}

/*
 * Callable that prepares the service holder's analytics host, then returns the result of having it
 * handle the stored bundle with the app info.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class DeferredBundleTask implements Callable {
    public final zzr appInfo;
    public final Bundle bundle;
    public final ServiceHolder service;

    public DeferredBundleTask(ServiceHolder serviceHolder, zzr zzrVar, Bundle bundle) {
        this.appInfo = zzrVar;
        this.bundle = bundle;
        // A null holder fails here at construction rather than later inside call().
        Objects.requireNonNull(serviceHolder);
        this.service = serviceHolder;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ServiceHolder serviceHolder = this.service;
        // prepare() runs before handleBundle on every call.
        serviceHolder.analyticsHost.prepare();
        AnalyticsHost analyticsHost = serviceHolder.analyticsHost;
        zzr zzrVar = this.appInfo;
        return analyticsHost.handleBundle(this.bundle, zzrVar);
    }
}

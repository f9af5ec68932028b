/*
 * Produces an app instance id as a Callable through one of two paths, picked by the constructor
 * used. Kind 0 reads the id from a holder's repository for a given string. Kind 1 returns it from
 * the analytics host only when analytics storage consent is granted. The shared argument and
 * target fields are cast back to each kind's types in call.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final int kind;
    public final Object argument;
    public final Object target;

    public AppInstanceIdCallable(ServiceHolder holder, String str) {
        this.kind = 0;
        this.argument = str;
        this.target = holder;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        // The host is initialized before its repository is read, and that repository must be
        // non-null.
        if (i == 0) {
            ServiceHolder holder = (ServiceHolder) this.target;
            holder.host.ensureInitialized();
            Repository repository = holder.host.repository;
            AnalyticsHost.checkNotNull(repository);
            return repository.loadAppInstanceId((String) this.argument);
        }
        else {
            zzr appInfo = (zzr) this.argument;
            String str = appInfo.v;
            Preconditions.checkNotEmpty(str);
            AnalyticsHost host = (AnalyticsHost) this.target;
            // Both the host's stored consent and the consent built from the app info must grant
            // analytics storage. Otherwise a warning is logged and null is returned.
            if (host.getConsentState(str).isGranted(ConsentType.ANALYTICS_STORAGE) && ConsentState.create(100, appInfo.N).isGranted(ConsentType.ANALYTICS_STORAGE)) {
                return host.getAnalyticsInfo(appInfo).getAppInstanceId();
            }
            host.getLogger().warningLog.log("Analytics storage consent denied. Returning null app instance id");
            return null;
        }
    }

    public AppInstanceIdCallable(AnalyticsHost host, zzr appInfo) {
        this.kind = 1;
        this.argument = appInfo;
        Objects.requireNonNull(host);
        this.target = host;
    }
}

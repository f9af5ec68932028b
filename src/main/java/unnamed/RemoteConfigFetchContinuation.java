/*
 * Runs after the installation ID and auth token tasks and turns their results into a remote config
 * fetch. The ID task is checked before the token task, and the first one that fails its check is
 * wrapped in a client exception. Otherwise the ID string and token are passed to the fetcher
 * together with the fetch time and custom signals. A response is either returned at once or
 * chained into a further task continued by FetchResponseContinuation. A fetch exception is
 * returned as a result rather than thrown.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.HashMap;

public final class RemoteConfigFetchContinuation implements TaskContinuation
{
    public final Date fetchTime;
    public final HashMap customSignals;
    public final com.google.firebase.remoteconfig.internal.c configFetcher;
    public final Task installationIdTask;
    public final Task installationTokenTask;
    
    public RemoteConfigFetchContinuation(final com.google.firebase.remoteconfig.internal.c configFetcher, final Task installationIdTask, final Task installationTokenTask, final Date fetchTime, final HashMap customSignals) {
        this.configFetcher = configFetcher;
        this.installationIdTask = installationIdTask;
        this.installationTokenTask = installationTokenTask;
        this.fetchTime = fetchTime;
        this.customSignals = customSignals;
    }
    
    @Override
    public Object then(final Task task) {
        final com.google.firebase.remoteconfig.internal.c configFetcher = this.configFetcher;
        final Date fetchTime = this.fetchTime;
        final HashMap customSignals = this.customSignals;
        // Because the ID is checked first, when both tasks fail the error names the ID.
        if (!this.installationIdTask.m()) {
            return lq8.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", this.installationIdTask.h()));
        }
        if (!this.installationTokenTask.m()) {
            return lq8.d(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", this.installationTokenTask.h()));
        }
        final String s = (String) this.installationIdTask.i();
        // The token task's result must be an InstallationAuthToken, because it is cast here.
        final String token = ((InstallationAuthToken)this.installationTokenTask.i()).getToken();
        try {
            final com.google.firebase.remoteconfig.internal.c.a response = configFetcher.a(s, token, fetchTime, customSignals);
            // A nonzero status field returns the response directly. Only status 0 goes on to the
            // chained follow-up step.
            if (response.a != 0) {
                return lq8.e(response);
            }
            return configFetcher.e_3.d(response.b).n(configFetcher.c, new FetchResponseContinuation(response));
        }
        catch (FirebaseRemoteConfigException ex) {
            return lq8.d(ex);
        }
    }
}

/*
 * Builds four state monitors once from the application context and a shared logger, and keeps them
 * as final fields. The kind of network monitor depends on the API level: NetworkStateMonitor on
 * Android 7.0 (N) and newer, LegacyNetworkStateMonitor below that.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class MonitorHolder {
    public final StateMonitor<Boolean> firstMonitor;
    public final SecondMonitor secondMonitor;
    public final StateMonitor<NetworkState> networkMonitor;
    public final StateMonitor<Boolean> thirdMonitor;

    public MonitorHolder(Context context, LoggerFacade loggerFacade) {
        // Every monitor gets context.getApplicationContext() rather than the context passed in, so
        // none of them is handed the caller's own context.
        FirstMonitor firstMonitor = new FirstMonitor(context.getApplicationContext(), loggerFacade);
        SecondMonitor secondMonitor = new SecondMonitor(context.getApplicationContext(), loggerFacade);
        // Reading the tag loads the network monitor support class first
        String tag = NetworkMonitors.TAG;
        StateMonitor<NetworkState> networkMonitor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? new NetworkStateMonitor(context.getApplicationContext(), loggerFacade)
                : new LegacyNetworkStateMonitor(context.getApplicationContext(), loggerFacade);
        ThirdMonitor thirdMonitor = new ThirdMonitor(context.getApplicationContext(), loggerFacade);
        this.firstMonitor = firstMonitor;
        this.secondMonitor = secondMonitor;
        this.networkMonitor = networkMonitor;
        this.thirdMonitor = thirdMonitor;
    }
}

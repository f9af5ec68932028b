/*
 * Mutable holder for a primary remote config fetcher, a secondary source, an executor and result
 * listeners.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class PlayerConfigHolder {
    public RemoteConfigFetcher primary;
    public ConfigSource secondary;
    public Executor executor;
    public Set<ResultCallback> listeners;
}

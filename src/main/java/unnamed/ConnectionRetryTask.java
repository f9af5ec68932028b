/*
 * Runs once a connection attempt reports its result. It clears the client's pending marker, then
 * either schedules a delayed retry or reconnects at once, depending on the result's error code.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ConnectionRetryTask implements Runnable {
    public final ConnectionResult connectionResult;
    public final ConnectionAttempt owner;

    public ConnectionRetryTask(ConnectionAttempt owner, ConnectionResult connectionResult) {
        this.connectionResult = connectionResult;
        this.owner = owner;
    }

    @Override
    public final void run() {
        LiveTvOwner liveTvOwner = this.owner.client;
        // Cleared before branching, so pending is null on both the retry path and the reconnect
        // path.
        liveTvOwner.pending = null;
        // Error code 7777 schedules a delayed retry instead of proceeding immediately.
        if (this.connectionResult.w == 7777) {
            // The single-thread scheduler is created lazily on the first retry and reused after
            // that; the delay in milliseconds is read from Flags.retryDelay each time.
            if (liveTvOwner.retryExecutor == null) {
                liveTvOwner.retryExecutor = Executors.newScheduledThreadPool(1);
            }
            liveTvOwner.retryExecutor.schedule(new DelayedRetryTask(this), ((Long) Flags.retryDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
            return;
        }
        liveTvOwner.reconnect();
    }
}

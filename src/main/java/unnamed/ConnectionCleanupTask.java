/*
 * Scans the pool's connections under each connection's lock, counting in-use and idle ones and
 * tracking the one idle longest, then either returns how long to wait before the next scan or
 * evicts that connection. Eviction re-checks the connection under its lock, marks it for no new
 * exchanges, removes it from the pool, closes its socket and returns 0 so the caller runs the task
 * again at once.
 */
package unnamed;

import java.net.Socket;

/**
 * Task that closes the connection idle the longest once it exceeds the
 * keep-alive duration or too many connections are idle.
 */
public final class ConnectionCleanupTask extends NamedItem {

    // Pool that owns this task.
    public final IdleConnectionPool pool;

    public ConnectionCleanupTask(IdleConnectionPool pool, String name) {
        super(name, true);
        this.pool = pool;
    }

    // ── NamedItem ─────────────────────────────────────────────────────────────

    // Returns the delay in nanoseconds until the next run, or -1 when no run is needed.
    @Override
    public long runOnce() {
        IdleConnectionPool pool = this.pool;
        long now = System.nanoTime();
        int idleCount = 0;
        long longestIdleNs = Long.MIN_VALUE;
        PooledConnection longestIdle = null;
        int inUseCount = 0;
        for (PooledConnection connection : pool.connections) {
            synchronized (connection) {
                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseCount++;
                } else {
                    idleCount++;
                    long idleNs = now - connection.idleAtNs;
                    if (idleNs > longestIdleNs) {
                        longestIdle = connection;
                        longestIdleNs = idleNs;
                    }
                }
            }
        }
        long keepAlive = pool.keepAliveDurationNs;
        // Example: with a keep-alive of 300 s, a longest idle time of 120 s and three idle
        // connections, this returns 180 s, when that connection would reach the limit; six idle
        // connections force eviction regardless of age.
        if (longestIdleNs < keepAlive && idleCount <= 5) {
            if (idleCount > 0) {
                return keepAlive - longestIdleNs;
            }
            if (inUseCount > 0) {
                return keepAlive;
            }
            return -1L;
        }
        synchronized (longestIdle) {
            if (!longestIdle.calls.isEmpty()) {
                return 0L;
            }
            // Equality holds only if idleAtNs is unchanged since the scan; if the connection was
            // used and went idle again, return 0 to rescan instead of evicting it.
            if (longestIdle.idleAtNs + longestIdleNs != now) {
                return 0L;
            }
            longestIdle.noNewExchanges = true;
            pool.connections.remove(longestIdle);
        }
        Socket socket = longestIdle.socket;
        SocketUtil.closeQuietly(socket);
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll();
        }
        return 0L;
    }
}

/*
 * Holds a keep-alive duration in nanoseconds in an AtomicLong so threads read it atomically. The
 * constructor passes the check nanos > 0 to yqb.f before storing it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public final class KeepAliveConfig {
    public static final Logger LOGGER = Logger.getLogger(KeepAliveConfig.class.getName());
    public final AtomicLong keepAliveNanos = new AtomicLong();
    public final String name = "keepalive time nanos";

    public KeepAliveConfig(long nanos) {
        yqb.f("value must be positive", nanos > 0);
        this.keepAliveNanos.set(nanos);
    }

    public final class Deadline {
        public final long nanos;

        public Deadline(long nanos) {
            this.nanos = nanos;
        }
    }
}

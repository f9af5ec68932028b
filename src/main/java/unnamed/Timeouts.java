/*
 * Default timeout of three minutes, held as 180000 milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class Timeouts {
    public static final long DEFAULT_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(3);
}

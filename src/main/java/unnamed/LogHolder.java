/*
 * Holds a zero index constant; loading this class also requests a logger named after it.
 */
package unnamed;

import java.util.logging.Logger;

public final class LogHolder {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        Logger.getLogger(LogHolder.class.getName());
    }
}

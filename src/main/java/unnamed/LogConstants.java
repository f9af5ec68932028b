/*
 * Defines a zero-valued FLAG_NONE constant and requests this class's logger at class
 * initialization.
 */
package unnamed;

import java.util.logging.Logger;

public final class LogConstants {
    public final static int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        Logger.getLogger(LogConstants.class.getName());
    }
}

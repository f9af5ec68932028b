/*
 * Fixes a logger, a level and two flags, so callers pass only a tag and up to three arguments.
 * Every method forwards to AnalyticsLogger.write and fills the unused argument slots with null.
 */
package unnamed;

public final class TaggedLogger {
    public final AnalyticsLogger logger;
    public final int level;
    public final boolean withTag;
    public final boolean withThrowable;

    public TaggedLogger(AnalyticsLogger logger, int level, boolean withTag, boolean withThrowable) {
        this.logger = logger;
        this.level = level;
        this.withTag = withTag;
        this.withThrowable = withThrowable;
    }

    public void log(String message) {
        logger.write(level, withTag, withThrowable, message, null, null, null);
    }

    public void logArg(String tag, Object arg) {
        logger.write(level, withTag, withThrowable, tag, arg, null, null);
    }

    /**
     * Arguments come before the tag here, unlike in logArg and logArgsThree, but write still
     * receives the tag first.
     */
    public void logArgs(Object arg1, Object arg2, String tag) {
        logger.write(level, withTag, withThrowable, tag, arg1, arg2, null);
    }

    public void logArgsThree(String tag, Object arg1, Object arg2, Object arg3) {
        logger.write(level, withTag, withThrowable, tag, arg1, arg2, arg3);
    }
}

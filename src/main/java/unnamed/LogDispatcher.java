/*
 * Routes a log message with up to three arguments to one channel of the app's analytics logger.
 * The channel is chosen by an integer level and two flags. On each call, log reads the logger
 * through host, checks that it is initialized, picks a TaggedLogger, and then picks which call to
 * make from the argument count.
 */
package unnamed;

import java.util.List;

public final class LogDispatcher {
    /**
     * This field is declared as LogHost but read as ComponentBase in log. The logger in its app
     * field is checked for initialization on every call.
     */
    public final LogHost host;

    public LogDispatcher(LogHost logHost) {
        this.host = logHost;
    }

    /**
     * The level is mapped after subtracting one: 1 gives debug, 2 the error group, 4 verbose and 5
     * the warning group. Any other value, 3 included, gives info. In both groups service takes
     * precedence over monitored, so level 2 with both flags true picks serviceError. list must not
     * be null, since its size is read.
     */
    public final void log(int level, String str, List list, boolean service, boolean monitored) {
        TaggedLogger taggedLogger;
        int levelIndex = level - 1;
        ComponentBase logHost = this.host;
        if (levelIndex != 0) {
            if (levelIndex != 1) {
                if (levelIndex != 3) {
                    if (levelIndex != 4) {
                        AnalyticsLogger analyticsLogger = logHost.app.logger;
                        ComponentChecks.checkInitialized(analyticsLogger);
                        taggedLogger = analyticsLogger.info;
                    } else if (service) {
                        AnalyticsLogger analyticsLogger2 = logHost.app.logger;
                        ComponentChecks.checkInitialized(analyticsLogger2);
                        taggedLogger = analyticsLogger2.serviceWarning;
                    } else if (!monitored) {
                        AnalyticsLogger analyticsLogger3 = logHost.app.logger;
                        ComponentChecks.checkInitialized(analyticsLogger3);
                        taggedLogger = analyticsLogger3.warning;
                    } else {
                        AnalyticsLogger analyticsLogger4 = logHost.app.logger;
                        ComponentChecks.checkInitialized(analyticsLogger4);
                        taggedLogger = analyticsLogger4.monitoredWarning;
                    }
                } else {
                    AnalyticsLogger analyticsLogger5 = logHost.app.logger;
                    ComponentChecks.checkInitialized(analyticsLogger5);
                    taggedLogger = analyticsLogger5.verbose;
                }
            } else if (service) {
                AnalyticsLogger analyticsLogger6 = logHost.app.logger;
                ComponentChecks.checkInitialized(analyticsLogger6);
                taggedLogger = analyticsLogger6.serviceError;
            } else if (!monitored) {
                AnalyticsLogger analyticsLogger7 = logHost.app.logger;
                ComponentChecks.checkInitialized(analyticsLogger7);
                taggedLogger = analyticsLogger7.error;
            } else {
                AnalyticsLogger analyticsLogger8 = logHost.app.logger;
                ComponentChecks.checkInitialized(analyticsLogger8);
                taggedLogger = analyticsLogger8.monitoredError;
            }
        } else {
            AnalyticsLogger analyticsLogger9 = logHost.app.logger;
            ComponentChecks.checkInitialized(analyticsLogger9);
            taggedLogger = analyticsLogger9.debug;
        }
        // The argument count picks the call. One argument goes to logArg, two go to logArgs with
        // the message last, and three go to logArgsThree. Zero, or more than three, logs only the
        // message, and any arguments are dropped.
        int size = list.size();
        if (size == 1) {
            taggedLogger.logArg(str, list.get(0));
        } else if (size != 2) {
            if (size != 3) {
                taggedLogger.log(str);
            } else {
                taggedLogger.logArgsThree(str, list.get(0), list.get(1), list.get(2));
            }
        } else {
            taggedLogger.logArgs(list.get(0), list.get(1), str);
        }
    }
}

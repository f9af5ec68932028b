/*
 * Log sink that discards all messages and reports log level 2.
 */
package unnamed;

public final class NoOpLogger implements LogSink {
    @Override
    public void log(String str) {
    }

    @Override
    public int getLogLevel() {
        return 2;
    }

    @Override
    public void logError(String str) {
    }
}

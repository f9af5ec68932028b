package unnamed;

public final class StartListener implements Listener2.ErrorConsumer {
    /**
     * Builds prefix, number and suffix in that order, e.g. concat(3, "a", "b") gives "a3b".
     */
    public static String concat(int i, String prefix, String suffix) {
        return new StringBuilder(prefix).append(i).append(suffix).toString();
    }

    @Override
    public void onEnabledChanged(final boolean b) {
        // Only a change to enabled starts anything, and only while CrashReporter is not disabled
        // for SdkHolder.
        if (b) {
            SdkHolder holder = SdkHolder.instance;
            if (!CrashReporter.isDisabled(SdkHolder.class)) {
                try {
                    // The flag is set before start, so it stays true even when start throws and
                    // the Throwable goes to CrashReporter.
                    SdkHolder.initialized = true;
                    SdkHolder.instance.start();
                }
                catch (final Throwable t) {
                    CrashReporter.report(t, SdkHolder.class);
                }
            }
        }
    }
}

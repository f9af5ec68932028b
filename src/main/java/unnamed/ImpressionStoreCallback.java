/*
 * Handles impression-store callbacks. A read error is logged as a warning, and a ready signal
 * starts impression work unless the tracker is flagged as crashing.
 */
package unnamed;

public final class ImpressionStoreCallback implements Listener2.ErrorConsumer, Consumer2 {
    @Override
    public void accept(Object obj) {
        HeadlessModeProvider.logWarning("Impression store read fail: " + ((Throwable) obj).getMessage());
    }

    @Override
    public void onStoreReady(boolean ready) {
        if (ready) {
            ImpressionTracker tracker = ImpressionTracker.INSTANCE;
            // A false signal does nothing; any throwable raised while starting the work goes to
            // the crash guard instead of propagating.
            if (!CrashGuard.isCrashing(ImpressionTracker.class)) {
                try {
                    ConnectionUtils.execute(new ImpressionWork());
                    return;
                } catch (Throwable e) {
                    CrashGuard.handleThrowable(e, ImpressionTracker.class);
                    return;
                }
            }
        }
    }
}

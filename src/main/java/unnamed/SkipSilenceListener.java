/*
 * Delivers a skip-silence flag fixed at construction to each listener it is invoked with, casting
 * that listener to PlayerEvents.Listener first.
 */
package unnamed;

public final class SkipSilenceListener implements EventDispatcher.Event2 {
    public final boolean skipSilenceEnabled;

    public SkipSilenceListener(boolean skipSilenceEnabled) {
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    @Override
    public final void invoke(Object listener) {
        boolean enabled = this.skipSilenceEnabled;
        ((PlayerEvents.Listener) listener).onSkipSilenceEnabledChanged(enabled);
    }
}

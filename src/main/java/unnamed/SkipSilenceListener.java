package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Forwards the captured skip-silence flag to each Player.Listener it is invoked with.
 */
public final class SkipSilenceListener implements ListenerSet.Event {
    public final boolean skipSilenceEnabled;

    public SkipSilenceListener(boolean skipSilenceEnabled) {
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    @Override
    public final void invoke(Object listener) {
        boolean enabled = this.skipSilenceEnabled;
        ((Player.Listener) listener).onSkipSilenceEnabledChanged(enabled);
    }
}

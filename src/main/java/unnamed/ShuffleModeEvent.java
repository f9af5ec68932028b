/*
 * Captures a shuffle-mode change and its event time, so a dispatcher can deliver it to each
 * listener.
 */
package unnamed;

public final class ShuffleModeEvent implements Dispatcher.Listener {
    public final PlayerListener.PositionInfo eventTime;
    public final boolean shuffleEnabled;

    public ShuffleModeEvent(PlayerListener.PositionInfo eventTime, boolean shuffleEnabled) {
        this.eventTime = eventTime;
        this.shuffleEnabled = shuffleEnabled;
    }

    /**
     * The listener must be a PlayerListener, or the cast throws.
     */
    @Override
    public void invoke(Object listener) {
        ((PlayerListener) listener).onShuffleModeChanged(this.eventTime, this.shuffleEnabled);
    }
}

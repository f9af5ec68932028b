/*
 * Dispatcher listener that calls onVideoEnabled, with the stored position info and event time, on
 * each listener it is handed.
 */
package unnamed;

public final class VideoEnabledDispatch implements Dispatcher.Listener {
    public final PlayerListener.PositionInfo listener;
    public final EventTime session;

    public VideoEnabledDispatch(PlayerListener.PositionInfo positionInfo, EventTime eventTime) {
        this.listener = positionInfo;
        this.session = eventTime;
    }

    /**
     * The dispatched object must be a PlayerListener, or the cast throws ClassCastException.
     */
    @Override // unnamed.Dispatcher.Listener
    public final void onEvent(Object obj) {
        ((PlayerListener) obj).onVideoEnabled(this.listener, this.session);
    }
}

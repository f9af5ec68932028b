/*
 * Event dispatcher listener that delivers one track selection parameters change, with its event
 * time, to the PlayerListener passed to invoke.
 */
package unnamed;

public final class TrackParametersDispatcher
implements EventDispatcher.Listener {
    public final TrackSelectionParameters parameters;
    public final PlayerListener.PositionInfo listener;

    @Override
    public final void invoke(Object object) {
        ((PlayerListener)object).onTrackSelectionParametersChanged(this.listener, this.parameters);
    }

    public TrackParametersDispatcher(PlayerListener.PositionInfo eventTime, TrackSelectionParameters parameters) {
        this.listener = eventTime;
        this.parameters = parameters;
    }
}

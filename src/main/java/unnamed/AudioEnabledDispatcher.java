/*
 * Callback object that, when invoked with a listener, casts it to PlayerListener and calls
 * onAudioEnabled with the stored position info and event time.
 */
package unnamed;

public final class AudioEnabledDispatcher implements EventDispatcher.Event2 {
    public final PlayerListener.PositionInfo listener;
    public final EventTime sink;

    public AudioEnabledDispatcher(PlayerListener.PositionInfo positionInfo, EventTime eventTime) {
        this.listener = positionInfo;
        this.sink = eventTime;
    }

    @Override // unnamed.EventDispatcher.Event2
    public final void invoke(Object obj) {
        ((PlayerListener) obj).onAudioEnabled(this.listener, this.sink);
    }
}

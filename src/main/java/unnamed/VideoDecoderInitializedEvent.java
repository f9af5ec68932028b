/*
 * Event that tells a player listener a video decoder finished initializing. It calls both
 * overloads of onVideoDecoderInitialized one after the other, so a listener overriding either form
 * receives it, and one overriding both receives it twice.
 */
package unnamed;

public final class VideoDecoderInitializedEvent implements ListenerRegistry.Event2 {
    public final PlayerListener.PositionInfo eventTime;
    public final String decoderName;
    public final long initializationDurationMs;
    public final long initializationTimeMs;

    public VideoDecoderInitializedEvent(PlayerListener.PositionInfo eventTime, String decoderName, long initializationDurationMs, long initializationTimeMs) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
        this.initializationDurationMs = initializationDurationMs;
        this.initializationTimeMs = initializationTimeMs;
    }

    @Override
    public final void invoke(Object listener1) {
        PlayerListener listener = (PlayerListener) listener1;
        PlayerListener.PositionInfo eventTime = this.eventTime;
        String decoderName = this.decoderName;
        long initializationDurationMs = this.initializationDurationMs;
        listener.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs);
        // The four-argument form takes the initialization time before the duration, the reverse of
        // the constructor's order.
        listener.onVideoDecoderInitialized(eventTime, decoderName, initializationTimeMs, initializationDurationMs);
    }
}

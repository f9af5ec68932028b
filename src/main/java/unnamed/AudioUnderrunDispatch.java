/*
 * Captures one audio underrun's position, buffer size, buffer duration and time since the last
 * feed, and replays those same values to each listener a dispatcher invokes it with.
 */
package unnamed;

public final class AudioUnderrunDispatch implements Dispatcher.Listener {
    public final PlayerListener.PositionInfo positionInfo;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;

    public AudioUnderrunDispatch(PlayerListener.PositionInfo positionInfo, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.positionInfo = positionInfo;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
    }

    @Override // unnamed.Dispatcher.Listener
    public final void invoke(Object obj) {
        // The dispatcher must pass a PlayerListener; any other type throws ClassCastException
        // here.
        PlayerListener playerListener = (PlayerListener) obj;
        playerListener.onAudioUnderrun(this.positionInfo, this.bufferSize, this.bufferSizeMs, this.elapsedSinceLastFeedMs);
    }
}

/*
 * Carries a video frame-processing offset and frame count with its event time, for a dispatcher to
 * deliver to each player listener.
 */
package unnamed;

public final class VideoFrameOffsetEvent implements Dispatcher.Listener {

    public final PlayerListener.PositionInfo eventTime;
    public final long offsetUs;
    public final int frameCount;

    /**
     * The constructor takes frameCount before offsetUs, while the listener call receives offsetUs
     * first.
     */
    public VideoFrameOffsetEvent(PlayerListener.PositionInfo positionInfo, int frameCount, long offsetUs) {
        this.eventTime = positionInfo;
        this.offsetUs = offsetUs;
        this.frameCount = frameCount;
    }

    /**
     * The listener must be a PlayerListener, or the cast throws.
     */
    @Override
    public final void invoke(Object listener) {
        ((PlayerListener) listener).onVideoFrameProcessingOffset(this.eventTime, this.offsetUs, this.frameCount);
    }

}

/*
 * Captures a position info and a playback suppression reason. When invoked with a listener, it
 * casts the listener to PlayerListener and forwards both values to
 * onPlaybackSuppressionReasonChanged.
 */
package unnamed;

public final class PlaybackSuppressionReasonEvent implements Dispatcher.Listener {
    public final int reason;
    public final PlayerListener.PositionInfo positionInfo;

    public PlaybackSuppressionReasonEvent(PlayerListener.PositionInfo positionInfo, int reason) {
        this.positionInfo = positionInfo;
        this.reason = reason;
    }

    @Override // unnamed.Dispatcher.Listener
    public final void invoke(Object obj) {
        ((PlayerListener) obj).onPlaybackSuppressionReasonChanged(this.positionInfo, this.reason);
    }
}

/*
 * Captures a position info and a repeat mode. When invoked with a listener, it casts the listener
 * to PlayerListener and forwards both values to onRepeatModeChanged.
 */
package unnamed;

public final class RepeatModeEvent implements Dispatcher.Listener {
    public final int repeatMode;
    public final PlayerListener.PositionInfo positionInfo;

    public RepeatModeEvent(PlayerListener.PositionInfo positionInfo, int repeatMode) {
        this.positionInfo = positionInfo;
        this.repeatMode = repeatMode;
    }

    @Override // unnamed.Dispatcher.Listener
    public final void invoke(Object obj) {
        ((PlayerListener) obj).onRepeatModeChanged(this.positionInfo, this.repeatMode);
    }
}

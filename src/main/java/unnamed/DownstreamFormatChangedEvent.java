/*
 * Event that, when dispatched to a PlayerListener, calls onDownstreamFormatChanged with the
 * position info and format data captured at construction.
 */
package unnamed;

public final class DownstreamFormatChangedEvent implements EventDispatcher.Event2 {
    public final PlayerListener.PositionInfo positionInfo;
    public final FormatChangeData data;

    public DownstreamFormatChangedEvent(PlayerListener.PositionInfo positionInfo, FormatChangeData data) {
        this.positionInfo = positionInfo;
        this.data = data;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerListener) obj).onDownstreamFormatChanged(this.positionInfo, this.data);
    }
}

/*
 * Event that reports a DRM session acquisition, with its PositionInfo and state, to a
 * PlayerListener.
 */
package unnamed;

public final class DrmSessionAcquiredNotifier implements EventDispatcher.Event2 {
    public final PlayerListener.PositionInfo drmListener;
    public final int state;

    public DrmSessionAcquiredNotifier(PlayerListener.PositionInfo positionInfo, int state) {
        this.drmListener = positionInfo;
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        PlayerListener playerListener = (PlayerListener) obj;
        PlayerListener.PositionInfo positionInfo = this.drmListener;
        // Both overloads are called in turn, first without the state and then with it, so a
        // listener overriding either one is notified.
        playerListener.onDrmSessionAcquired(positionInfo);
        playerListener.onDrmSessionAcquired(positionInfo, this.state);
    }
}

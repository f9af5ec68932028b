/*
 * Dispatcher event that calls onDroppedSeeksWhileScrubbing, with the stored position info and
 * number, on the listener it is invoked with.
 */
package unnamed;

public final class DroppedSeeksNotifier implements Dispatcher.Listener {
    public final PlayerListener.PositionInfo callback;

    public final int position;

    public DroppedSeeksNotifier(PlayerListener.PositionInfo callback, int position ) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void invoke(Object listener) {
        ((PlayerListener) listener).onDroppedSeeksWhileScrubbing(this.callback, this.position);
    }
}

/*
 * Carries a width and a height, and when dispatched to a listener, reports them through
 * onSurfaceSizeChanged on the target cast to Player2.PlayerListener.
 */
package unnamed;

public final class SurfaceSizeNotifier implements EventDispatcher.Event2 {

    public final int height;
    public final int width;

    public SurfaceSizeNotifier(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player2.PlayerListener) obj).onSurfaceSizeChanged(this.width, this.height);
    }
}

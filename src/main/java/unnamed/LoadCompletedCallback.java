/*
 * Captures one load-completion event so a dispatcher can replay it to each PlayerListener passed
 * to invoke.
 */
package unnamed;

public final class LoadCompletedCallback implements Dispatcher.Listener {

    public final PlayerListener.PositionInfo owner;
    public final LoadInfo request;
    public final MediaLoadInfo context;

    public LoadCompletedCallback ( final PlayerListener.PositionInfo owner, final LoadInfo request, final MediaLoadInfo context){
        this.owner = owner;
        this.request = request;
        this.context = context;
    }

    /**
     * The argument must be a PlayerListener, or the cast throws. Every call passes the same three
     * captured objects.
     */
    @Override
    public final void invoke(final Object o) {
        final PlayerListener.PositionInfo owner = this.owner;
        final LoadInfo request = this.request;
        final MediaLoadInfo mediaLoadInfo = this.context;
        ((PlayerListener) o).onLoadCompleted(owner, request, mediaLoadInfo);
    }
}

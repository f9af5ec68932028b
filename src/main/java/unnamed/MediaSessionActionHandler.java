package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * Maps three media session callbacks onto navigation commands. Each one dispatches a shared
 * singleton rather than a new command object.
 */
public final class MediaSessionActionHandler extends MediaSessionCompat.Callback
{
    public final CommandDispatcher dispatcher;
    
    public MediaSessionActionHandler(final CommandDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final void r() {
        this.dispatcher.dispatch(NavigationCommand.NextCommand.INSTANCE);
    }
    
    @Override
    public final void s() {
        this.dispatcher.dispatch(NavigationCommand.PreviousCommand.INSTANCE);
    }
    
    @Override
    public final void u() {
        this.dispatcher.dispatch(NavigationCommand.StopCommand.INSTANCE);
    }
}

package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import kotlin.jvm.functions.Function1;

/**
 * Maps three media session callbacks onto the live player's navigation actions: next and previous
 * channel, and stop, which closes the player. Each one hands on a shared enum constant rather than
 * a new action object.
 */
public final class LiveTvMediaSessionCallback extends MediaSessionCompat.Callback
{
    public final Function1<NavigationAction, ?> dispatcher;
    
    public LiveTvMediaSessionCallback(final Function1<NavigationAction, ?> dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public final void onSkipToNext() {
        this.dispatcher.invoke(NavigationAction.Next);
    }
    
    @Override
    public final void onSkipToPrevious() {
        this.dispatcher.invoke(NavigationAction.Previous);
    }
    
    @Override
    public final void onStop() {
        this.dispatcher.invoke(NavigationAction.Close);
    }
}

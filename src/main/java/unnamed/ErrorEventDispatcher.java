/*
 * Serves two roles from one pair of fields: as an event it reports a player error to a listener,
 * and as an action it stores a ValueFuture into a ValueLoader. The arguments must fit the role
 * used, or the casts fail.
 */
package unnamed;

import androidx.media3.common.PlaybackException;

public final class ErrorEventDispatcher implements ListenerRegistry.Event2, Action {

    public final Object eventTime;
    public final Object error;

    public ErrorEventDispatcher(Object obj, Object obj2) {
        super();
        this.eventTime = obj;
        this.error = obj2;
    }

    @Override
    public final void invoke(Object object) {
        ((PlayerListener) object).onPlayerErrorChanged((PlayerListener.PositionInfo) eventTime,
                (PlaybackException) error);
    }

    @Override
    public final void run() {
        ValueLoader loader = (ValueLoader) eventTime;
        ValueFuture valueFuture = (ValueFuture) error;
        // Throws NullPointerException if no loader was given, so cachedValue is never written for
        // a null target.
        loader.getClass();

        loader.cachedValue = Maybe.b(valueFuture);
    }
}

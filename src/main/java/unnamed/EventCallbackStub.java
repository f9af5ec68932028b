/*
 * Adapts a listener to the binder-side event callback type by forwarding each event unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class EventCallbackStub extends EventListenerBinder
{
    public final AnalyticsEventListener listener;

    public EventCallbackStub(final AnalyticsEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getListenerId() {
        // The id comes from the listener's identity, so two stubs wrapping the same listener
        // report the same id.
        return System.identityHashCode( this.listener);
    }
    @Override
    public final void onEvent(final long time, final String source, final String name, final Bundle bundle) {
        this.listener.onEvent(time, source, name, bundle);
    }
}

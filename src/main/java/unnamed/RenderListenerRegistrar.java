/*
 * Serves two roles: as an event it tells a player listener that the first frame was rendered, and
 * as a factory it returns TransportRegistrar.a's result for the container.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

public final class RenderListenerRegistrar implements EventDispatcher.Event2, InstanceFactory {
    @Override
    public void invoke(Object listener) {
        ((PlayerListener.Callbacks) listener).onRenderedFirstFrame();
    }

    @Override
    public Object create(DependencyContainer container) {
        return TransportRegistrar.a(container);
    }
}

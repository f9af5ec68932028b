/*
 * Dispatches one in-app message interaction when run. Unless the message metadata sets
 * skipIdLookup, it requests an id from idSource and attaches an IdResultHandler on idExecutor. It
 * then queues a ListenerNotification on the registry's executor for each registration in
 * listenerRegistry. The id lookup and the notifications share the same message and interaction
 * type.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Executor;

public final class SubscriptionDispatch implements DeferredAction {

    public final DisplayContext context;
    public final MessageInteraction.Type listener;

    public SubscriptionDispatch(DisplayContext context, MessageInteraction.Type listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override public void run() {
        DisplayContext context = this.context;
        DisplayCallbacks displayCallbacks = context.callbacks;
        InAppMessageData inAppMessage = context.message;
        boolean skipIdLookup = inAppMessage.metadata.skipIdLookup;
        MessageInteraction.Type listener = this.listener;
        // The id lookup is asynchronous, and the listener notifications below are queued without
        // waiting for it.
        if (!skipIdLookup) {
            displayCallbacks.idSource.getId().addListener(displayCallbacks.idExecutor,
                    new IdResultHandler(displayCallbacks, inAppMessage, listener));
        }
        ListenerRegistry registry = displayCallbacks.listenerRegistry;
        // Queues one task per registration currently in the map, all on the same registry
        // executor; an empty registry queues nothing.
        for (ListenerRegistry.Registration subscriber
                : (Collection<ListenerRegistry.Registration>) registry.listeners.values()) {
            Executor executor = registry.executor;
            executor.execute(new ListenerNotification(subscriber, inAppMessage, listener));
        }
    }
}

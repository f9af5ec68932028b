/*
 * Listener that passes each event on to two other listeners in a fixed order.
 */
package unnamed;

public final class CompositeListener implements EventBus.Listener {
    public final EventBus.Listener first;
    public final EventBus.Listener second;

    public CompositeListener(EventBus.Listener first, EventBus.Listener second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onEvent(Provider2 payload) {
        // The first listener always runs before the second, and if the first throws, the second is
        // not called.
        this.first.onEvent(payload);
        this.second.onEvent(payload);
    }
}

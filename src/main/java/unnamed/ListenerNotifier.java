/*
 * Runnable that, when run, passes the event's current value to each listener in list order.
 */
package unnamed;

import java.util.List;

public final class ListenerNotifier implements Runnable {

    public final List listeners;

    public final ValueObservable event;

    public ListenerNotifier(List list, ValueObservable valueObservable) {
        this.listeners = list;
        this.event = valueObservable;
    }

    @Override
    public final void run() {
        ValueObservable valueObservable = event;
        for (ValueListener listener :
                (Iterable<ValueListener>) listeners) {
            // The value is read again for each listener, so a change made during the loop reaches
            // the later listeners.
            listener.onValueChanged(valueObservable.value);
        }
    }
}

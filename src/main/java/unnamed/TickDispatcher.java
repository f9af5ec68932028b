/*
 * Forwards each tick value to every listener in a fixed array, in array order.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TickDispatcher {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final BaseCallback[] tickListeners;

    static {
        new TickDispatcher(new BaseCallback[0]);
    }

    public TickDispatcher(BaseCallback[] listeners) {
        this.tickListeners = listeners;
    }

    /**
     * An empty array does nothing, and a null entry throws NullPointerException.
     */
    public final void dispatchTick(long j) {
        BaseCallback[] listeners = this.tickListeners;
        for (BaseCallback listener : listeners) {
            listener.onTick(j);
        }
    }
}

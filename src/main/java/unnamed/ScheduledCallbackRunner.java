/*
 * Runnable that passes its two captured flags to the holder's listener, so a state change can be
 * reported later on whatever thread runs it.
 */
package unnamed;

public final class ScheduledCallbackRunner implements Runnable {
    public final StateCallbackHolder holder;
    public final boolean first;
    public final boolean second;

    public ScheduledCallbackRunner(StateCallbackHolder holder, boolean first, boolean second) {
        this.holder = holder;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StateCallbackHolder holder = this.holder;
        boolean second = this.second;
        // holder.listener is read when run, not when constructed.
        holder.listener.onStateChanged(this.first, second);
    }
}

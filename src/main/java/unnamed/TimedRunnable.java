/*
 * Base runnable that carries a delay in milliseconds and a dispatcher; the no-argument constructor
 * uses a zero delay and ValueHolderDefaults.DEFAULT.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
    public long delayMillis;
    public ValueHolder2 dispatcher;

    public TimedRunnable() {
        this(0L, ValueHolderDefaults.DEFAULT);
    }

    public TimedRunnable(long j, ValueHolder2 valueHolder2) {
        this.delayMillis = j;
        this.dispatcher = valueHolder2;
    }
}

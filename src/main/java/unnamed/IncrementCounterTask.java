/*
 * shared singleton task whose only effect is adding one to a static atomic counter.
 */
package unnamed;

public final class IncrementCounterTask implements Runnable {
    public static final IncrementCounterTask INSTANCE = new IncrementCounterTask();

    @Override
    public final void run() {
        WeaveDeobfuscator.counter.incrementAndGet();
    }
}

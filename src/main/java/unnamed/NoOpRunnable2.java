/*
 * Provides a Runnable whose run returns at once with no effect.
 */
package unnamed;

public final class NoOpRunnable2 implements Runnable {
    @Override
    public void run() {
    }
}

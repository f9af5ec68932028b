/*
 * Runnable whose run method does nothing when it is invoked.
 */
package unnamed;

public final class NoOpRunnable3 implements Runnable {
    @Override
    public final void run() {

    }
}

/*
 * Thread that runs at Android's lowest priority and blocks on its own monitor until it is
 * interrupted, doing no other work.
 */
package unnamed;

import android.os.Process;

public final class IdleThread extends Thread {
    public IdleThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public final void run() {
        Process.setThreadPriority(19);
        synchronized (this) {
            try {
                // The loop sends any notify wakeup straight back to wait.
                while (true) {
                    wait();
                }
            } catch (InterruptedException unused) {
                // an interrupt ends the thread
            }
        }
    }
}

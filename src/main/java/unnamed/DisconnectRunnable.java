/*
 * Runnable that, when run, calls disconnect(false) on the SessionManagerImpl given at
 * construction.
 */
package unnamed;

public final class DisconnectRunnable implements Runnable {
    public final SessionManagerImpl sessionManager;

    public DisconnectRunnable(SessionManagerImpl sessionManagerImpl) {
        this.sessionManager = sessionManagerImpl;
    }

    @Override
    public final void run() {
        this.sessionManager.disconnect(false);
    }
}

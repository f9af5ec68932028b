/*
 * Runnable that passes a boolean to host.controller.onToggle. The value is fixed when the runnable
 * is created, not when it runs.
 */
package unnamed;

public final class ToggleRunnable implements Runnable {
    public final PlayerHost host;
    public final boolean enabled;

    public ToggleRunnable(PlayerHost host, boolean enabled) {
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        boolean enabled = this.enabled;
        host.controller.onToggle(enabled);
    }
}

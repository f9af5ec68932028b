/*
 * Ends the owner's current session, fetched from its session provider, whenever the monitor
 * reports a change to not visible; a change to visible does nothing.
 */
package unnamed;

public final class BackgroundVisibilityListener implements BackgroundMonitor.Listener {

    public final BackgroundMonitor owner;

    public BackgroundVisibilityListener(BackgroundMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(boolean visible) {
        if (!visible) {
            owner.sessionProvider.get().stopSession();
        }
    }
}

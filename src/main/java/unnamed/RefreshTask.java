/*
 * Runnable that calls refresh on the outer object of the Refreshable it was created with.
 */
package unnamed;

public final class RefreshTask implements Runnable {
    public final RefreshHost.Refreshable refreshable;

    public RefreshTask(RefreshHost.Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.refreshable.outer.refresh();
    }
}

/*
 * Captures an ActionTarget with an enabled flag and a force flag so that a later run() can report
 * the target's key and both flags through ActionTarget.Callback.onChanged.
 */
package unnamed;

public final class ActionRunnable3 implements Runnable {
    public final boolean enabled;
    public final boolean force;
    public final ActionTarget target;

    public ActionRunnable3(ActionTarget target, boolean enabled, boolean force) {
        this.target = target;
        this.enabled = enabled;
        this.force = force;
    }

    @Override
    public final void run() {
        // The callback reference is always null at this point.
        ((ActionTarget.Callback) null).onChanged(target.key, this.enabled, this.force);
    }
}

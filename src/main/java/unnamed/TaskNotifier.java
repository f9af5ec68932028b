/*
 * A BitmapHoldingBase whose reset hands the instance back to its TaskOwner through release.
 */
package unnamed;

public final class TaskNotifier extends BitmapHoldingBase {

    public final TaskOwner owner;

    public TaskNotifier(final TaskOwner o) { owner = o; }

    @Override
    public final void reset() { owner.release(this); }
}

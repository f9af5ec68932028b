/*
 * Runs one of two actions chosen by kind.
 */
package unnamed;

public final class RunnableTask2
implements Runnable {
    /**
     * Kind 0 calls onUpdate on the outer object's updateListener of a ListenerOwner.Callback
     * target, if one is set. Any other kind reapplies a StateController's current state with
     * false. The target's type must match the kind, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public RunnableTask2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                UpdateListener listener = ((ListenerOwner.Callback)this.target).outer.updateListener;
                if (listener == null) break;
                listener.onUpdate();
                break;
            }
            default: {
                StateController controller = (StateController)this.target;
                controller.setState(controller.state, false);
            }
        }
    }
}

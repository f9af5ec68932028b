/*
 * Sends both normal and yielding dispatches to CoroutineScopeHolder.dispatchTask on the delegate;
 * the two differ only in the int passed, 6 or 2.
 */
package unnamed;

public class DispatcherDelegate extends BaseDispatcher {
    /**
     * Not assigned in this class; it must be set before the first dispatch.
     */
    public CoroutineScopeHolder delegate;

    @Override
    public final void dispatch(ElementContext elementContext, Runnable runnable) {
        CoroutineScopeHolder.dispatchTask(this.delegate, runnable, 6);
    }

    @Override
    public final void dispatchYield(ElementContext elementContext, Runnable runnable) {
        CoroutineScopeHolder.dispatchTask(this.delegate, runnable, 2);
    }
}

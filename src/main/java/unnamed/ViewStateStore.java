/*
 * Publishes each view state to a SafeLiveData and copies final outcomes into a OneShotResult:
 * Success sets the result, and Failure sets its error. The constructor starts it in
 * ViewStateContract.IDLE.
 */
package unnamed;

public final class ViewStateStore implements ViewStateContract {

    public final SafeLiveData<ViewStateContract.State> state = new SafeLiveData<>();
    public final OneShotResult<ViewStateContract.State.Success> events = new OneShotResult<>();

    public ViewStateStore() {
        setState(ViewStateContract.IDLE);
    }

    public final void setState(final ViewStateContract.State s) {
        state.publish(s);
        // Only Success and Failure reach events; IDLE and any other state only update the live
        // data.
        if (s instanceof ViewStateContract.State.Success)
            events.setResult((ViewStateContract.State.Success) s);
        else if (s instanceof ViewStateContract.State.Failure) {
            events.setFailure(((ViewStateContract.State.Failure) s).error);
        }
    }

}

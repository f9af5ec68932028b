/*
 * Interface that turns a Listener into a Runnable and dispatches ah8 events.
 */
package unnamed;

public interface ComponentBridge extends jv0 {

    public interface Listener {
    }

    Runnable createRunnable(Listener listener);

    void dispatch(ah8 event);
}

/*
 * Listener contract that receives start and stop notifications from a LifecycleSource.
 */
package unnamed;

public interface Callbacks {
    void onStart(LifecycleSource source);

    void onStop(LifecycleSource source);
}

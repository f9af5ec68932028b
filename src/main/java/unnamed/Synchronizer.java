/*
 * Runs an Action under the implementation's synchronization and returns the action's result.
 */
package unnamed;

public interface Synchronizer {

  interface Action<T> {
    T execute();
  }

  <T> T runSynchronized(Action<T> action);
}

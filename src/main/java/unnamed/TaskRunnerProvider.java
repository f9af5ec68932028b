/*
 * Declares a single accessor that supplies a BackgroundTaskRunner.
 */
package unnamed;

public interface TaskRunnerProvider {
    BackgroundTaskRunner getTaskRunner();
}

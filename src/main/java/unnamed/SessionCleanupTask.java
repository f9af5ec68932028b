/*
 * On release, makes sure the analytics service is initialized with the component's task scheduler,
 * then has that scheduler check its state.
 */
package unnamed;

public class SessionCleanupTask extends AppComponentImpl {

    @Override
    public final void releaseResources() {
        TaskScheduler taskDispatcher = component.taskScheduler;
        AnalyticsService.ensureInitialized(taskDispatcher);
        taskDispatcher.checkState();
    }

    public SessionCleanupTask(AnalyticsService analyticsService) {
        super(analyticsService);
    }
}

/*
 * Deletes stale hits from the owner's store and refreshes the owner's state. A SQLiteException is
 * logged instead of thrown, which also skips the refresh. After either outcome, the task schedules
 * the owner's stale-hits cleanup to run again in 86400000 ms, that is 24 hours.
 */
package unnamed;

import android.database.sqlite.SQLiteException;

public final class StaleHitsCleanupTask extends BaseTask2 {
    public final AnalyticsBackend owner;

    public StaleHitsCleanupTask(final AnalyticsBackend owner, final AnalyticsContext context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        final AnalyticsBackend owner = this.owner;
        try {
            owner.store.deleteStale();
            owner.refreshState();
        }
        catch (final SQLiteException ex) {
            owner.logError("Failed to delete stale hits", ex);
        }
        final BaseTask2 cleanupTask = owner.staleHitsCleanup;
        final ProcessChecker processChecker = ((AnalyticsContext) owner.config).processChecker;
        cleanupTask.schedule(86400000L);
    }
}

/*
 * Runnable that cancels one work spec id on each scheduler in the list. It then calls
 * notifySchedulers with the configuration, the database and the same list. Cancellation happens
 * first, so scheduling work is notified only after every scheduler has dropped that id.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public final class WorkCleanupRunnable implements Runnable {
    public final List schedulers;
    public final GenerationalWorkId workId;
    public final androidx.work.a configuration;
    public final WorkDatabase workDatabase;

    public WorkCleanupRunnable(List schedulers, GenerationalWorkId workId, androidx.work.a configuration, WorkDatabase workDatabase) {
        this.schedulers = schedulers;
        this.workId = workId;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.schedulers;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((WorkScheduler) it.next()).cancel(this.workId.workSpecId);
        }
        WorkNotifier.notifySchedulers(this.configuration, this.workDatabase, list);
    }
}

/*
 * Cancels one piece of work by id inside a single database transaction, then asks the schedulers
 * to reschedule. The holder supplies the database, configuration and scheduler list that both
 * steps share.
 */
package unnamed;

import java.util.UUID;
import androidx.room.RoomDatabase;

public final class CancelWorkRunnable extends CancelableRunnable {
    public final WorkHolder holder;
    public final UUID workId;

    public CancelWorkRunnable(WorkHolder workHolder,
                              UUID id) {
        this.holder = workHolder;
        this.workId = id;
    }

    @Override
    public final void runInternal() {
        WorkHolder workHolder = holder;
        RoomDatabase workDatabase2 = workHolder.database;
        // If cancel throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // transaction back and the exception leaves before scheduling.
        workDatabase2.beginTransaction();
        try {
            CancelableRunnable.cancel(holder, workId.toString());
            workDatabase2.setTransactionSuccessful();
        } finally {
            workDatabase2.endTransaction();
        }

        // Scheduling runs only after the transaction has ended, so schedulers read the committed
        // cancellation.
        WorkNotifier.schedule(holder.configuration,
            holder.database,
            holder.schedulers);
    }
}

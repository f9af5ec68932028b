/*
 * Reads rating-remind entries through Room, running each operation synchronously on the calling
 * thread with DBUtil.performBlocking. The SQL and row mapping live in the task objects passed to
 * it.
 */
package unnamed;

import java.util.List;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

public final class RatingRemindDao implements ItemStore {
    public final RoomDatabase database;
    public final RatingRemindInsertAdapter insertAdapter;

    public RatingRemindDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RatingRemindInsertAdapter();
        new RatingRemindDeletionAdapter();
    }

    @Override
    public final List<RatingRemindInfo> searchItems(String uid) {
        MultiTaskConsumer consumer = new MultiTaskConsumer(uid, 1);
        // The flags are read-only and no transaction for this search, while getSize runs writable
        // inside a transaction.
        return (List) DBUtil.performBlocking(database, true, false, consumer);
    }

    @Override
    public final long getSize(RatingRemindInfo info) {
        ConnectionTask2 task = new ConnectionTask2(this, info);
        // The task's result comes back as an Object and is unboxed through Number to a long.
        return ((Number) DBUtil.performBlocking(database, false, true, task)).longValue();
    }
}

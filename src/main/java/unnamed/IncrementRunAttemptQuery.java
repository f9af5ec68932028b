/*
 * Room shared statement that adds one to run_attempt_count for the workspec row whose id is bound
 * to its single placeholder.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementRunAttemptQuery extends SharedSQLiteStatement {
    public IncrementRunAttemptQuery(RoomDatabase database2) {
        super(database2);
    }

    @Override
    public final String createQuery() {
        return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
    }
}

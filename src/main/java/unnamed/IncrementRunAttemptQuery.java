package unnamed;

import androidx.room.RoomDatabase;

public final class IncrementRunAttemptQuery extends Query {
    public IncrementRunAttemptQuery(RoomDatabase database2) {
        super(database2);
    }

    @Override // unnamed.Query
    public final String createQuery() {
        // Increments in place in SQL. The single ? binds the workspec id.
        return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
    }
}

/*
 * Room shared statement that sets next_schedule_time_override to the largest long value for the
 * row matching the bound id and generation.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateNextScheduleTimeOverrideQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // Bind argument 1 is the id and argument 2 is the generation.
        return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
    }

    public UpdateNextScheduleTimeOverrideQuery(RoomDatabase database2) {
        super(database2);
    }
}

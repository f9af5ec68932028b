/*
 * Room insert writer for the Dependency table: the base writer takes the SQL from createQuery and,
 * for each TaskPrerequisite it writes, calls bind to fill the two placeholders in column order.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class DependencyInsertAdapter extends TypedWriter {
    public DependencyInsertAdapter(RoomDatabase database2) {
        super(database2);
    }

    @Override // unnamed.TypedWriter
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a constraint, such as a duplicate key,
        // instead of failing the whole insert.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override // unnamed.TypedWriter
    public final void bind(SqlStatement statement, Object obj) {
        TaskPrerequisite taskPrerequisite = (TaskPrerequisite) obj;
        statement.bindText(1, taskPrerequisite.taskId);
        String str = taskPrerequisite.prerequisiteId;
        // Only the prerequisite id is null-checked, and a null is written as SQL NULL through
        // bindNull; the task id at index 1 goes straight to bindText.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, str);
        }
    }
}

/*
 * Room shared statement that adds one to the generation column of the workspec row whose id is
 * bound to its single placeholder.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateGenerationStatement extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "UPDATE workspec SET generation=generation+1 WHERE id=?";
    }

    public UpdateGenerationStatement(RoomDatabase database) {
        super(database);
    }
}

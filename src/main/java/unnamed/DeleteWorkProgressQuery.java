/*
 * Room shared statement that deletes every row of the WorkProgress table each time it is executed.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteWorkProgressQuery extends SharedSQLiteStatement {

    public DeleteWorkProgressQuery(RoomDatabase driver) {
        super(driver);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM WorkProgress";
    }

}

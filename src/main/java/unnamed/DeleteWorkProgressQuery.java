package unnamed;

import androidx.room.RoomDatabase;

public final class DeleteWorkProgressQuery extends Query {

    public DeleteWorkProgressQuery(RoomDatabase driver) {
        super(driver);
    }

    @Override
    public String createQuery() {
        // No WHERE clause, so every WorkProgress row is removed.
        return "DELETE FROM WorkProgress";
    }

}

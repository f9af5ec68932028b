/*
 * Room insert adapter that writes a WorkProgressEntity into the WorkProgress table. With INSERT OR
 * REPLACE, a row that conflicts on a constraint is replaced rather than causing an error.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class WorkProgressInsertAdapter extends TypedWriter {
    @Override // unnamed.TypedWriter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    public WorkProgressInsertAdapter(RoomDatabase database2) {
        super(database2);
    }

    @Override // unnamed.TypedWriter
    public final void writeFields(SqlStatement statement, Object obj) {
        WorkProgressEntity workProgress = (WorkProgressEntity) obj;
        // Parameter 1 is work_spec_id and parameter 2 is progress, matching the column order in
        // createQuery.
        statement.bindText(1, workProgress.getWorkSpecId());
        byte[] progress = androidx.work.Data.b(workProgress.getProgress());
        // When Data.b yields null, the progress column is bound as SQL NULL instead of a blob.
        if (progress == null) {
            statement.bindNull(2);
            return;
        }
        statement.bindBlob(2, progress);
    }
}

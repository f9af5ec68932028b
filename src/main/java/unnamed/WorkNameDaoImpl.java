/*
 * Room-style DAO for the workname table. The WorkDatabase_Impl constructor pairs the database with
 * a matching insert adapter, and both methods cast the fields back to those types. insert wraps
 * the adapter call in a transaction. getNamesForWorkSpecId runs a pooled, parameterized query and
 * copies the name column into a list. The fields are typed Object because the other constructor
 * stores a SubtitleHelper and an EpisodeListener in them.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper;

import java.util.ArrayList;
import java.util.TreeMap;

public final class WorkNameDaoImpl implements WorkNameDao {
    public final Object database;
    public final Object insertAdapter;

    public WorkNameDaoImpl(SubtitleHelper httpClient, EpisodeListener clearRequestRepository) {
        database = httpClient;
        insertAdapter = clearRequestRepository;
    }

    public WorkNameDaoImpl(WorkDatabase_Impl database) {
        this.database = database;
        insertAdapter = new WorkNameInsertAdapter(database);
    }

    @Override
    public void insert(NamedValue id) {
        BaseRoomDatabase database = (WorkDatabase_Impl) this.database;
        // Checked before the transaction opens, so a call made where Room forbids blocking access
        // fails before touching the database.
        database.assertNotSuspendingTransaction();

        // endTransaction in finally commits only if setTransactionSuccessful was reached, so a
        // failing insert is rolled back.
        database.beginTransaction();
        try {
            ((WorkNameInsertAdapter) this.insertAdapter).insertEntity(id);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArrayList getNamesForWorkSpecId(String id) {
        BaseRoomDatabase database = (WorkDatabase_Impl) this.database;
        TreeMap<Integer, RoomQuery> treeMap = RoomQuery.queryPool;
        // Takes a query object from Room's shared pool, sized for one bind argument.
        RoomQuery query = RoomQuery.Companion.acquire(1, "SELECT name FROM workname WHERE work_spec_id=?");
        // A null id is bound as SQL NULL. Compared with = it matches no rows, so the result is an
        // empty list.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        database.assertNotSuspendingTransaction();

        Cursor cursor = RoomDbUtils.query(database, query);
        ArrayList arrayList;
        try {
            // Pre-sized to the cursor's row count, so the list does not grow while it is filled.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL name is kept as a null entry rather than skipped, so the list has one
                // entry per row.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            // The query goes back to the pool only after the cursor is closed, and this happens
            // even when reading fails.
            query.release();
        }
        return arrayList;
    }
}

/*
 * Runs one database query against a connection and returns the matching media records, newest
 * first, as a list.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl;
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class RecentMediaRecordQuery implements Callback {
    public final long minLastHappened;
    public final int limit;

    /**
     * The constructor takes limit first and the lower bound second, the reverse of the field
     * order.
     */
    public RecentMediaRecordQuery(int limit, long minLastHappened) {
        this.minLastHappened = minLastHappened;
        this.limit = limit;
    }

    @Override
    public final Object query(Object obj) {
        ArrayList list;
        long minLastHappened = this.minLastHappened;
        int limit = this.limit;
        SQLiteConnection connection = (SQLiteConnection) obj;
        UserRecommendationDao_Impl.Companion companion = UserRecommendationDao_Impl.companion;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // For example, a lower bound of 1000 and a limit of 20 returns at most 20 rows whose
        // last_happened is 1000 or more, in descending order.
        SQLiteStatement statement = connection.u1("SELECT * FROM user_recommendation_view_item_media_record WHERE last_happened>= ? order by last_happened DESC limit ?");
        try {
            // The first placeholder gets the lower bound and the second gets the row limit,
            // matching their order in the SQL.
            statement.o(1, minLastHappened);
            statement.o(2, limit);
            // Columns are located by name, which keeps the row reads correct even if the view's
            // column order changes.
            int resourceIdIndex = StatementColumns.columnIndex(statement, "resource_id");
            int lastHappenedIndex = StatementColumns.columnIndex(statement, "last_happened");
            list = new ArrayList();
            while (statement.k1()) {
                // The record is built from last_happened first and resource_id second.
                list.add(new UserRecommendationViewItemMediaRecord(statement.getLong(lastHappenedIndex), statement.E0(resourceIdIndex)));
            }
            return list;
        } finally {
            // The statement is closed in finally, on success or on an exception.
            statement.close();
        }
    }
}

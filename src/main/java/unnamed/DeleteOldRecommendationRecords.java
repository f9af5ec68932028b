/*
 * Callback that trims the recommendation media record table to its newest entries. Given a
 * connection, it prepares a delete that keeps only the `limit` most recent resource ids, binds the
 * limit, runs the statement once and closes it.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl;
import androidx.sqlite.SQLiteStatement;

public final class DeleteOldRecommendationRecords implements Callback {
    public final int limit;

    public DeleteOldRecommendationRecords(int limit) {
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            int limit = this.limit;
            DbConnection connection = (DbConnection) o;
            UserRecommendationDao_Impl.Companion companion = UserRecommendationDao_Impl.Companion;
            // A row survives only if its resource_id is among the first `limit` rows by
            // last_happened descending. With limit 3 and five distinct ids, the two oldest are
            // deleted. Under SQLite a limit of 0 empties the table, and repeated ids in the top
            // rows keep fewer distinct ids.
            SQLiteStatement statement = connection.prepare("\n        DELETE FROM user_recommendation_view_item_media_record WHERE resource_id NOT IN \n            (  \n              SELECT resource_id\n              FROM user_recommendation_view_item_media_record\n              ORDER BY last_happened DESC\n              limit ?\n            )\n    ");
            long boundLimit = limit;
            try {
                statement.bindLong(1, boundLimit);
                statement.step();
            } finally {
                statement.close();
            }
            return VoidResult.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Trims the related-item media record table so that only rows among the newest last_happened
 * entries remain, up to limit of them. Runs on the SQLiteConnection it receives and returns Unit.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl;
import kotlin.Unit;

public final class DeleteRelatedItemRecordsAction implements Callback {
    public final int limit;

    public DeleteRelatedItemRecordsAction(int i) {
        this.limit = i;
    }

    @Override
    public final Object call(Object obj) {
        try {
            int limit = this.limit;
            SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
            UserRecommendationDao_Impl.Companion companion = UserRecommendationDao_Impl.Companion;
            // The subquery picks the limit most recent resource_ids, and every row outside that
            // set is deleted. With limit 50 and 80 rows of distinct ids, the 30 oldest are
            // removed. With limit 0 the subquery is empty, so all rows are removed.
            SQLiteStatementSeek sQLiteStatementSeek = sQLiteConnection.prepare(
                    "\n        DELETE FROM user_recommendation_related_item_media_record WHERE resource_id NOT IN\n            (\n              SELECT resource_id\n              FROM user_recommendation_related_item_media_record\n              ORDER BY last_happened DESC\n              limit ?\n            )\n    ");
            try {
                // Index 1 is the statement's single placeholder, the LIMIT value.
                sQLiteStatementSeek.bindLong(1, (long) limit);
                sQLiteStatementSeek.step();
            } finally {
                // Closing in finally releases the statement even when bindLong or step throws.
                sQLiteStatementSeek.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

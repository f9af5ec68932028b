/*
 * Query callback that, given an SQLite connection, loads recommendation related-item media records
 * whose last_happened is at or after a cutoff. Results come newest first and are capped at a row
 * limit. Each row becomes a record of its last_happened and resource_id, and the records are
 * collected into a list that is empty when nothing matches.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl;
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationRelatedItemMediaRecord;

import java.util.ArrayList;

public final class LoadRecentRelatedMediaRecords implements Callback {
    public final long since;
    public final int limit;

    /**
     * The constructor takes limit before since, the opposite order of the fields.
     */
    public LoadRecentRelatedMediaRecords(int limit, long since) {
        this.since = since;
        this.limit = limit;
    }

    @Override
    public final Object accept(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        UserRecommendationDao_Impl.Companion companion = UserRecommendationDao_Impl.companion;
        SQLiteStatement statement = connection.prepare("SELECT * FROM user_recommendation_related_item_media_record WHERE last_happened>= ? order by last_happened DESC limit ?");
        try {
            // Bind indexes are 1-based: since fills last_happened >= ? and limit fills limit ?.
            // For example, since 1000 with limit 20 returns at most 20 rows with last_happened of
            // 1000 or more, largest first.
            statement.bindLong(1, this.since);
            statement.bindLong(2, (long) this.limit);
            // Column positions are looked up by name once, before stepping; a missing column
            // throws instead of reading the wrong field.
            int resourceIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "resource_id");
            int lastHappenedIndex = StatementUtils.getColumnIndexOrThrow(statement, "last_happened");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                String resourceId = statement.getText(resourceIdIndex);
                long lastHappened = statement.getLong(lastHappenedIndex);
                arrayList.add(new UserRecommendationRelatedItemMediaRecord(lastHappened, resourceId));
            }
            return arrayList;
        } finally {
            // The statement is closed even when binding, lookup or reading throws.
            statement.close();
        }
    }
}

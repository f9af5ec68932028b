/*
 * Deferred database write for the discover-something-new recommendation DAO. When invoked, it runs
 * one blocking, non-read-only transaction on the DAO's database. A null or empty query deletes by
 * the stored id through DeleteByUidCallback, and any other query goes to
 * DiscoverSomethingNewCountUpdater with the id and query. It always returns VoidResult.INSTANCE.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao_Impl;
import androidx.room.util.DBUtil;

public final class DiscoverSomethingNewCallback implements Callback {
    public final UserRecommendationDiscoverSomethingNewDao_Impl dao;
    public final String id;
    public final String query;

    public DiscoverSomethingNewCallback(UserRecommendationDiscoverSomethingNewDao_Impl userRecommendationDiscoverSomethingNewDao_Impl, String str, String str2) {
        this.dao = userRecommendationDiscoverSomethingNewDao_Impl;
        this.id = str;
        this.query = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        DatabaseHandle database = this.dao.database;
        String str = this.id;
        String str2 = this.query;
        // Null and "" both take the delete path.
        if (str2 == null || str2.length() == 0) {
            DBUtil.performBlocking(database, false, true, new DeleteByUidCallback(str, 2));
        } else {
            DBUtil.performBlocking(database, false, true, new DiscoverSomethingNewCountUpdater(str, str2));
        }
        return VoidResult.INSTANCE;
    }
}

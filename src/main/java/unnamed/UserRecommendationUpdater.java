/*
 * Callback that cleans up recommendation data for one user in a Room database, running four delete
 * actions one after another and returning Unit.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

public final class UserRecommendationUpdater implements Callback {
    public final UserRecommendationDao_Impl dao;
    public final long userId;
    public final int viewRetentionDays;
    public final int recommendationRetentionDays;

    public UserRecommendationUpdater(UserRecommendationDao_Impl dao, long userId,
                              int viewRetentionDays, int recommendationRetentionDays) {
        this.dao = dao;
        this.userId = userId;
        this.viewRetentionDays = viewRetentionDays;
        this.recommendationRetentionDays = recommendationRetentionDays;
    }

    @Override
    public final Object apply(Object p0) {
        // The connection argument is only null-checked; the work itself runs through dao.database.
        Checks.checkNotNull("<unused var>", (SQLiteConnection) p0);
        UserRecommendationDao_Impl.Companion companion = UserRecommendationDao_Impl.companion;

        RoomDatabase database = dao.database;
        // The two actions keyed by userId run first, then the two driven by the retention day
        // counts; each call is a separate blocking write on the database.
        DBUtil.performBlocking(database, false, true, new DeleteViewItemRecordsAction(userId));
        DBUtil.performBlocking(database, false, true, new DeleteUserRecommendationsAction(userId));
        DBUtil.performBlocking(database, false, true, new DeleteOldRecommendationRecords(viewRetentionDays));
        DBUtil.performBlocking(database, false, true, new DeleteRelatedItemRecordsAction(recommendationRetentionDays));

        return Unit.INSTANCE;
    }
}

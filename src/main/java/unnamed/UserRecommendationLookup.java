/*
 * Connection function that loads one discover-something-new recommendation for a user. It runs a
 * blocking, read-only query on the DAO's database. A null or empty category selects a query built
 * from the user id; any other category is paired with the user id.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao_Impl;
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.DBUtil;

public final class UserRecommendationLookup implements ConnectionFunction {
    public final UserRecommendationDiscoverSomethingNewDao_Impl dao;
    public final String userId;
    public final String category;

    public UserRecommendationLookup(UserRecommendationDiscoverSomethingNewDao_Impl
                                            userRecommendationDiscoverSomethingNewDao_Impl, String str, String str2) {
        this.dao = userRecommendationDiscoverSomethingNewDao_Impl;
        this.userId = str;
        this.category = str2;
    }

    @Override
    public final Object apply(Object obj) {
        AppRoomDatabase __db = this.dao.database;
        DbConnection _connection = (DbConnection) obj;
        UserRecommendationDiscoverSomethingNewDao_Impl.Companion companion = UserRecommendationDiscoverSomethingNewDao_Impl.companion;
        // The connection is only null-checked; the query goes through the database, not this
        // connection.
        Intrinsics.checkNotNullParameter(_connection, "<unused var>");
        String str = this.userId;
        String str2 = this.category;
        if (str2 == null || str2.length() == 0) {
            // performBlocking runs read-only and outside a transaction, and the result is cast to
            // the entity type.
            return (UserRecommendationDiscoverSomethingNew) DBUtil.performBlocking(__db, true, false, new RoomQueryLambda(str, 2));
        }
        return (UserRecommendationDiscoverSomethingNew) DBUtil.performBlocking(__db,
                true, false, new UserRecommendationQuery(str2, str));
    }
}

/*
 * Supplier that creates a new UserRecommendationDao_Impl on the held database each time invoke is
 * called.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase_Impl;
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl;

/**
 * Creates the {@link UserRecommendationDao_Impl} backed by a {@link CommonLibRoomDatabase_Impl}.
 */
public final class UserRecommendationDaoProvider implements Supplier {
    public final CommonLibRoomDatabase_Impl database;

    public UserRecommendationDaoProvider(CommonLibRoomDatabase_Impl database) {

        this.database = database;
    }

    @Override
    public Object invoke() {
        int version = CommonLibRoomDatabase_Impl.VERSION;
        // Each invoke builds a separate DAO instance; none is cached.
        return new UserRecommendationDao_Impl(database);
    }
}

/*
 * Hands out a new UserRecommendationDiscoverSomethingNewDao_Impl over the held database each time
 * get() is called; no instance is cached.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase_Impl;
import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao_Impl;

public final class DaoProvider implements Supplier {
    public final CommonLibRoomDatabase_Impl database;

    public DaoProvider(CommonLibRoomDatabase_Impl database) {
        this.database = database;
    }

    @Override // unnamed.Supplier
    public final Object get() {
        int version = CommonLibRoomDatabase_Impl.version;
        CommonLibRoomDatabase_Impl comLibDb;
        comLibDb = this.database;
        return new UserRecommendationDiscoverSomethingNewDao_Impl(comLibDb);
    }
}

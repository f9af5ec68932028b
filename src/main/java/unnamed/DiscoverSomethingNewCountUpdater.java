/*
 * Database callback that increments the count of the recommendation row matching a genre and a
 * user id, run against the SQLiteConnection passed to execute.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao_Impl;
import kotlin.Unit;

public final class DiscoverSomethingNewCountUpdater implements Callback {
    public final String genre;
    public final String uid;

    public DiscoverSomethingNewCountUpdater(String genre, String uid) {
        this.genre = genre;
        this.uid = uid;
    }

    @Override
    public final Object execute(Object obj) {
        String str = this.genre;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        UserRecommendationDiscoverSomethingNewDao_Impl.Companion companion = UserRecommendationDiscoverSomethingNewDao_Impl.Companion;
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("UPDATE user_recommendation_discover_something_new SET count=(count+1) WHERE genre=? AND uid=?");
        try {
            // Placeholders are 1-based: 1 binds genre and 2 binds uid. If no row matches, the
            // update changes nothing.
            sQLiteStatementPrepare.bindText(1, str);
            sQLiteStatementPrepare.bindText(2, this.uid);
            sQLiteStatementPrepare.step();
            sQLiteStatementPrepare.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // The statement is closed on both paths, and the failure is rethrown unchanged.
            sQLiteStatementPrepare.close();
            throw th;
        }
    }
}

/*
 * Callback that inserts the stored rating-reminder record through the DAO's insert adapter on the
 * database connection it receives, and returns whatever the adapter returns.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.room.dao.RatingRemindDao;

public final class ConnectionTask2 implements Callback {
    public final RatingRemindDao owner;
    public final RatingRemindInfo request;

    public ConnectionTask2(RatingRemindDao ratingRemindDao, RatingRemindInfo ratingRemindInfo) {
        this.owner = ratingRemindDao;
        this.request = ratingRemindInfo;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Throws before anything is inserted if no connection is passed.
        Intrinsics.checkNotNullParameter(connection, "_connection");
        return this.owner.insertAdapter.insert(connection, this.request);
    }
}

/*
 * Runs a stored SQL query on a given connection and reads every row into a list of entities.
 * invoke prepares the statement, lets the transaction's binder fill its parameters, steps through
 * the rows calling readEntity on each, and closes the statement whatever happens.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao_Impl;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class UserRecommendationDiscoverQuery implements Callback {
    public final RoomTransaction transaction;
    public final String sql;

    public UserRecommendationDiscoverQuery(String sql, RoomTransaction roomTransaction, UserRecommendationDiscoverSomethingNewDao_Impl dao) {
        this.sql = sql;
        this.transaction = roomTransaction;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            RoomTransaction roomTransaction = this.transaction;
            SQLiteConnection connection = (SQLiteConnection) obj;
            UserRecommendationDiscoverSomethingNewDao_Impl.Companion companion = UserRecommendationDiscoverSomethingNewDao_Impl.Companion;
            // A null connection fails here, before any statement is prepared.
            Intrinsics.checkNotNullParameter(connection, "_connection");
            SQLiteStatement statement = connection.prepare(this.sql);
            try {
                ((StatementBinder) roomTransaction.binder).bind(statement);
                ArrayList arrayList = new ArrayList();
                // Each step advances one row, so a query that matches no rows returns an empty
                // list.
                while (statement.step()) {
                    arrayList.add(UserRecommendationDiscoverSomethingNewDao_Impl.readEntity(statement));
                }
                return arrayList;
            } finally {
                statement.close();
            }
        } catch (Throwable throwable) {
            // Any failure, checked or unchecked, leaves this method unchanged and unwrapped. By
            // that point the finally block has already closed the statement.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, and T is inferred as an unchecked type at the call site,
        // so the compiler accepts a checked exception being thrown here. The method never returns;
        // its return type only lets the caller write throw.
        throw (T) thrown;
    }
}

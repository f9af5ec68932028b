/*
 * Deletes one user's stored order rows created before a cutoff, using the connection passed to
 * invoke. The DELETE is prepared from that connection, given uid at position 1 and createdBefore
 * at position 2, then run and closed.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao_Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class UserStoredOrderDeleter implements Callback {
    public final String uid;
    public final long createdBefore;

    public UserStoredOrderDeleter(long createdBefore, String uid) {
        this.uid = uid;
        this.createdBefore = createdBefore;
    }

    @Override
    public final Object invoke(Object connectionObject) {
        String uid = this.uid;
        long createdBefore = this.createdBefore;
        hl7 connection = (hl7) connectionObject;
        UserStoredOrderDao_Impl.Companion companion = UserStoredOrderDao_Impl.Companion;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // The strict less-than keeps rows whose created_at equals createdBefore.
        ql7 statement = connection.u1("DELETE FROM user_stored_order WHERE uid=? AND created_at<?");
        try {
            statement.d0(1, uid);
            statement.o(2, createdBefore);
            statement.k1();
            return Unit.INSTANCE;
        } finally {
            // Closing in finally releases the statement even when execution throws.
            statement.close();
        }
    }
}

/*
 * Deletes the user_stored_order rows matching a uid, a billing order id and a purchase token when
 * invoked with a SQLiteConnection, then returns Unit. The three values are fixed at construction
 * and reused on every invocation.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao_Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DeleteUserStoredOrderTask implements Callback {

    public final String uid;
    public final String orderId;
    public final String purchaseToken;

    public DeleteUserStoredOrderTask(String str, String str2, String str3) {
        this.uid = str;
        this.orderId = str2;
        this.purchaseToken = str3;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object connection) {
            String uid = this.uid;
            String orderId = this.orderId;
            String token = this.purchaseToken;
            // The argument must be a SQLiteConnection, or the cast throws ClassCastException.
            // checkNotNullParameter then throws if it is null.
            SQLiteConnection _connection = (SQLiteConnection) connection;
            UserStoredOrderDao_Impl.Companion companion = UserStoredOrderDao_Impl.companion;
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            SQLiteStatement statement = _connection.u1("DELETE FROM user_stored_order WHERE uid=? AND billing_purchase_order_id=? AND billing_purchase_token=?");
            try {
                // The indices 1 to 3 follow the placeholder order in the SQL (uid, order id,
                // token), so reordering either side mismatches them.
                statement.d0(1, uid);
                statement.d0(2, orderId);
                statement.d0(3, token);
                statement.k1();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
    }
}

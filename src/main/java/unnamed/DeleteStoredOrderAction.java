/*
 * Database callback that, when executed with a connection, deletes a user's stored order rows for
 * one billing purchase. A row matches when its uid matches and either its order id or its purchase
 * token matches.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao_Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DeleteStoredOrderAction implements Callback {
    public final String uid;
    public final String billingPurchaseOrderId;
    public final String billingPurchaseToken;

    public DeleteStoredOrderAction(String uid, String billingPurchaseOrderId, String billingPurchaseToken) {
        this.uid = uid;
        this.billingPurchaseOrderId = billingPurchaseOrderId;
        this.billingPurchaseToken = billingPurchaseToken;
    }

    @Override
    public final Object execute(Object obj) {
        String uid = this.uid;
        String orderId = this.billingPurchaseOrderId;
        String token = this.billingPurchaseToken;
        SQLiteConnection connection = (SQLiteConnection) obj;
        UserStoredOrderDao_Impl.Companion companion = UserStoredOrderDao_Impl.Companion;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // Because of the OR, a row matches on either identifier alone, so every row of that uid
        // holding either value is removed.
        String sql = "DELETE FROM user_stored_order WHERE uid=? AND (billing_purchase_order_id=? OR billing_purchase_token=?)";
        Statement statement = connection.prepare(sql);
        try {
            statement.bindText(1, uid);
            statement.bindText(2, orderId);
            statement.bindText(3, token);
            // A single step runs the delete, since the statement returns no rows.
            statement.step();
        } finally {
            // Closing in finally releases the statement even when a bind or the step throws.
            statement.close();
        }
        return Unit.INSTANCE;
    }
}

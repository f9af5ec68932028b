/*
 * Loads at most one user_stored_order row by rowId through a prepared SQLite statement and maps it
 * to a UserStoredOrder, returning null when no row matches. The rowId is fixed at construction.
 * call receives the connection as an Object and casts it to DbConnection. The statement is closed
 * in a finally block whether the mapping succeeds or throws.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao_Impl;
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder;
import androidx.sqlite.SQLiteStatement;

public final class UserStoredOrderByRowIdQuery implements Callback {
    public final long rowId;

    /**
     * The stored rowId is bound as the query's only parameter when call runs.
     */
    public UserStoredOrderByRowIdQuery(long rowId) {
        this.rowId = rowId;
    }

    @Override
    public final Object call(Object o) {
        long j = this.rowId;
        // A non-DbConnection argument fails here with a ClassCastException before any statement is
        // prepared.
        DbConnection connection = (DbConnection) o;
        UserStoredOrderDao_Impl.Companion companion = UserStoredOrderDao_Impl.Companion;
        Checks.checkNotNullParameter("_connection", connection);
        SQLiteStatement statement = connection.prepare("SELECT * FROM user_stored_order WHERE rowId=?");
        UserStoredOrder userStoredOrder;
        try {
            // The parameter index is 1-based, so index 1 binds the single placeholder in the WHERE
            // clause.
            statement.bindLong(1, j);
            // Column positions are looked up by name, not assumed from the SELECT * column order.
            int columnIndexOrThrow = StatementUtils.getColumnIndexOrThrow(statement, "status");
            int columnIndexOrThrow2 = StatementUtils.getColumnIndexOrThrow(statement, "uid");
            int columnIndexOrThrow3 = StatementUtils.getColumnIndexOrThrow(statement, "cp_order_id");
            int columnIndexOrThrow4 = StatementUtils.getColumnIndexOrThrow(statement, "cp_price_plan_key");
            int columnIndexOrThrow5 = StatementUtils.getColumnIndexOrThrow(statement, "cp_price_plan_purchase_type");
            int columnIndexOrThrow6 = StatementUtils.getColumnIndexOrThrow(statement, "cp_payment_method_id");
            int columnIndexOrThrow7 = StatementUtils.getColumnIndexOrThrow(statement, "cp_program_id");
            int columnIndexOrThrow8 = StatementUtils.getColumnIndexOrThrow(statement, "billing_purchase_order_id");
            int columnIndexOrThrow9 = StatementUtils.getColumnIndexOrThrow(statement, "billing_purchase_token");
            int columnIndexOrThrow10 = StatementUtils.getColumnIndexOrThrow(statement, "id");
            int columnIndexOrThrow11 = StatementUtils.getColumnIndexOrThrow(statement, "created_at");
            // step is true only when a row exists. Only that first row is read, even if several
            // match.
            if (statement.step()) {
                // status, uid and the two billing columns are read without a null check. The five
                // cp_ columns map SQL NULL to a Java null.
                String status = statement.getText(columnIndexOrThrow);
                String uid = statement.getText(columnIndexOrThrow2);
                String cpOrderId = statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3);
                String cpPricePlanKey = statement.isNull(columnIndexOrThrow4) ? null : statement.getText(columnIndexOrThrow4);
                String cpPricePlanPurchaseType = statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5);
                String cpPaymentMethodId = statement.isNull(columnIndexOrThrow6) ? null : statement.getText(columnIndexOrThrow6);
                String cpProgramId = statement.isNull(columnIndexOrThrow7) ? null : statement.getText(columnIndexOrThrow7);
                String billingPurchaseOrderId = statement.getText(columnIndexOrThrow8);
                String billingPurchaseToken = statement.getText(columnIndexOrThrow9);
                userStoredOrder = new UserStoredOrder(status, uid, cpOrderId, cpPricePlanKey, cpPricePlanPurchaseType, cpPaymentMethodId, cpProgramId, billingPurchaseOrderId, billingPurchaseToken);
                // The id column is mapped into the entity's rowId field. SQL NULL there yields a
                // null rowId, otherwise a boxed long.
                if (statement.isNull(columnIndexOrThrow10)) {
                    userStoredOrder.rowId = null;
                } else {
                    userStoredOrder.rowId = statement.getLong(columnIndexOrThrow10);
                }
                // created_at is read as a long with no null check.
                userStoredOrder.createdAt = statement.getLong(columnIndexOrThrow11);
            } else {
                userStoredOrder = null;
            }
        } finally {
            // Closing in finally releases the statement even when binding or a getter throws.
            statement.close();
        }
        return userStoredOrder;
    }
}

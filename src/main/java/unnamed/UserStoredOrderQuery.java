/*
 * Reads the stored orders of one uid created after a given time, as a ValueFunction applied to a
 * SqlConnection. apply prepares a parameterized query, maps each row to a UserStoredOrder and
 * returns them oldest first in an ArrayList. The statement is closed on success and on failure,
 * and any throwable, checked or not, is rethrown unchanged.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao_Impl;
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class UserStoredOrderQuery implements ValueFunction {
    public final String uid;
    public final long createdAt;

    /**
     * Arguments come as createdAt, then uid, the reverse of the field order.
     */
    public UserStoredOrderQuery(long createdAt, String uid) {
        this.uid = uid;
        this.createdAt = createdAt;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            String uid = this.uid;
            long createdAfter = this.createdAt;
            SqlConnection connection = (SqlConnection) obj;
            UserStoredOrderDao_Impl.Companion companion = UserStoredOrderDao_Impl.INSTANCE;
            Intrinsics.checkNotNull(connection, "_connection");
            // created_at must be strictly greater, so with createdAt 1000 a row at 1000 is left
            // out and one at 1001 is kept; no match yields an empty list.
            final SqlStatement statement = connection.prepare("SELECT * FROM user_stored_order WHERE uid=? AND created_at>? ORDER BY created_at ASC");
            try {
                // Parameters are numbered from 1 in the order of the ? marks: uid first, then the
                // time.
                statement.bindText(1, uid);
                statement.bindLong(2, createdAfter);
                // Column positions are looked up once by name, so each row is read by index.
                int statusIndex = StatementColumns.getColumnIndexOrThrow(statement, "status");
                int uidIndex = StatementColumns.getColumnIndexOrThrow(statement, "uid");
                int cpOrderIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "cp_order_id");
                int cpPricePlanKeyIndex = StatementColumns.getColumnIndexOrThrow(statement, "cp_price_plan_key");
                int cpPricePlanPurchaseTypeIndex = StatementColumns.getColumnIndexOrThrow(statement, "cp_price_plan_purchase_type");
                int cpPaymentMethodIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "cp_payment_method_id");
                int cpProgramIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "cp_program_id");
                int billingPurchaseOrderIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "billing_purchase_order_id");
                int billingPurchaseTokenIndex = StatementColumns.getColumnIndexOrThrow(statement, "billing_purchase_token");
                int idIndex = StatementColumns.getColumnIndexOrThrow(statement, "id");
                int createdAtIndex = StatementColumns.getColumnIndexOrThrow(statement, "created_at");
                final ArrayList arrayList = new ArrayList();
                while (statement.step()) {
                    // status, uid and both billing columns are read as text with no null check,
                    // while each cp_ column becomes null when its value is NULL.
                    String status = statement.getText(statusIndex);
                    String orderUid = statement.getText(uidIndex);
                    String cpOrderId = statement.isNull(cpOrderIdIndex) ? null : statement.getText(cpOrderIdIndex);
                    String cpPricePlanKey = statement.isNull(cpPricePlanKeyIndex) ? null : statement.getText(cpPricePlanKeyIndex);
                    String cpPricePlanPurchaseType = statement.isNull(cpPricePlanPurchaseTypeIndex) ? null : statement.getText(cpPricePlanPurchaseTypeIndex);
                    String cpPaymentMethodId = statement.isNull(cpPaymentMethodIdIndex) ? null : statement.getText(cpPaymentMethodIdIndex);
                    String cpProgramId = statement.isNull(cpProgramIdIndex) ? null : statement.getText(cpProgramIdIndex);
                    String billingPurchaseOrderId = statement.getText(billingPurchaseOrderIdIndex);
                    String billingPurchaseToken = statement.getText(billingPurchaseTokenIndex);
                    final UserStoredOrder userStoredOrder = new UserStoredOrder(status, orderUid, cpOrderId, cpPricePlanKey, cpPricePlanPurchaseType, cpPaymentMethodId, cpProgramId, billingPurchaseOrderId, billingPurchaseToken);
                    // A NULL id leaves rowId null; any other value is boxed into a Long.
                    if (statement.isNull(idIndex)) {
                        userStoredOrder.rowId = null;
                    } else {
                        userStoredOrder.rowId = Long.valueOf(statement.getLong(idIndex));
                    }
                    // createdAt is set after construction because the constructor takes neither
                    // the id nor the time.
                    userStoredOrder.createdAt = statement.getLong(createdAtIndex);
                    arrayList.add(userStoredOrder);
                }
                return arrayList;
            } finally {
                // This runs whether the loop returns or throws, so the statement is closed in both
                // cases.
                statement.close();
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw here only lets this path end without a value.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast isn't checked at run time, and any Throwable escapes apply
        // without a throws clause.
        throw (T) thrown;
    }
}

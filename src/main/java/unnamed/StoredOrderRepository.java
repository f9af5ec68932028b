/*
 * Keeps billing purchase records in the local Room user-stored-order table, and queries and prunes
 * them. storeOrder turns a billing product item into a UserStoredOrder. Without a stored id it
 * inserts the record on a single-thread executor and waits for the insert and a follow-up lookup.
 * With a stored id it updates the existing row. The other methods get the DAO the same way, skip
 * their work when no database or DAO is available, and filter either by user and purchase
 * identifiers or by a 30-day cutoff. Every method logs through BillingNonFatalLogger.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.commonlib.helper.UserStoredOrderHelper;
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase;
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper;
import com.zentevia.asiaplay.commonlib.room.dao.UserStoredOrderDao;
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.payment.GpBillingProductItem;

public final class StoredOrderRepository implements StoredOrderService {
    /**
     * Shared instance; the class holds no fields, so calls share no state.
     */
    public static final StoredOrderRepository INSTANCE = new StoredOrderRepository();

    /**
     * Storage billingProductItem into database, userStoredOrder
     */
    @Override
    public final Long storeOrder(Context context, GpBillingProductItem billingProductItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        BillingNonFatalLogger.logStoredPurchase("storeOrder billingProductItem", billingProductItem);
        String str;
        // A null item or a null purchase order id returns null without touching the database; the
        // order id is kept in str for the record and the log.
        if (billingProductItem == null || (str = billingProductItem.billingPurchaseOrderId) == null) {
            return null;
        }
        // Build user store order record
        String status = billingProductItem.storedStatus.name();
        String str3 = billingProductItem.cpUserId;
        String str5 = billingProductItem.cpOrderId;
        String str6 = billingProductItem.cpPricePlanKey;
        String str7 = billingProductItem.cpPricePlanPurchaseType;
        String str8 = billingProductItem.cpPaymentMethodId;
        String str9 = billingProductItem.cpProgramId;
        String str10 = billingProductItem.billingPurchaseToken;
        // Constructor argument order matters: the purchase order id is passed second to last and
        // the purchase token last.
        UserStoredOrder userStoredOrder = new UserStoredOrder(status, str3, str5, str6, str7, str8, str9, str, str10);
        Long storedId = billingProductItem.storedId;
        // A carried-over storedId makes the record point at an existing row, and the null check
        // below then picks update instead of insert.
        if (storedId != null) {
            userStoredOrder.rowId = storedId;
        }
        // Without a stored purchase time, createdAt keeps whatever the UserStoredOrder constructor
        // gave it.
        Long storedPurchaseTime = billingProductItem.storedPurchaseTime;
        if (storedPurchaseTime != null) {
            userStoredOrder.createdAt = storedPurchaseTime;
        }
        if (billingProductItem.storedId == null) {
            UserStoredOrderHelper.INSTANCE.getClass();
            // A new executor is made per call, and the caller blocks on get() until both tasks
            // end, so the method returns synchronously.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Future future = executorService.submit(new InsertStoredOrderTask(context, userStoredOrder));
            Long result = null;
            try {
                // A null insert result skips the lookup and leaves result null.
                Long dbValue = (Long) future.get();
                if (dbValue != null) {
                    // The lookup is queued on the same single thread, so it runs only after the
                    // insert has finished; its value becomes the return value.
                    result = (Long) executorService.submit(new StoredOrderLookupTask(context, dbValue)).get();
                }
            } catch (Exception exception) {
            }
            try {
                // Shutting down releases the executor's thread once both futures have completed.
                executorService.shutdown();
            } catch (Exception exception) {
            }
            return result;
        }

        Long rowId = userStoredOrder.rowId;
        // The Taiwan-locale formatted date is used only in the log message below and is not
        // stored.
        String createdAtString = new SimpleDateFormat("yyyy年M月d日 a hh:mm:ss", Locale.TAIWAN).format(new Date(userStoredOrder.createdAt));
        StringBuilder fillSb = new StringBuilder("updateStoredOrder userStoredOrder: storeId = ");
        fillSb.append(rowId).append(", uid = ").append(str3).append(", cpOrderId = ")
                .append(str5).append(", billingPurchaseOrderId = ").append(str)
                .append(", createdAt = ").append(createdAtString);
        BillingNonFatalLogger.logNonFatal(fillSb.toString());

        UserStoredOrderHelper.INSTANCE.getClass();
        CommonLibRoomDatabaseHelper.INSTANCE.getClass();
        // If no database or DAO is available, the update is skipped, yet the existing storedId is
        // still returned.
        CommonLibRoomDatabase db = CommonLibRoomDatabaseHelper.getDatabase(context);
        UserStoredOrderDao userStoredOrderDao = db != null ? db.getUserStoredOrderDao() : null;
        if (userStoredOrderDao != null) {
            userStoredOrderDao.update(userStoredOrder);
        }
        // Returns the caller's storedId whether or not the update ran.
        return billingProductItem.storedId;
    }

    @Override
    public final void deleteDuplicatedStoredOrders(Context context, GpBillingProductItem productItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(productItem, "billingProductItem");
        BillingNonFatalLogger.logStoredPurchase("deleteDuplicatedStoredOrders billingProductItem", productItem);
        String billingPurchaseOrderId = productItem.billingPurchaseOrderId;
        // A null purchase order id skips the work; the user id and token are checked for non-null
        // only after this point.
        if (billingPurchaseOrderId != null) {
            String cpUserId = productItem.cpUserId;
            String purchaseToken = productItem.billingPurchaseToken;

            UserStoredOrderHelper.INSTANCE.getClass();
            Intrinsics.checkNotNullParameter(cpUserId, "userId");
            Intrinsics.checkNotNullParameter(purchaseToken, "billingPurchaseToken");
            CommonLibRoomDatabaseHelper.INSTANCE.getClass();
            CommonLibRoomDatabase db = CommonLibRoomDatabaseHelper.getDatabase(context);
            UserStoredOrderDao userStoredOrderDao = null;
            if (db != null) {
                userStoredOrderDao = db.getUserStoredOrderDao();
            }
            if (userStoredOrderDao != null) {
                // Rows are matched by user id, purchase order id and purchase token together.
                userStoredOrderDao.updateByBillingPurchase(cpUserId, billingPurchaseOrderId, purchaseToken);
            }
        }
    }

    @Override
    public final void deleteUserOverdueOrders(Context context, String userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        BillingNonFatalLogger.logNonFatal("deleteUserOverdueOrders");
        if (userId == null || userId.length() == 0) { //userId is empty string or null, we do nothing
            return;
        }
        // Get the time of 30 days ago in milliseconds
        long thirtyDaysAgoTimestamp = new Date().getTime() - TimeUnit.DAYS.toMillis(30);

        UserStoredOrderHelper.INSTANCE.getClass();
        CommonLibRoomDatabaseHelper.INSTANCE.getClass();
        CommonLibRoomDatabase db = CommonLibRoomDatabaseHelper.getDatabase(context);
        UserStoredOrderDao userStoredOrderDao = null;
        if (db != null) {
            userStoredOrderDao = db.getUserStoredOrderDao();
        }
        if (userStoredOrderDao != null) {
            // The cutoff is passed first and the user second; for example, a current time of
            // 2,600,000,000 ms minus 2,592,000,000 ms gives a cutoff of 8,000,000. Which rows the
            // cutoff removes is decided in the DAO query.
            userStoredOrderDao.deleteByIdAndUser(thirtyDaysAgoTimestamp, userId);
        }
    }

    @Override
    public final ArrayList queryUserStoredOrders(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike deleteUserOverdueOrders, which returns early for a null id, this throws for a
        // null userId.
        Intrinsics.checkNotNullParameter(str, "userId");
        ArrayList resultList = new ArrayList();
        // Get the time of 30 days ago in milliseconds
        long time = new Date().getTime() - TimeUnit.DAYS.toMillis(30);

        UserStoredOrderHelper.INSTANCE.getClass();
        CommonLibRoomDatabaseHelper.INSTANCE.getClass();
        CommonLibRoomDatabase db = CommonLibRoomDatabaseHelper.getDatabase(context);
        UserStoredOrderDao userStoredOrderDao = null;
        if (db != null) {
            userStoredOrderDao = db.getUserStoredOrderDao();
        }
        List userStoredList;
        // A missing database or DAO, or a null query result, falls back to ub2.v.
        if (userStoredOrderDao == null || (userStoredList = userStoredOrderDao.findOrdersByUser(time, str)) == null) {
            userStoredList = ub2.v;
        }
        StringBuilder sizeSb = new StringBuilder("queryUserStoredOrders, size: ");
        // The log records the row count and the cutoff as a Date.
        sizeSb.append(userStoredList.size()).append(", time: ").append(new Date(time));
        BillingNonFatalLogger.logNonFatal(sizeSb.toString());
        // Rows are copied into a new ArrayList, so the caller gets a list separate from the one
        // the DAO returned.
        if (!userStoredList.isEmpty()) {
            resultList.addAll(userStoredList);
        }
        return resultList;
    }

    @Override
    public final void deleteUserDuplicatedStoredOrders(Context context, GpBillingProductItem gpBillingProductItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gpBillingProductItem, "billingProductItem");

        BillingNonFatalLogger.logStoredPurchase("deleteUserDuplicatedStoredOrders billingProductItem", gpBillingProductItem);
        String str = gpBillingProductItem.billingPurchaseOrderId;
        if (str != null) {
            String cpUserId = gpBillingProductItem.cpUserId;
            String purchaseToken = gpBillingProductItem.billingPurchaseToken;
            UserStoredOrderHelper.INSTANCE.getClass();
            Intrinsics.checkNotNullParameter(cpUserId, "userId");
            Intrinsics.checkNotNullParameter(purchaseToken, "billingPurchaseToken");
            CommonLibRoomDatabaseHelper.INSTANCE.getClass();
            CommonLibRoomDatabase db = CommonLibRoomDatabaseHelper.getDatabase(context);
            UserStoredOrderDao userStoredOrderDao = null;
            if (db != null) {
                userStoredOrderDao = db.getUserStoredOrderDao();
            }
            if (userStoredOrderDao != null) {
                // Deletes only rows that match this user id, purchase order id and purchase token
                // together.
                userStoredOrderDao.deleteByBillingPurchase(cpUserId, str, purchaseToken);
            }
        }
    }
}

package com.zentevia.asiaplay.commonlib.helper

import android.content.Context
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder

object UserStoredOrderHelper {

    /** Inserts the order; its new row id, or null without a database. */
    fun saveOrder(context: Context, order: UserStoredOrder): Long? =
        CommonLibRoomDatabaseHelper.getDatabase(context)?.userStoredOrderDao?.insert(order)

    fun updateOrder(context: Context, order: UserStoredOrder) {
        CommonLibRoomDatabaseHelper.getDatabase(context)?.userStoredOrderDao?.update(order)
    }

    /** The user's orders created after [createdAfter], oldest first. */
    fun queryUserOrders(context: Context, userId: String, createdAfter: Long): List<UserStoredOrder> =
        CommonLibRoomDatabaseHelper.getDatabase(context)?.userStoredOrderDao?.findOrdersByUser(createdAfter, userId).orEmpty()

    fun deleteOrdersByCreateTime(context: Context, userId: String, createdBefore: Long) {
        CommonLibRoomDatabaseHelper.getDatabase(context)?.userStoredOrderDao?.deleteByIdAndUser(createdBefore, userId)
    }

    /** Deletes every order of the user with this Play order id or this purchase token. */
    fun deleteDuplicatedOrders(context: Context, userId: String, billingOrderId: String, billingToken: String) {
        CommonLibRoomDatabaseHelper.getDatabase(context)?.userStoredOrderDao?.deleteByBillingPurchase(userId, billingOrderId, billingToken)
    }

    /** Deletes the order of the user with both this Play order id and this purchase token. */
    fun deleteOrder(context: Context, userId: String, billingOrderId: String, billingToken: String) {
        CommonLibRoomDatabaseHelper.getDatabase(context)?.userStoredOrderDao?.updateByBillingPurchase(userId, billingOrderId, billingToken)
    }

    fun parseStatus(order: UserStoredOrder): UserStoredOrder.Status {
        var status = UserStoredOrder.Status.UNKNOWN
        val statusName = order.status
        if (statusName.isNotEmpty()) {
            // An empty or unrecognised status name yields UNKNOWN; valueOf matches case exactly.
            try {
                status = UserStoredOrder.Status.valueOf(statusName)
            } catch (e: Exception) {
            }
        }
        return status
    }
}

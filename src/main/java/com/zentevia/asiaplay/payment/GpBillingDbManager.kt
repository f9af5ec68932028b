package com.zentevia.asiaplay.payment

import android.content.Context
import com.zentevia.asiaplay.commonlib.helper.UserStoredOrderHelper
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import java.util.Date

/**
 * Wraps UserStoredOrderHelper for stored purchase records, logging each call first.
 */
object GpBillingDbManager {

    /**
     * Save purchase info to db.
     * @param billingProductItem [GpBillingProductItem]
     */
    fun storeOrder(context: Context, billingProductItem: GpBillingProductItem?): Long? {
        GpBillingLogManager.logProductItem("storeOrder billingProductItem", billingProductItem)
        // Nothing is stored without a purchase order id, and the result is then null.
        return if (billingProductItem != null && billingProductItem.billingPurchaseOrderId != null) {
            val userStoredOrder = UserStoredOrder(
                billingProductItem.storedStatus.name,
                billingProductItem.cpUserId,
                billingProductItem.cpOrderId,
                billingProductItem.cpPricePlanKey,
                billingProductItem.cpPricePlanPurchaseType,
                billingProductItem.cpPaymentMethodId,
                billingProductItem.cpProgramId,
                billingProductItem.billingPurchaseOrderId,
                billingProductItem.billingPurchaseToken
            ).apply {
                if (billingProductItem.storedId != null) {
                    rowId = billingProductItem.storedId
                }
                // createdAt is set only when a purchase time is present. Otherwise the value
                // UserStoredOrder was built with stays.
                if (billingProductItem.storedPurchaseTime != null) {
                    createdAt = billingProductItem.storedPurchaseTime!!
                }
            }
            // A null storedId inserts a new record and returns what saveOrder gives back.
            // Otherwise the record is updated and the existing storedId is returned.
            if (billingProductItem.storedId == null) {
                UserStoredOrderHelper.saveOrder(context, userStoredOrder)
            } else {
                updateStoredOrder(context, userStoredOrder)
                billingProductItem.storedId
            }
        } else {
            null
        }
    }

    /**
     * Update user stored order by [UserStoredOrderHelper.updateOrder]
     * @param userStoredOrder [UserStoredOrder]
     */
    fun updateStoredOrder(context: Context, userStoredOrder: UserStoredOrder) {
        GpBillingLogManager.logStoredOrder("updateStoredOrder userStoredOrder", userStoredOrder)
        UserStoredOrderHelper.updateOrder(context, userStoredOrder)
    }

    /**
     * Query user stored order record list
     * @param userId [String] CpUserId
     * @param expiredInMillis [Long] Record time cutline
     * @return [ArrayList] [UserStoredOrder]
     */
    fun queryUserStoredOrders(context: Context, userId: String, expiredInMillis: Long): ArrayList<UserStoredOrder> {
        val userStoredOrders: ArrayList<UserStoredOrder> = arrayListOf()
        // The cutoff is now minus expiredInMillis. For example, 86,400,000 ms puts it one day ago.
        val date = Date(Date().time - expiredInMillis)
        val foundUserStoreOrders = UserStoredOrderHelper.queryUserOrders(context, userId, date.time)
        GpBillingLogManager.logNonFatal("queryUserStoredOrders, size: ${foundUserStoreOrders.size}, time: ${date}")
        // The result is always a new list, so an empty query gives an empty list, never null.
        if (foundUserStoreOrders.isNotEmpty()) {
            userStoredOrders.addAll(foundUserStoreOrders)
        }
        return userStoredOrders
    }

    /**
     * Delete matched user records by the [expiredInMillis] create time cutline
     * @param context [Context]
     * @param userId [String] CpUserId
     * @param expiredInMillis [Long] Record time cutline
     */
    fun deleteUserOverdueOrders(context: Context, userId: String?, expiredInMillis: Long) {
        GpBillingLogManager.logNonFatal("deleteUserOverdueOrders")
        // A null or empty userId deletes nothing.
        if (userId.isNullOrEmpty()) return
        val date = Date(Date().time - expiredInMillis)
        UserStoredOrderHelper.deleteOrdersByCreateTime(context, userId, date.time)
    }

    /**
     * Delete other duplicated user records with the same userId, orderId, purchaseToken
     * @param context [Context]
     * @param billingProductItem [GpBillingProductItem] Record item
     */
    fun deleteUserDuplicatedOrders(context: Context, billingProductItem: GpBillingProductItem) {
        GpBillingLogManager.logProductItem("deleteUserDuplicatedStoredOrders billingProductItem", billingProductItem)
        // Without a purchase order id, nothing is deleted.
        val orderId = billingProductItem.billingPurchaseOrderId ?: return
        UserStoredOrderHelper.deleteDuplicatedOrders(context, billingProductItem.cpUserId, orderId, billingProductItem.billingPurchaseToken)
    }

    /**
     * Delete args [billingProductItem] record
     * @param context [Context]
     * @param billingProductItem [GpBillingProductItem] Record item
     */
    fun deleteDuplicatedStoredOrders(context: Context, billingProductItem: GpBillingProductItem) {
        GpBillingLogManager.logProductItem("deleteDuplicatedStoredOrders billingProductItem", billingProductItem)
        // Without a purchase order id, nothing is deleted.
        val orderId = billingProductItem.billingPurchaseOrderId ?: return
        UserStoredOrderHelper.deleteOrder(context, billingProductItem.cpUserId, orderId, billingProductItem.billingPurchaseToken)
    }

}

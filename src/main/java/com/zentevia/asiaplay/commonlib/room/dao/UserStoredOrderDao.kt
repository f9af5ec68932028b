/*
 * Declares the stored-order operations that UserStoredOrderDao_Impl runs on user_stored_order,
 * keyed by user, billing purchase, creation time and row id.
 */
package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder

/**
 * DAO to insert and retrieve [UserStoredOrder].
 */
abstract class UserStoredOrderDao {
    abstract fun insert(userStoredOrder: UserStoredOrder): Long?

    abstract fun findOrdersByUser(timestamp: Long, userId: String): List<UserStoredOrder>?

    abstract fun update(userStoredOrder: UserStoredOrder) // Update by row ID.

    /**
     * Deletes the user's orders that match either the order id or the token.
     */
    abstract fun deleteByBillingPurchase(userId: String, billingPurchaseOrderId: String, billingPurchaseToken: String)

    abstract fun updateByBillingPurchase(userId: String, billingPurchaseOrderId: String, billingPurchaseToken: String)

    /**
     * Deletes the user's orders whose created_at is earlier than orderCreatedBefore.
     */
    abstract fun deleteByIdAndUser(orderCreatedBefore: Long, userId: String)

    abstract fun findById(rowIdOfEntity: Long): UserStoredOrder?
}

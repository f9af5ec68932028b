package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import unnamed.DeleteStoredOrderAction
import unnamed.DeleteUserStoredOrderTask
import unnamed.EntityUpdateAdapter
import androidx.room.EntityInsertAdapter
import unnamed.InsertUserStoredOrderAction
import androidx.room.util.performBlocking
import unnamed.UpdateUserStoredOrderAction
import unnamed.UserStoredOrderByRowIdQuery
import unnamed.UserStoredOrderDeleter
import unnamed.UserStoredOrderQuery

@Suppress("UNCHECKED_CAST")
public class UserStoredOrderDao_Impl(
  __db: RoomDatabase
) : UserStoredOrderDao() {
  @JvmField public val __db: RoomDatabase

  @JvmField public val __insertionAdapterOfUserStoredOrder: EntityInsertAdapter<UserStoredOrder>

  @JvmField public val __updateAdapterOfUserStoredOrder: EntityUpdateAdapter<UserStoredOrder>
  init {
    this.__db = __db
    this.__insertionAdapterOfUserStoredOrder = object : EntityInsertAdapter<UserStoredOrder>() {
      // A row that conflicts on a key, such as an existing id, is replaced instead of raising a
      // constraint error.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `user_stored_order` (`status`,`uid`,`cp_order_id`,`cp_price_plan_key`,`cp_price_plan_purchase_type`,`cp_payment_method_id`,`cp_program_id`,`billing_purchase_order_id`,`billing_purchase_token`,`id`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // There are eleven placeholders in column order. status, uid, billing_purchase_order_id,
      // billing_purchase_token and created_at are always bound. The cp_* fields and id bind NULL
      // when absent.
      override fun bind(statement: SQLiteStatement, entity: UserStoredOrder) {
        statement.bindString(1, entity.status)
        statement.bindString(2, entity.uid)
        val _tmpCpOrderId: String? = entity.cpOrderId
        if (_tmpCpOrderId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpCpOrderId)
        }
        val _tmpCpPricePlanKey: String? = entity.cpPricePlanKey
        if (_tmpCpPricePlanKey == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpCpPricePlanKey)
        }
        val _tmpCpPricePlanPurchaseType: String? = entity.cpPricePlanPurchaseType
        if (_tmpCpPricePlanPurchaseType == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpCpPricePlanPurchaseType)
        }
        val _tmpCpPaymentMethodId: String? = entity.cpPaymentMethodId
        if (_tmpCpPaymentMethodId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpCpPaymentMethodId)
        }
        val _tmpCpProgramId: String? = entity.cpProgramId
        if (_tmpCpProgramId == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpCpProgramId)
        }
        statement.bindString(8, entity.billingPurchaseOrderId)
        statement.bindString(9, entity.billingPurchaseToken)
        // When rowId is null, id is bound as NULL and the database decides its value.
        val _tmpRowId: Long? = entity.rowId
        if (_tmpRowId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpRowId)
        }
        statement.bindLong(11, entity.createdAt)
      }
    }
    // Positions 1 to 11 mirror the insert binding. Position 12 binds rowId again after the column
    // values, which matches update by row ID in the DAO.
    this.__updateAdapterOfUserStoredOrder = object : EntityUpdateAdapter<UserStoredOrder>() {
      override fun bind(statement: SQLiteStatement, entity: UserStoredOrder) {
        statement.bindString(1, entity.status)
        statement.bindString(2, entity.uid)
        val _tmpCpOrderId: String? = entity.cpOrderId
        if (_tmpCpOrderId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpCpOrderId)
        }
        val _tmpCpPricePlanKey: String? = entity.cpPricePlanKey
        if (_tmpCpPricePlanKey == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpCpPricePlanKey)
        }
        val _tmpCpPricePlanPurchaseType: String? = entity.cpPricePlanPurchaseType
        if (_tmpCpPricePlanPurchaseType == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpCpPricePlanPurchaseType)
        }
        val _tmpCpPaymentMethodId: String? = entity.cpPaymentMethodId
        if (_tmpCpPaymentMethodId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpCpPaymentMethodId)
        }
        val _tmpCpProgramId: String? = entity.cpProgramId
        if (_tmpCpProgramId == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpCpProgramId)
        }
        statement.bindString(8, entity.billingPurchaseOrderId)
        statement.bindString(9, entity.billingPurchaseToken)
        val _tmpRowId: Long? = entity.rowId
        if (_tmpRowId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpRowId)
        }
        statement.bindLong(11, entity.createdAt)
        // Parameter 12 must stay last; any column added above shifts it.
        val _tmpRowId_1: Long? = entity.rowId
        if (_tmpRowId_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpRowId_1)
        }
      }
    }
  }

  public override fun deleteByBillingPurchase(
    userId: String,
    billingPurchaseOrderId: String,
    billingPurchaseToken: String,
  ) {
    val _action_compositeSQL: DeleteStoredOrderAction = DeleteStoredOrderAction(userId,
        billingPurchaseOrderId, billingPurchaseToken)
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  public override fun updateByBillingPurchase(
    userId: String,
    billingPurchaseOrderId: String,
    billingPurchaseToken: String,
  ) {
    val _action_compositeSQL: DeleteUserStoredOrderTask = DeleteUserStoredOrderTask(userId,
        billingPurchaseOrderId, billingPurchaseToken)
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  public override fun deleteByIdAndUser(orderCreatedBefore: Long, userId: String) {
    val _action_compositeSQL: UserStoredOrderDeleter = UserStoredOrderDeleter(orderCreatedBefore,
        userId)
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  /**
   * Returns null when no order has this row id.
   */
  public override fun findById(rowIdOfEntity: Long): UserStoredOrder? {
    val _action_compositeSQL: UserStoredOrderByRowIdQuery = UserStoredOrderByRowIdQuery(rowIdOfEntity)
    return performBlocking(__db, true, false, _action_compositeSQL) as UserStoredOrder?
  }

  /**
   * Narrows the base return type from List? to List. If the action ever yields null, the cast
   * throws instead of returning null.
   */
  public override fun findOrdersByUser(timestamp: Long, userId: String): List<UserStoredOrder> {
    val _action_compositeSQL: UserStoredOrderQuery = UserStoredOrderQuery(timestamp, userId)
    return performBlocking(__db, true, false, _action_compositeSQL) as List<UserStoredOrder>
  }

  public override fun insert(userStoredOrder: UserStoredOrder): Long? {
    val _action_compositeSQL: InsertUserStoredOrderAction = InsertUserStoredOrderAction(this, userStoredOrder)
    // The nullable cast lets a null result through without throwing.
    return performBlocking(__db, false, true, _action_compositeSQL) as Long?
  }

  public override fun update(userStoredOrder: UserStoredOrder) {
    // Passing this gives the action the update adapter held in the public field.
    val _action_compositeSQL: UpdateUserStoredOrderAction = UpdateUserStoredOrderAction(this, userStoredOrder)
    performBlocking(__db, false, true, _action_compositeSQL)
  }

  public companion object
}

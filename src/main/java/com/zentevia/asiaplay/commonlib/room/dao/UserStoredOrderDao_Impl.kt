/*
 * Saves, updates, deletes and reads a user's stored orders in user_stored_order through Room's
 * blocking connection API. Inserts and updates go through adapters built in init that bind every
 * column of a UserStoredOrder, and deletes go through write, which prepares, binds, steps once and
 * closes a statement inside a transaction. Reads go through query, which runs read-only without a
 * transaction and turns each row into a UserStoredOrder with readEntity. Each public method opens
 * its own performBlocking block.
 */
package com.zentevia.asiaplay.commonlib.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder

@Suppress("UNCHECKED_CAST")
public class UserStoredOrderDao_Impl(
  __db: RoomDatabase
) : UserStoredOrderDao() {
  @JvmField public val __db: RoomDatabase

  @JvmField public val __insertionAdapterOfUserStoredOrder: EntityInsertAdapter<UserStoredOrder>

  @JvmField public val __updateAdapterOfUserStoredOrder: EntityDeleteOrUpdateAdapter<UserStoredOrder>
  init {
    this.__db = __db
    // The insert adapter binds the eleven columns in the order of the column list; the cp_ fields
    // and rowId bind NULL when absent.
    this.__insertionAdapterOfUserStoredOrder = object : EntityInsertAdapter<UserStoredOrder>() {
      // OR REPLACE makes an insert whose id or other key collides with an existing row overwrite
      // it; a null rowId binds NULL to id.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `user_stored_order` (`status`,`uid`,`cp_order_id`,`cp_price_plan_key`,`cp_price_plan_purchase_type`,`cp_payment_method_id`,`cp_program_id`,`billing_purchase_order_id`,`billing_purchase_token`,`id`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: UserStoredOrder) {
        statement.bindText(1, entity.status)
        statement.bindText(2, entity.uid)
        val _tmpCpOrderId: String? = entity.cpOrderId
        if (_tmpCpOrderId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCpOrderId)
        }
        val _tmpCpPricePlanKey: String? = entity.cpPricePlanKey
        if (_tmpCpPricePlanKey == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCpPricePlanKey)
        }
        val _tmpCpPricePlanPurchaseType: String? = entity.cpPricePlanPurchaseType
        if (_tmpCpPricePlanPurchaseType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCpPricePlanPurchaseType)
        }
        val _tmpCpPaymentMethodId: String? = entity.cpPaymentMethodId
        if (_tmpCpPaymentMethodId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCpPaymentMethodId)
        }
        val _tmpCpProgramId: String? = entity.cpProgramId
        if (_tmpCpProgramId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCpProgramId)
        }
        statement.bindText(8, entity.billingPurchaseOrderId)
        statement.bindText(9, entity.billingPurchaseToken)
        val _tmpRowId: Long? = entity.rowId
        if (_tmpRowId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpRowId)
        }
        statement.bindLong(11, entity.createdAt)
      }
    }
    this.__updateAdapterOfUserStoredOrder = object : EntityDeleteOrUpdateAdapter<UserStoredOrder>() {
      // The same eleven SET values as the insert, plus a twelfth placeholder for WHERE id=?; OR
      // ABORT makes a constraint violation fail the statement.
      override fun createQuery(): String = "UPDATE OR ABORT `user_stored_order` SET `status` = ?,`uid` = ?,`cp_order_id` = ?,`cp_price_plan_key` = ?,`cp_price_plan_purchase_type` = ?,`cp_payment_method_id` = ?,`cp_program_id` = ?,`billing_purchase_order_id` = ?,`billing_purchase_token` = ?,`id` = ?,`created_at` = ? WHERE `id` = ?"

      override fun bind(statement: SQLiteStatement, entity: UserStoredOrder) {
        statement.bindText(1, entity.status)
        statement.bindText(2, entity.uid)
        val _tmpCpOrderId: String? = entity.cpOrderId
        if (_tmpCpOrderId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCpOrderId)
        }
        val _tmpCpPricePlanKey: String? = entity.cpPricePlanKey
        if (_tmpCpPricePlanKey == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCpPricePlanKey)
        }
        val _tmpCpPricePlanPurchaseType: String? = entity.cpPricePlanPurchaseType
        if (_tmpCpPricePlanPurchaseType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCpPricePlanPurchaseType)
        }
        val _tmpCpPaymentMethodId: String? = entity.cpPaymentMethodId
        if (_tmpCpPaymentMethodId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCpPaymentMethodId)
        }
        val _tmpCpProgramId: String? = entity.cpProgramId
        if (_tmpCpProgramId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCpProgramId)
        }
        statement.bindText(8, entity.billingPurchaseOrderId)
        statement.bindText(9, entity.billingPurchaseToken)
        val _tmpRowId: Long? = entity.rowId
        if (_tmpRowId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpRowId)
        }
        statement.bindLong(11, entity.createdAt)
        // rowId is read again to bind the WHERE placeholder, so the row is found by its own id and
        // id is written back unchanged.
        val _tmpRowId_1: Long? = entity.rowId
        if (_tmpRowId_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpRowId_1)
        }
      }
    }
  }

  /** Runs one write statement with its arguments in a transaction. */
  private fun write(sql: String, bind: (SQLiteStatement) -> Unit) {
    // Each write gets its own transaction; bind must fill every placeholder before the single
    // step.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        bind(_stmt)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /** Runs one query and reads every row it gives. */
  private fun query(sql: String, bind: (SQLiteStatement) -> Unit): List<UserStoredOrder> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      bind(_stmt)
      val _result = ArrayList<UserStoredOrder>()
      // Steps until no row is left, so an empty result gives an empty list.
      while (_stmt.step()) {
        _result.add(readEntity(_stmt))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun deleteByBillingPurchase(
    userId: String,
    billingPurchaseOrderId: String,
    billingPurchaseToken: String,
  ) {
    // The parentheses keep the uid check on both alternatives: this user's orders matching the
    // order id or the token are deleted, whereas without them a token match from any user would go
    // too.
    write("DELETE FROM user_stored_order WHERE uid=? AND (billing_purchase_order_id=? OR billing_purchase_token=?)") {
      it.bindText(1, userId)
      it.bindText(2, billingPurchaseOrderId)
      it.bindText(3, billingPurchaseToken)
    }
  }

  public override fun updateByBillingPurchase(
    userId: String,
    billingPurchaseOrderId: String,
    billingPurchaseToken: String,
  ) {
    write("DELETE FROM user_stored_order WHERE uid=? AND billing_purchase_order_id=? AND billing_purchase_token=?") {
      it.bindText(1, userId)
      it.bindText(2, billingPurchaseOrderId)
      it.bindText(3, billingPurchaseToken)
    }
  }

  public override fun deleteByIdAndUser(orderCreatedBefore: Long, userId: String) {
    // created_at<? is strict: with orderCreatedBefore 1000, an order created at 999 is deleted and
    // one at 1000 is kept; other users' orders stay.
    write("DELETE FROM user_stored_order WHERE uid=? AND created_at<?") {
      it.bindText(1, userId)
      it.bindLong(2, orderCreatedBefore)
    }
  }

  /**
   * query gives a list, and firstOrNull turns no match into null.
   */
  public override fun findById(rowIdOfEntity: Long): UserStoredOrder? =
      query("SELECT * FROM user_stored_order WHERE rowId=?") { it.bindLong(1, rowIdOfEntity) }.firstOrNull()

  /**
   * The user's orders created after [timestamp], oldest first; no match gives an empty list.
   */
  public override fun findOrdersByUser(timestamp: Long, userId: String): List<UserStoredOrder> =
      query("SELECT * FROM user_stored_order WHERE uid=? AND created_at>? ORDER BY created_at ASC") {
    // created_at>? is strict, so an order created exactly at timestamp is left out; the list is
    // never null here although the abstract declaration allows it.
    it.bindText(1, userId)
    it.bindLong(2, timestamp)
  }

  public override fun insert(userStoredOrder: UserStoredOrder): Long? = performBlocking(__db, false, true) {
    // Returns the row id of the inserted or replacing row.
    __insertionAdapterOfUserStoredOrder.insertAndReturnId(it, userStoredOrder)
  }

  public override fun update(userStoredOrder: UserStoredOrder) {
    // WHERE id = NULL is never true in SQL, so an order whose rowId is null updates no row; the
    // count of changed rows is not returned.
    performBlocking(__db, false, true) { __updateAdapterOfUserStoredOrder.handle(it, userStoredOrder) }
  }

  public companion object {
    /** The cp_ columns may be NULL; a NULL id leaves rowId null. */
    private fun readEntity(_stmt: SQLiteStatement): UserStoredOrder {
      // getColumnIndexOrThrow throws when the result lacks the column, and SQL NULL is mapped to a
      // Kotlin null.
      fun text(column: String): String? {
        val index = getColumnIndexOrThrow(_stmt, column)
        return if (_stmt.isNull(index)) null else _stmt.getText(index)
      }
      // The !! on status, uid and the two billing fields throws if any of them is stored as NULL.
      val order = UserStoredOrder(text("status")!!, text("uid")!!, text("cp_order_id"),
          text("cp_price_plan_key"), text("cp_price_plan_purchase_type"), text("cp_payment_method_id"),
          text("cp_program_id"), text("billing_purchase_order_id")!!, text("billing_purchase_token")!!)
      val idIndex = getColumnIndexOrThrow(_stmt, "id")
      order.rowId = if (_stmt.isNull(idIndex)) null else _stmt.getLong(idIndex)
      // created_at is read after construction, like rowId, because the constructor does not take
      // it.
      order.createdAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "created_at"))
      return order
    }
  }
}
